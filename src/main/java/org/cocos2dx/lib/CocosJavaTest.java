/*
 * Message bridge between the native game and Java: Java2CallC passes text to native code, and
 * C2CallJava hands text to the static mListener on the UI thread of the current CoreActivity.
 */
package org.cocos2dx.lib;

import android.content.Context;

import com.vallanix.core.CoreActivity;

// Java 与 C 之间的消息桥
public class CocosJavaTest {

	public interface Listener {
		void work(Context context, String message);
	}

	public static Listener mListener;

	// 由 C 实现
	public static native void Java2CallC(String message);

	// C 调用 Java：在 UI 线程中把信息交给 mListener
	public static void C2CallJava(final String message) {
		final CoreActivity activity = CoreActivity.getInstance();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mListener is read when this runs, not when it is posted, so it must be set by
				// then.
				mListener.work(activity, message);
			}
		});
	}
}
