/*
 * Robolectric tests that play the native side: messages enter through CocosJavaTest.C2CallJava,
 * replies are read from the shadow's sent list, and the Downjoy stub's dialogs are answered by
 * clicking their buttons.
 */
package com.vallanix.DownJoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.vallanix.core.CoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.CocosJavaTest;
import org.cocos2dx.lib.ShadowCocosJavaTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// 测试扮演 C 端：经 CocosJavaTest 发信息，从 ShadowCocosJavaTest 读回复
@RunWith(RobolectricTestRunner.class)
public class SanxiaoTest {

	private ActivityController<Sanxiao> controller;

	private Sanxiao activity;

	@Before
	public void start() {
		// sent is static, so without this clear the messages from earlier tests would remain.
		ShadowCocosJavaTest.sent.clear();
		// setup() runs create, so CoreActivity's static instance points at this activity before
		// any message arrives.
		controller = Robolectric.buildActivity(Sanxiao.class).setup();
		activity = controller.get();
	}

	private void fromC(String message) {
		CocosJavaTest.C2CallJava(message);
		// Drains the main looper so work posted while handling the message has run before results
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Types the account into the EditText that the stub shows as the login dialog's view, then
	 * presses 登录.
	 */
	private void login(String id) {
		fromC("VallaNixLogin");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(id);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void startsWithManifestAndResources() {
		assertEquals("三消", activity.getAppName());
		assertEquals("1.0", activity.getVersionName());
		assertEquals(1, activity.getVersionCode());
		assertEquals(activity.getApplicationInfo().icon, activity.getIcon());
		assertNotNull(activity.getDrawable(activity.getIcon()));
	}

	@Test
	public void loginSendsAccountToC() {
		login("123");
		fromC("SwitchAccount");
		click(AlertDialog.BUTTON_NEGATIVE);
		login("");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onError:"));
		// Exactly these two messages reach native code over the whole sequence, in this order.
		assertEquals(List.of("DownJoyAccount-123", "DownJoyAccount-"), ShadowCocosJavaTest.sent);
	}

	@Test
	public void unpaidPaymentShowsFailure() {
		fromC("VallaNixPay-guid-x-3-6.0-gem");
		// The stub fails every payment, and the float 6.0 prints as "6.0" in its message.
		assertEquals("支付失败：未支付 gem 6.0元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openBrowserStartsView() {
		fromC("openBrowser-example.com");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com", intent.getDataString());
	}

	@Test
	public void iconLogsOut() {
		login("7");
		ArrayList<View> icons = new ArrayList<View>();
		// The 当乐 button is the one the Downjoy stub adds after login when its icon is enabled.
		activity.getWindow().getDecorView().findViewsWithText(icons, "当乐", View.FIND_VIEWS_WITH_TEXT);
		icons.get(0).performClick();
		assertEquals("正在注销", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("DownJoyAccount-7", "DownJoyAccount-"), ShadowCocosJavaTest.sent);
	}

	@Test
	public void exitAsksFirst() {
		CoreActivity.leaveGame();
		shadowOf(Looper.getMainLooper()).idle();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("cancel exit 取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The back key is expected to reopen the exit dialog.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// After destroy, leaveGame must neither throw nor show a new dialog, so the latest dialog
		// stays the same object.
		controller.destroy();
		CoreActivity.leaveGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}
}
