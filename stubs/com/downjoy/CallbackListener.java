// 当乐 SDK 的替身（见 Downjoy）
package com.downjoy;

public interface CallbackListener<T> {
	void callback(int status, T data);
}
