// 当乐 SDK 的替身（见 Downjoy）
package com.downjoy;

public class UserInfo extends LoginInfo {

	UserInfo(String umid, String msg) {
		super(umid, msg);
	}

	@Override
	public String toString() {
		return "umid:" + getUmid();
	}
}
