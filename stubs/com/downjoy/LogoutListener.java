// 当乐 SDK 的替身（见 Downjoy）
package com.downjoy;

public interface LogoutListener {
	void onLogoutSuccess();

	void onLogoutError(String msg);
}
