// 游戏 C 端的替身：记下 Java 发给 C 的每条信息
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * While this shadow is active, calls to the native Java2CallC land in the method below instead of
 * native code.
 */
@Implements(CocosJavaTest.class)
public class ShadowCocosJavaTest {

	/**
	 * Static and shared by every test, so tests clear it first; messages keep their send order.
	 */
	public static final List<String> sent = new ArrayList<String>();

	@Implementation
	protected static void Java2CallC(String message) {
		sent.add(message);
	}
}
