// 当乐 SDK 的替身（见 Downjoy）
package com.downjoy;

public class LoginInfo {

	private final String umid;

	private final String msg;

	LoginInfo(String umid, String msg) {
		this.umid = umid;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getMsg() {
		return msg;
	}
}
