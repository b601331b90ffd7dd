/*
 * Keeps the most recently created activity in a static field so static code called from native
 * code can reach it; subclasses supply icon, version and name and must set mLeaveHandle before
 * leaveGame runs.
 */
package com.vallanix.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public abstract class CoreActivity extends Activity {

	/**
	 * Private and never cleared, so it keeps pointing at the last activity even after that
	 * activity is destroyed.
	 */
	private static CoreActivity instance;

	// 收到消息时离开游戏，由子类设置
	protected Handler mLeaveHandle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public static CoreActivity getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	// C 请求离开游戏
	public static void leaveGame() {
		instance.mLeaveHandle.sendEmptyMessage(0);
	}

	public abstract int getIcon();

	public abstract String getVersionName();

	public abstract int getVersionCode();

	public abstract String getAppName();
}
