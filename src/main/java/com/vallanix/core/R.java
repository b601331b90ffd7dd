package com.vallanix.core;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f0200b1;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int showExitAlert_cancel=0x7f060004;
        public static final int showExitAlert_sure=0x7f060003;
        public static final int showExitAlert_title=0x7f060002;
        public static final int showExitAlert_word=0x7f060001;
    }
}
