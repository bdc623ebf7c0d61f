/*
 * Hosts the game as a full-screen Android activity that ties natively loaded code to the CK SDK,
 * Umeng analytics and platform dialogs. At creation it checks storage, initialises the SDKs,
 * copies every .so file packed under assets/libs into a private directory and loads it, then shows
 * a GameView inside a RelativeLayout. The activity implements OnJniListener and hands itself to
 * JniProxy; through that interface it receives analytics events, numbered requests dispatched by
 * onGameRequest, and purchase starts passed to the SmsIAPListener. Answers go back through static
 * calls on g, and each lifecycle callback is forwarded to the SDKs and the view.
 */
package com.welsatec.racing4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ck.sdk.CKSDK;
import com.ck.sdk.SDKParams;
import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.RewardListener;
import com.ck.sdk.plugin.CKPay;
import com.ck.sdk.plugin.CKUser;
import com.ck.sdk.utils.UniR;
import com.welsatec.isp.SmsIAPListener;
import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.g;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides OnJniListener, the activity is its own DialogInterface.OnClickListener for the gift-code
 * and rename dialogs and for every Cancel button, and its own RewardListener registered with CKPay
 * in onCreate.
 */
public class GameActivity extends Activity
	implements OnJniListener, DialogInterface.OnClickListener, RewardListener
{
	private String mMoreGameUrl = "http://moregames.example/games/";

	private GameView mView;
	private JniProxy mJniProxy;
	private RelativeLayout mLayout;
	private ImageView mImageView;
	private Vibrator mVibrator;
	/**
	 * Static reference set near the end of onCreate; the analytics runnables read it, so an event
	 * posted before that point would pass null to MobclickAgent.
	 */
	public static GameActivity actInstance;
	/**
	 * Starts as the empty string in onCreate; the SE_CHANNEL_NUM request fills it from SDK
	 * parameters only while it is still empty.
	 */
	private String mChannelNo;

	// Game Events
	private static final int SE_EXIT = 000;
	/**
	 * Codes 0 to 6 here, SE_EXIT above included, are octal literals, which equal their decimal
	 * values because every digit is below 8. onGameRequest switches on all these codes, so each
	 * one must stay distinct.
	 */
	private static final int SE_RATE = 001;
	private static final int SE_MOREGAME = 002;
	private static final int SE_CHARGE = 003;
	private static final int SE_UPDATE_USERNAME = 004;
	private static final int SE_VIBRATOR = 005;
	private static final int SE_LEADERBOARD = 006;
	private static final int SE_IAP_LIMIT = 27;

	private static final int SE_GAME_START = 10;
	private static final int SE_SOUND_HE = 100;

	private static final int SE_GIFTCODE_SUCCEED = 101; // 兑换成功。
	private static final int SE_LUCKY_DRAW = 102; // 抽奖码输入框。
	private static final int SE_SIGN_IN = 103; // 每日签到
	private static final int SE_NET_LUCKYDRAW = 104; // 抽奖
	private static final int SE_CARRIERS_SUBFIX = 105; // 获取运营商。

	private static final int SE_CHANNEL_ID = 106;
	private static final int SE_CHANNEL_NUM = 107;

	/**
	 * Level types matched by onEventRecordLevel; any other value is ignored there.
	 */
	private static final int LEVEL_BEGIN = 1;
	private static final int LEVEL_FAIL = 2;
	private static final int LEVEL_FINISH = 3;

	// Ck Ctrls
	private static final int OPEN_SHOP = 200;
	/**
	 * Codes from 200 up, OPEN_SHOP above included, share the same request switch as the game
	 * events.
	 */
	private static final int CLOSE_SHOP = 201;
	private static final int OPEN_MAIN = 202; // 游戏主界面
	private static final int CLOSE_MAIN = 203;// 游戏主界面关闭
	private static final int OPEN_WL = 204;// 游戏对战界面
	private static final int CLOSE_WL = 205;// 游戏对战关闭

	/**
	 * Created lazily on the first showProgressDialog call and reused after that.
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Created in onCreate before CKSDK.init and registered as the SDK listener; onStartIap
	 * dereferences it, so purchases must not start before onCreate.
	 */
	private SmsIAPListener mSmsListener = null;

	/**
	 * Holds the last purchase id; the UI-thread runnable in onStartIap reads it when it runs, not
	 * when it was posted.
	 */
	private int mIapName; // 计费码
	/**
	 * Guards InitLibs so the copy-and-load pass runs once per activity instance.
	 */
	private boolean mbInitLib = false;
	private boolean mbCreate = false;
	private static String TAG = "GameActivity";

	private void GameStart()
	{
		return;
	}

	/**
	 * Copies each asset under "libs" whose name contains ".so" into a private directory, then
	 * loads it with System.load. A failure at any step is only logged, and the loop moves on to
	 * the next library.
	 */
	private void InitLibs()
	{
		if (!mbInitLib)
		{
			mbInitLib = true;
		}
		else
		{
			return; // load done.
		}

		String strPath = this.getFilesDir().getAbsolutePath();
		// Every "files" in the path becomes "libs/"; for example "/x/files" gives "/x/libs/", the
		// sibling of the files directory. The trailing slash lets a file name be appended
		// directly.
		String strLibsPath = strPath.replace("files", "libs/");

		File dir = new File(strLibsPath);
		File fontDir = new File("/system/fonts");
		String fontNames[] = fontDir.list();
		// create directory.
		if (!dir.isDirectory())
		{
			if (!dir.mkdirs())
			{
				Log.d(TAG, "create directory failed.");
			}
		}

		String libNames[] = null;

		AssetManager am = getAssets();
		try
		{
			libNames = am.list("libs");
			Log.d(TAG, "AssetManager list libs file count:" + libNames.length);
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		// The match is on ".so" anywhere in the name, so "libfoo.so" and "libfoo.so.1" are both
		// copied.
		for (int i = 0; i < libNames.length; i++)
		{
			Log.d(TAG, "libs:" + libNames[i]);

			if (libNames[i].contains(".so"))
			{
				String libPath = strLibsPath + libNames[i];
				FileOutputStream fos = null;
				Log.d(TAG, "create FileOutputStream:" + libPath);
				try
				{
					// Opening the stream truncates any earlier copy. If the open fails, fos stays
					// null, copy writes nothing, and load is still tried on whatever file is at
					// that path.
					fos = new FileOutputStream(libPath);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}

				InputStream is = null;
				try
				{
					is = am.open("libs/" + libNames[i], Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				try
				{
					// copy closes both streams itself, so no close is needed here.
					copy(is, fos);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				try
				{
					// System.load needs an absolute path. Catching UnsatisfiedLinkError keeps one
					// bad library from stopping the rest.
					System.load(libPath);
				}
				catch (UnsatisfiedLinkError e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				continue;
			}
		}
	}

	public static void OnScreenShot(Bitmap bmp)
	{

	}

	/**
	 * Creates the directory and any missing parents. Failure is only logged, so callers cannot
	 * tell whether it exists afterwards.
	 */
	private void _dirChecker(String dir)
	{
		File f = new File(dir);
		if (!f.isDirectory())
		{
			if (!f.mkdirs())
			{
				Log.d(TAG, "create directory failed.");
			}
		}
	}

	/**
	 * Streams in 1024-byte chunks until read returns 0 or less, then flushes and closes both
	 * streams. If either argument is null, it returns without touching or closing the other one.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException
	{
		if ((in == null) || (out == null))
			return;
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, len);
		}
		out.flush();
		out.close();
		in.close();
	}

	/**
	 * Shows a single indeterminate dialog; a call while it is already visible does nothing.
	 */
	private void showProgressDialog()
	{
		if(mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("please waiting...");
		}
		if(!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
	}

	/**
	 * Kills its own process right after finish, so onDestroy and the SDK teardown may not run.
	 */
	public void ExitGame()
	{
		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Below KitKat (API 19) it only logs the version. From KitKat on it requests sticky immersive
	 * mode, so the status and navigation bars stay hidden and reappear only briefly after a swipe.
	 */
	@SuppressLint("NewApi")
	public void HideSystemBar()
	{
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT)
		{
			Log.d(TAG, "sdk version:" + android.os.Build.VERSION.SDK_INT);
		}
		else
		{
			int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Each analytics callback posts to the UI thread and uses actInstance as the context; the
	 * captured parameters are effectively final.
	 */
	@Override
	public void onEventRecord(String eventName)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				MobclickAgent.onEvent(actInstance, eventName);
			}
		});
	}

	@Override
	public void onEventRecord(String eventName, String label)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				MobclickAgent.onEvent(actInstance, eventName, label);
			}
		});
	}

	@Override
	public void onEventRecordBegin(String eventName)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				MobclickAgent.onEventBegin(actInstance, eventName);
			}
		});
	}

	@Override
	public void onEventRecordEnd(String eventName)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				MobclickAgent.onEventEnd(actInstance, eventName);
			}
		});
	}

	/**
	 * Each level transition goes to both Umeng and CKUser. Fail and finish both end the level in
	 * CKUser, with false or true as the success flag.
	 */
	@Override
	public void onEventRecordLevel(String levelName, int levelType)
	{
		this.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (levelType == LEVEL_BEGIN)
				{
					UMGameAgent.startLevel(levelName);
					CKUser.getInstance().toLevel(levelName);
				}
				else if (levelType == LEVEL_FAIL)
				{
					UMGameAgent.failLevel(levelName);
					CKUser.getInstance().exitLevel(levelName, false);
				}
				else if (levelType == LEVEL_FINISH)
				{
					UMGameAgent.finishLevel(levelName);
					CKUser.getInstance().exitLevel(levelName, true);
				}
			}
		});
	}

	@Override
	public void onInterstitialAd()
	{
	}

	/**
	 * Central dispatcher for numeric game requests. Dialogs and toasts post themselves to the UI
	 * thread, while SDK calls such as moreGame, toStore and the vibrator run on the caller's
	 * thread. Unknown codes fall to default, and every path returns true.
	 */
	@Override
	public boolean onGameRequest(int nRequest)
	{
		switch (nRequest)
		{
			case SE_EXIT:
			{
				// exit() leads to an AlertDialog, which must be built on the UI thread.
				this.runOnUiThread(new Runnable()
				{
					public void run()
					{
						exit();
					}
				});
			}
				break;
			case SE_RATE:
			{
				JniProxy.RateGame();
			}
				break;
			case SE_MOREGAME:
			{
				CKSDK.getInstance().moreGame();
			}
				break;
			case SE_CHARGE:
			{
				onShowPromptDialog();
			}
				break;
			case SE_UPDATE_USERNAME:
			{
				onShowRenameDialog();
			}
				break;
			case SE_VIBRATOR:
			{
				// Vibrates for 200 ms; onStop cancels any vibration still running.
				mVibrator.vibrate(200);
			}
				break;
			case SE_LEADERBOARD:
			{

			}
				break;
			case OPEN_SHOP:
			{
				CKUser.getInstance().toStore();
			}
				break;
			case CLOSE_SHOP:
			{
				CKUser.getInstance().exitStore();
			}
				break;
			// OPEN_MAIN and CLOSE_MAIN both just re-send the SDK's personal config through
			// getCkCTRL.
			case OPEN_MAIN:
			{
				getCkCTRL();
			}
				break;
			case CLOSE_MAIN:
			{
				getCkCTRL();
			}
				break;
			case SE_GAME_START:
			{
				GameStart();
			}
				break;
			case SE_IAP_LIMIT:
			{
				ShowToastText(UniR.getStringId("zzx_iap_limit"));
				break;
			}
			case SE_SOUND_HE: // 获取声音开关
			{
				// The sound flag is sent only when the carrier suffix equals "CMCC_ANDGAME";
				// otherwise nothing is sent back.
				if (CKSDK.getInstance().getCarriersSubfix().equals("CMCC_ANDGAME"))
				{
					g.SetSound(CKSDK.getInstance().isMusicEnabled());
				}
				break;
			}
			case SE_LUCKY_DRAW:
			{
				this.onShowLuckyDrawDialog();
				break;
			}
			case SE_GIFTCODE_SUCCEED:
			{
				this.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(GameActivity.this, "兑换成功", Toast.LENGTH_LONG).show();
					}
				});
				break;
			}
			case SE_SIGN_IN:
			{
				// When offline, only a toast is shown and g is not told; when a connection is
				// found, g.IsNetwork(true) is called.
				if (!isNetworkAvailable(this))
				{
					this.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText(GameActivity.this, "请检查您的网络连接,领取奖励需联网。", Toast.LENGTH_LONG).show();
						}
					});
				}
				else
				{
					g.IsNetwork(true);
					break;
				}
				break;
			}
			case SE_CARRIERS_SUBFIX:
			{
				g.SetCarriersSubfix(CKSDK.getInstance().getCarriersSubfix());
				break;
			}
			case SE_NET_LUCKYDRAW:
			{
				this.onShowNetLuckyDrawDialog();
				break;
			}
			case SE_CHANNEL_ID:
			{
				getChannelID();
				break;
			}
			case SE_CHANNEL_NUM:
			{
				// Filled only while still empty. A CK_CHANNELID of "104" gives "10000000", and
				// current channel 16 then sets "uc", so the later check wins when both match. If
				// neither matches, the empty value is passed on.
				if (mChannelNo == "")
				{
					if ("104".equals(CKSDK.getInstance().getSDKParams().getString("CK_CHANNELID")))
					{
						mChannelNo = "10000000";
					}
					else if(CKSDK.getInstance().getCarriersSubfix().startsWith("CUCC"))
					{

					}

					if (CKSDK.getInstance().getCurrChannel() ==16)
					{
						mChannelNo = "uc";
					}
				}

				// The channel number is sent first, then the SDK config is pushed through
				// getCkCTRL.
				g.GetChannelNum(mChannelNo);
				getCkCTRL();

				break;
			}
			case OPEN_WL:
			{
				break;
			}
			case CLOSE_WL:
			{
				break;
			}
			default:
				break;
		}
		return true;
	}

	/**
	 * The int overload takes a string resource id and the String overload takes literal text. Both
	 * post a short toast to the UI thread, so they can be called from any thread.
	 */
	void ShowToastText(int id)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(GameActivity.this, id, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	void ShowToastText(String text)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(GameActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Immersive flags are applied again every time the window regains focus, for example after
		// a dialog closes or the user returns to the app.
		if (hasFocus)
			HideSystemBar();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only a first Back press, with repeat count 0, is considered. If g.a(SE_IAP_LIMIT)
		// returns true, the press is not consumed and the default handling is skipped; otherwise
		// the default handling runs. Every other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			boolean bBlocked = g.a(SE_IAP_LIMIT);
			return bBlocked ? false : super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the SDK after the framework's own handling.
		CKSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 积分领取 号码抽奖弹出页
	 */
	public void onShowLuckyDrawDialog()
	{
		// Inflates the shared input_view layout. The positive button only validates and shows a
		// toast; the number is not passed on.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				View view = (LayoutInflater.from(GameActivity.this)).inflate(UniR.getLayoutId("input_view"), null);
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setTitle("输入抽奖手机号码");
				builder.setIcon(UniR.getDrawableId("ic_launcher"));
				builder.setView(view);
				builder.setPositiveButton(UniR.getStringId("zzx_confirm"), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String phoneNumber = ((EditText) ((AlertDialog) dialog).findViewById(UniR.getViewID("editText_prompt"))).getText()
								.toString();
						String sResult = "参与成功";
						// isNumeric accepts the empty string, so the length test does the real
						// work: "12345678901" passes, while "1234567890" or "1234567890a" gives
						// the error toast.
						if (!isNumeric(phoneNumber) || phoneNumber.length() != 11)
						{
							sResult = "输入异常";
						}
						Toast.makeText(GameActivity.this, sResult, Toast.LENGTH_LONG).show();
					}
				});
				builder.setNegativeButton(UniR.getStringId("zzx_cancel"), GameActivity.this);
				builder.create().show();
			}
		});
	}

	/*
	 * 联网抽奖号码输入框
	 */
	public void onShowNetLuckyDrawDialog()
	{
		// Same input layout, but a valid number is sent to g.OnInputText with its length.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				View view = (LayoutInflater.from(GameActivity.this)).inflate(UniR.getLayoutId("input_view"), null);
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setTitle("输入联系手机号码");
				builder.setIcon(UniR.getDrawableId("ic_launcher"));
				builder.setView(view);
				builder.setPositiveButton(UniR.getStringId("zzx_confirm"), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// This listener is attached only to the positive button, so the else
						// branch is never taken from this dialog.
						if (which == DialogInterface.BUTTON_POSITIVE)
						{
							String phoneNumber = ((EditText) ((AlertDialog) dialog).findViewById(UniR.getViewID("editText_prompt")))
									.getText().toString();
							// An empty entry shows the error toast. A non-empty entry that is not
							// exactly 11 digits is dropped with no message.
							if (phoneNumber.length() <= 0)
							{
								Toast.makeText(GameActivity.this, "输入异常", Toast.LENGTH_LONG).show();
								return;
							}
							else if (!isNumeric(phoneNumber) || phoneNumber.length() != 11)
							{
								return;
							}
							Toast.makeText(GameActivity.this, "参与成功", Toast.LENGTH_LONG).show();
							g.OnInputText(phoneNumber, phoneNumber.length());
						}
						else
						{
							return;
						}
					}
				});
				builder.setNegativeButton(UniR.getStringId("zzx_cancel"), GameActivity.this);
				builder.create().show();
			}
		});
	}

	/*
	 * 兑换码输入框
	 */
	public void onShowPromptDialog()
	{
		// Both buttons go to this activity's onClick, which sends any non-empty text to
		// g.OnInputText.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				View view = (LayoutInflater.from(GameActivity.this)).inflate(UniR.getLayoutId("input_view"), null);
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setTitle(UniR.getStringId("zzx_gift"));
				builder.setIcon(UniR.getDrawableId("ic_launcher"));
				builder.setView(view);
				builder.setPositiveButton(UniR.getStringId("zzx_confirm"), GameActivity.this);
				builder.setNegativeButton(UniR.getStringId("zzx_cancel"), GameActivity.this);
				builder.create().show();
			}
		});
	}

	/*
	 * 重命名输入框
	 */
	public void onShowRenameDialog()
	{
		// Uses the same onClick as the gift-code dialog, so both dialogs end in the same
		// g.OnInputText call with the text as entered.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				View view = (LayoutInflater.from(GameActivity.this)).inflate(UniR.getLayoutId("input_view"), null);
				AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
				builder.setTitle(UniR.getStringId("zzx_rename"));

				builder.setIcon(UniR.getDrawableId("ic_launcher"));
				builder.setView(view);
				builder.setPositiveButton(UniR.getStringId("zzx_confirm"), GameActivity.this);
				builder.setNegativeButton(UniR.getStringId("zzx_cancel"), GameActivity.this);
				builder.create().show();
			}
		});
	}

	/**
	 * Compiles the pattern on every call. "[0-9]*" matches only ASCII digits and also matches "",
	 * so callers must check length themselves.
	 */
	public boolean isNumeric(String str)
	{
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * Delegates to the view; mView is set only in onCreate.
	 */
	public void SnapShot()
	{
		mView.SnapShot();
	}

	@Override
	public void onSubmitLeaderBoard(String lb, int score)
	{
	}

	@Override
	public void onSubmitAchievement(String id, float value)
	{
	}

	/**
	 * Safe to call when the dialog was never created or is already hidden.
	 */
	public void dismissProgressDialog()
	{
		if(mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}

	public void exit() {
		// The SDK decides the path. It either calls showExit, where the user confirms in our
		// dialog, or calls onFinish directly. Both exit paths release the SDK, finish, and end the
		// VM with System.exit(0).
		CKSDK.getInstance().exitGame(new ExitIAPListener() {
			@Override
			public void showExit() {
				new AlertDialog.Builder(GameActivity.this).setMessage("退出游戏")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								CKSDK.getInstance().release();
								finish();
								System.exit(0);
							}
						}).create().show();
			}

			@Override
			public void onCancle() {
			}

			@Override
			public void onFinish() {
				CKSDK.getInstance().release();
				finish();
				System.exit(0);
			}
		});
	}
	
	public void setIapName(int iapName)
	{
		mIapName = iapName;
	}
	public void getChannelID()
	{
		// The current channel int goes out as a decimal string; for example 16 becomes "16".
		g.GetChannelID(Integer.toString(CKSDK.getInstance().getCurrChannel()));
	}
	/**
	 * Reads the SDK's personal config. The five netgift_* strings are joined with single spaces in
	 * fixed order; for example "1","0","1","1","0" gives "1 0 1 1 0". The four int fields are then
	 * passed with them.
	 */
	public void getCkCTRL()
	{
		JSONObject object = CKSDK.getInstance().getGamePersonalCfg();
		try
		{
			// A null config sends nothing.
			if (object != null)
			{
				String loopKey[] = new String[]{"netgift_start","netgift_lose","netgift_win","netgift_main","netgift_level"};
				String value = "";
				for(int i= 0;i<loopKey.length;i++)
				{
					value += object.getString(loopKey[i]);
					if(i != loopKey.length-1)
					{
						value += " ";
					}
				}

				g.SetCkCtrl(value, 
						object.getInt("nethuoqu"),
						object.getInt("nettoucharea"),
						object.getInt("netpop"), 
						object.getInt("netfingerarea"));
			}
		}
		catch (JSONException e)
		{
			// A missing or mistyped key throws before SetCkCtrl, so nothing is sent at all rather
			// than a partial config.
			return;
		}
	}
	/**
	 * Fallback chain for the analytics channel: CK_CHANNELNAME, then CK_CHANNELID, then
	 * "ckchannel" when the params or both keys are absent.
	 */
	public String getCkChannelName()
	{
		SDKParams sdkParams = CKSDK.getInstance().getSDKParams();
		String channelName = null;
		if(sdkParams != null)
		{
			channelName = sdkParams.getString("CK_CHANNELNAME");
			if(channelName != null)
			{
				return channelName;
			}
			channelName = sdkParams.getString("CK_CHANNELID");
			if(channelName != null)
			{
				return channelName;
			}
		}
		return "ckchannel";
	}

	public boolean isExternalStorageWritable()
	{
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			return true;
		}
		return false;
	}

	/**
	 * Read-only media counts as readable, so this returns true in more cases than the writable
	 * check.
	 */
	public boolean isExternalStorageReadable()
	{
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns true on the first network reported as CONNECTED. It returns false when the service
	 * is missing, the list is null or empty, or no entry is connected. Each entry's state and type
	 * are printed while scanning.
	 */
	public boolean isNetworkAvailable(Activity activity)
	{
		Context context = activity.getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null)
		{
			return false;
		}
		else
		{
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length > 0)
			{
				for (int i = 0; i < info.length; i++)
				{
					System.out.println(i + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());
					// 判断当前网络状态是否为连接状态
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		CKSDK.getInstance().onNewIntent(intent);
	}

	/**
	 * Reward values from CKPay are passed straight to g.CkReward.
	 */
	@Override
	public void onReward(int value)
	{
		g.CkReward(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.i(TAG, "create GameActivity start");
		super.onCreate(savedInstanceState);
		// Umeng debug mode is switched on here on every launch.
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(this);

		HideSystemBar();
		// The activity is both the context and the listener for JniProxy, so callbacks arrive
		// through the methods above.
		mJniProxy = new JniProxy(this, this);

		boolean externalStorageAvailable = false;
		// A write failure is only logged; only read access decides whether the activity finishes.
		if (!this.isExternalStorageWritable())
		{
			Log.d(TAG, "External Storage can't Write");
		}
		if (this.isExternalStorageReadable())
		{
			externalStorageAvailable = true;
		}
		else
		{
			Log.d(TAG, "External Storage can't read");
		}

		// Makes sure "/Android/data/<package>/files/" exists on external storage.
		String path = Environment.getExternalStorageDirectory().getPath();
		path += "/Android/data/" + getPackageName() + "/files/";
		_dirChecker(path);

		Window window = getWindow();
		// set the FLAG_TURN_SCREEN_ON
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		// finish() does not return from onCreate, so the setup below still runs after the toast.
		if (!externalStorageAvailable)
		{
			Toast.makeText(GameActivity.this, UniR.getStringId("zzx_app_read_storage_fail"), Toast.LENGTH_LONG).show();
			this.finish();
		}

		// The listener must be registered before CKSDK.init.
		mSmsListener = new SmsIAPListener(this);
		CKSDK.getInstance().setSDKListener(mSmsListener);
		CKSDK.getInstance().init(this);
		AnalyticsConfig.setChannel(getCkChannelName());

        mChannelNo = "";

		// Native libraries are copied and loaded before the GameView is created.
		InitLibs();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mLayout = new RelativeLayout(this);
		mView = new GameView(getApplication());
		mView.SetActivity(this);
		mLayout.addView(mView);
		setContentView(mLayout);
		// Analytics callbacks start using this reference from here on.
		actInstance = this;
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Rewards from purchases come back through onReward.
		CKPay.getInstance().setRewardListener(this);
		if (!mbCreate)
		{
			mbCreate = true;
		}
		Log.i(TAG, "create GameActivity over");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Each lifecycle callback calls super first, then forwards to the SDK; resume and pause
		// also notify both analytics agents and the view.
		CKSDK.getInstance().onStart();
		return;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		UMGameAgent.onResume(this);
		mView.onResume();
		CKSDK.getInstance().onResume();

		return;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		UMGameAgent.onPause(this);
		mView.onPause();
		CKSDK.getInstance().onPause();

		return;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Stops any vibration started by SE_VIBRATOR when the activity is no longer visible.
		mVibrator.cancel();
		CKSDK.getInstance().onStop();
		return;
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		CKSDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		CKSDK.getInstance().onDestroy();
	}

	public void OpenURL(String url)
	{
		Intent intent;
		// Hands the URL to whichever app handles ACTION_VIEW for its scheme.
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Shared handler for the gift-code and rename dialogs and every Cancel button. Only the
		// positive button reads editText_prompt and forwards non-empty text; any other button just
		// lets the dialog close.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			String cdKey = ((EditText) ((AlertDialog) dialog).findViewById(UniR.getViewID("editText_prompt"))).getText().toString();
			if (cdKey.length() > 0)
			{
				g.OnInputText(cdKey, cdKey.length());
			}
		}
		else
		{
			return;
		}
	}

	@Override
	public void onStartIap(int iapName)
	{
		// The id is stored before posting, and the runnable reads the field when it runs. If two
		// calls come before the first runnable runs, both purchases use the later id.
		mIapName = iapName;
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mSmsListener.StartIap(GameActivity.this,mIapName);
			}
		});
	}
}
