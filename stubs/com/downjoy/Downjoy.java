// 当乐 SDK 的替身：登录、支付与退出只在本地对话框中进行，不连接当乐服务器，也不能收款
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class Downjoy {

	private boolean showIcon;

	private LogoutListener logoutListener;

	private String umid; // 已登录的账号

	private Button icon;

	public static Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey, InitListener listener) {
		listener.onInitComplete();
		return new Downjoy();
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		showIcon = show;
	}

	public void setInitLocation(int location) {
	}

	public void setLogoutListener(LogoutListener listener) {
		logoutListener = listener;
	}

	// 输入账号登录：2000 成功，2001 出错，2002 取消
	public void openLoginDialog(final Activity activity, final CallbackListener<LoginInfo> listener) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("当乐账号").setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String id = account.getText().toString().trim();
						if (id.isEmpty()) {
							listener.callback(2001, new LoginInfo(null, "账号为空"));
							return;
						}
						umid = id;
						if (showIcon) {
							showIcon(activity);
						}
						listener.callback(2000, new LoginInfo(id, null));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2002, new LoginInfo(null, "取消登录"));
					}
				}).show();
	}

	// 当乐图标：点击后注销
	private void showIcon(Activity activity) {
		if (icon != null) {
			return;
		}
		icon = new Button(activity);
		icon.setText("当乐");
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) icon.getParent()).removeView(icon);
				icon = null;
				umid = null;
				logoutListener.onLogoutSuccess();
			}
		});
		activity.addContentView(icon, new ViewGroup.LayoutParams(-2, -2));
	}

	public void openPaymentDialog(Context context, float money, String productName, String body,
			String transNo, String serverName, String playerName, CallbackListener<String> listener) {
		// Unlike the Downjoy SDK, which opens a payment screen, this stub shows nothing and at
		// once reports status 2001 with the product name and amount, so no purchase can ever
		// succeed.
		listener.callback(2001, "未支付 " + productName + " " + money + "元");
	}

	public void openExitDialog(Context context, final CallbackListener<String> listener) {
		new AlertDialog.Builder(context).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2000, null);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2002, "取消退出");
					}
				}).show();
	}

	public void getInfo(Context context, CallbackListener<UserInfo> listener) {
		if (umid != null) {
			listener.callback(2000, new UserInfo(umid, null));
		} else {
			listener.callback(2001, new UserInfo(null, "未登录"));
		}
	}

	public void resume(Context context) {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
