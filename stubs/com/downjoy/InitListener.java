// 当乐 SDK 的替身（见 Downjoy）
package com.downjoy;

public interface InitListener {
	void onInitComplete();
}
