package com.vallanix.sanxiao;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
