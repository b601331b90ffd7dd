/*
 * Bridges the Cocos native layer and the Downjoy SDK inside one activity. Native code sends
 * dash-separated command strings through the CocosJavaTest listener, and these are dispatched to
 * login, payment or browser actions. Login and logout results go back to native code through
 * Java2CallC as "DownJoyAccount-" followed by the account umid, or by nothing when there is no
 * account. The shared downjoy field is created in onCreate and cleared in onDestroy. Every SDK
 * wrapper checks it for null, so calls made before it is created or after it is destroyed do
 * nothing.
 */
package com.vallanix.DownJoy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.UserInfo;
import com.downjoy.util.Util;
import com.vallanix.core.CoreActivity;
import com.vallanix.core.R;

import org.cocos2dx.lib.CocosJavaTest;

public class Sanxiao extends CoreActivity {

	private static final String TAG = "DownJoy";

	/**
	 * These four values are passed, in this order, to Downjoy.getInstance in initDownjoy.
	 */
	final String merchantId = "YOUR_MERCHANT_ID";

	final String appId = "YOUR_APP_ID";

	final String appKey = "YOUR_APP_KEY";

	final String serverSeqNum = "1";

	/**
	 * Holds the SDK handle; it is null until initDownjoy runs and again after onDestroy.
	 */
	private Downjoy downjoy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the listener is installed, so native messages always find downjoy already
		// set.
		initDownjoy();

		CocosJavaTest.mListener = new CocosJavaTest.Listener() {
			// C 传递信息过来时候的回调函数
			@Override
			public void work(Context context, String message) {
				// The message is split on every "-", so each field is positional and must not
				// itself contain "-". A "VallaNixPay" message needs at least six fields, for example
				// "VallaNixPay-guid-x-3-6.0-gem" gives server "3" and money 6.0.
				String[] vals = message.split("-"); // 将传递过来的信息打散
				String opCode = vals[0]; // 获去信息的操作代码
				if (opCode.equals("VallaNixPay")) // 如果是要请求支付
				{
					String strPayGuid = vals[1]; // 支付标识
					String extra = vals[2]; // 预留参数目前没啥用
					String strServerId = vals[3]; // 区 服ID
					String strMoney = vals[4]; // 商品价格
					String strProductName = vals[5]; // 商品服务器名
					// The fields are mapped by position: vals[3] is used as both serverName and
					// transNo, vals[1] as playerName, and vals[5] as productName. For example,
					// "VallaNixPay-g1-x-3-6.0-gem" opens a payment of 6.0 for "gem" with server
					// and transaction number "3". A money field that is not numeric makes
					// parseFloat throw NumberFormatException.
					downjoyPayment(strServerId, strPayGuid, strProductName, "描述",
							strServerId, Float.parseFloat(strMoney));

				} else if (opCode.equals("VallaNixLogin")) // 登录请求
				{
					Log.d(TAG, "登录中");
					downjoyLogin();

				} else if (opCode.equals("SwitchAccount")) // 切换账号请求
				{
					downjoyLogin();
				} else if (opCode.equals("openBrowser"))  //打开浏览器
				{
					// Adds the scheme itself, so vals[1] must carry only host and path, with no
					// "-".
					Uri uri = Uri.parse("http://" + vals[1]);
					Intent showBrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
					CoreActivity.getInstance().startActivity(showBrowserIntent);
				}
			}
		};

		// Any message delivered to this handler opens the exit dialog, whatever its what code.
		mLeaveHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				downjoyExit();
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit dialog, but the key is still passed to super, and super's result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			downjoyExit();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (downjoy != null) {
			downjoy.resume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (downjoy != null) {
			downjoy.pause();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downjoy != null) {
			downjoy.destroy();
			// Clearing the field turns later SDK wrapper calls into no-ops.
			downjoy = null;
		}
	}

	// ---------------------------SDK初始化--------------------------------------->
	private void initDownjoy() {
		downjoy = Downjoy.getInstance(this, merchantId, appId, serverSeqNum,
				appKey, new InitListener() {
					@Override
					public void onInitComplete() {
					}
				});
		Log.d(TAG, "初始化当乐sdkt");
		downjoy.showDownjoyIconAfterLogined(true); // 设置【显示当乐图标】

		downjoy.setInitLocation(1);
		downjoy.setLogoutListener(new LogoutListener() {
			@Override
			public void onLogoutSuccess() {
				Log.d(TAG, "初始化sdklogOut");

				// A successful SDK logout reuses downjoyLogout, which tells native code the
				// account is now empty.
				downjoyLogout();
			}

			@Override
			public void onLogoutError(String msg) {
				Util.alert(getContext(), "注销失败：" + msg);
			}
		});
	}

	private void downjoyLogin() {
		if (downjoy != null) {
			downjoy.openLoginDialog(this, new CallbackListener<LoginInfo>() {
				public void callback(int status, LoginInfo data) {
					Log.d(TAG, "登录返回");
					// Only 2000 with non-null data sends the umid. 2002 sends an empty account so
					// native code treats the user as not logged in. Any other status, or null
					// data, sends nothing.
					if (status == 2000 && data != null) {
						/**
						 * 登录成功！--发送登录数据 给C
						 */
						String type = "DownJoyAccount-";
						String Umid = data.getUmid();
						String sendStr = type + Umid;
						Log.d(TAG, "登录成功");

						CocosJavaTest.Java2CallC(sendStr);

					} else if (status == 2001 && data != null) {
						Util.alert(getContext(), "onError:" + data.getMsg());
					} else if (status == 2002 && data != null) {
						Log.d(TAG, "取消登录");
						// 取消登录 发送空信息给C
						/**
						 * 切换账号使用，只发送DownJoyAccount-给C用于判断是否已经登录或取消登陆
						 */
						String type = "DownJoyAccount-";
						String Umid = "";
						String sendStr = type + Umid;
						CocosJavaTest.Java2CallC(sendStr);
					}
				}
			});
		}
	}

	private void downjoyLogout() {
		if (downjoy != null) {

			Util.alert(getContext(), "正在注销");

			/**
			 * 切换账号使用，只发送DownJoyAccount-给C用于判断是否已经注销
			 */
			String type = "DownJoyAccount-";
			String Umid = "";
			String sendStr = type + Umid;
			// Sends the same empty account string that a cancelled login sends.
			CocosJavaTest.Java2CallC(sendStr);
		}
	}

	private void downjoyInfo() {
		if (downjoy != null) {
			downjoy.getInfo(this, new CallbackListener<UserInfo>() {
				public void callback(int status, UserInfo data) {
					// Shows the UserInfo text on 2000 and the error message on 2001; other
					// statuses are ignored.
					if (status == 2000) {
						Util.alert(getContext(), data.toString());
					} else if (status == 2001) {
						Util.alert(getBaseContext(), "onError:" + data.getMsg());
					}
				}
			});
		}
	}

	private void downjoyPayment(String serverName, String playerName,
			String productName, String body, String transNo, float money) {
		if (downjoy != null) {
			// The SDK argument order differs from this method's parameter order: money comes
			// first, and playerName comes last.
			downjoy.openPaymentDialog(this, money, productName, body, transNo,
					serverName, playerName, new CallbackListener<String>() {
						public void callback(int status, String data) {
							if (status == 2000) {
								Log.d(TAG, "payment success! \n data:" + data);
								Util.alert(getContext(), "支付成功!");

							} else if (status == 2001) {
								Log.d(TAG, "payment fail! \n data:" + data);
								Util.alert(getContext(), "支付失败：" + data);
							}
						}
					});
		}
	}

	private void downjoyExit() {
		if (downjoy != null) {
			downjoy.openExitDialog(this, new CallbackListener<String>() {
				@Override
				public void callback(int status, String data) {
					// 2000 closes the activity, and 2002 only shows an alert; any other status
					// leaves the activity running.
					if (2000 == status) {
						Sanxiao.this.finish();
					} else if (2002 == status) {
						Util.alert(getBaseContext(), "cancel exit " + data);
					}
				}
			});
		}
	}

	@Override
	public int getIcon() {
		return R.drawable.icon;
	}

	@Override
	public final String getVersionName() {
		String versionName = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns an empty string when the package lookup fails.
		return versionName;
	}

	@Override
	public final int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 0 when the package lookup fails.
		return versionCode;
	}

	@Override
	public final String getAppName() {
		return getText(R.string.app_name).toString();
	}

}
