/*
 * Hosts the Cocos2d-x game and wires platform services around it. onCreate publishes the instance
 * in the static appActivity, stores a device id, sets up billing, Facebook, Firebase and a
 * network-change listener, saves notification resource ids to preferences, and opens any link
 * passed in by a tapped notification. Activity results go first to billing, then to GameHelper,
 * and reach Facebook and the superclass only when neither claims them. onDestroy undoes the
 * network registration, clears appActivity and shuts billing down, so the static helpers below
 * work only while an activity is alive.
 */
package com.games.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.android.vending.billing.helper.BillingHelper;
import com.facebook.appevents.AppEventsLogger;
import com.games.helper.fb.FBHelper;
import com.games.helper.game.GameHelper;
import com.games.utils.preference.PreferenceHelper;
import com.games.utils.preference.PreferenceUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.vip.club.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
	/**
	 * Guards detectNetwork so it runs on the first onResume of this instance; later resumes skip
	 * it until a new activity is created.
	 */
	private boolean isDetectNetwork = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static appActivity must be set before loadDeviceId, since that method reads it for
		// preferences and the content resolver.
		appActivity = this;
		loadDeviceId();

		BillingHelper
				.getInstance()
				.init(this,
						"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		// Saves the layout and view ids that GCMNotificationIntentService reads back when it
		// builds a notification, so the game must have been started once before a push can be
		// shown.
		initNotify();
		FBHelper.getInstance().init(this, savedInstanceState);
		FirebaseAnalytics.getInstance(this);
		// Paired with unRegisterNetworkChange in onDestroy; the same activity object is passed to
		// both.
		GameHelper.getInstance().registerNetworkChange(this);
		// A tapped push notification opens the game with its link, which is shown in the browser.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null && !TextUtils.isEmpty(bundle.getString("link"))) {
			GameHelper.openWeb(bundle.getString("link"));
		}
	}

	protected void onStart() {
		super.onStart();
	};

	protected void onResume() {
		super.onResume();
		// Facebook app activation is reported on every resume and matched by onContextStop in
		// onStop.
		AppEventsLogger.activateApp(getApplicationContext());
		if (!isDetectNetwork) {
			isDetectNetwork=true;
			GameHelper.getInstance().detectNetwork();
		}

	}

	protected void onPause() {
		super.onPause();
	};

	protected void onStop() {
		super.onStop();
		AppEventsLogger.onContextStop();

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// call
																					// result
																					// Activity
		if (BillingHelper.getInstance().onActivityResult(requestCode,
				resultCode, data)) {
		} else if (GameHelper.getInstance().onAcResult(requestCode, resultCode,
				data)) {
		} else {
			FBHelper.getInstance()
					.onActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		}

	};

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (GameHelper.getInstance().onRequestPermissionsResult(requestCode,
				permissions, grantResults)) {
		} else {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GameHelper.getInstance().unRegisterNetworkChange(this);
		// Cleared after the network listener is removed; from here on getMac, getDeviceId_2 and
		// reSetDidWhenNotper would dereference null.
		appActivity = null;
		BillingHelper.getInstance().onDestroy();

	};

	public void onBackPressed() {
		super.onBackPressed();
	};

	/**
	 * Set in onCreate and cleared in onDestroy, so it points at the current game activity only
	 * while one exists.
	 */
	public static GameActivity appActivity;

	/**
	 * notify method
	 */
	private void initNotify() {
		// Keys must match the ones read in GCMNotificationIntentService.sendNotification; the
		// ticker text and the title both use the app name string.
		PreferenceHelper prf = PreferenceHelper.getInstance(this);
		prf.putInt("R_icon", R.mipmap.ic_launcher);
		prf.putInt("R_tickerTextId", R.string.app_name);
		prf.putInt("R_layoutId", R.layout.layout_custome_notify);
		prf.putInt("R_noti_ivId", R.id.noti_iv);
		prf.putInt("R_noti_titleId", R.id.noti_title);
		prf.putInt("R_tv_tvtId", R.string.app_name);
		prf.putInt("R_noti_contentId", R.id.noti_content);

	};

	public void openWebUpdate() {
		// Opens the update link kept in PreferenceUtil in whatever app handles it; any failure,
		// such as no app able to handle the URI, is swallowed and the call returns silently.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(PreferenceUtil.getInstance(this).getLinkUpdate()));
		try {

			appActivity.startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * show dialog update version
	 */
	private void showDialog() {
		// Update opens the stored update link through openWebUpdate; Exit only dismisses the
		// dialog.
		new AlertDialog.Builder(this)
				.setTitle(this.getApplicationInfo().name)
				.setMessage(getString(R.string.mess_newversion))
				.setPositiveButton("Update",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								openWebUpdate();
								dialog.dismiss();
							}
						})
				.setNegativeButton("Exit",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	private void showDialogNewVersion() {
		// Unlike showDialog, Update here calls GameHelper.rate instead of opening the stored
		// update link.
		new AlertDialog.Builder(this).setTitle(this.getApplicationInfo().name)
				.setMessage(getString(R.string.mess_newversion))
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						GameHelper.rate();
						dialog.dismiss();
					}
				}).setNegativeButton("Later", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * google analyst
	 * 
	 * @param screenName
	 */
	private void initGoogleAnalytics(String GA, String screenName) {

	}

	public void trackView(String view) {

	}

	public void trackEvent(String view) {

	}

	public static String getMac() {
		// Reads the MAC address of the current Wi-Fi connection through appActivity's application
		// context, so it needs a live activity.
		WifiManager wifiManager = (WifiManager) appActivity
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	private void test() {
		setContentView(R.layout.main_layout);
		findViewById(R.id.btshow).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});
		findViewById(R.id.btsubmit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

			}
		});

	}

	public String printKeyHash() {
		String key = null;
		try {
			String packageName = this.getApplicationContext().getPackageName();
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			Log.e("Package Name=", this.getApplicationContext().getPackageName());

			// Each signing certificate is hashed with SHA and Base64-encoded; Base64.DEFAULT adds
			// a trailing newline, and the returned key is the hash of the last signature, or null
			// if any lookup failed.
			for (Signature signature : packageInfo.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.e("Key Hash=", key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Name not found", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.e("No such an algorithm", e.toString());
		} catch (Exception e) {
			Log.e("Exception", e.toString());
		}
		return key;
	}

	public static String getDeviceId_2() {
		// Returns whatever loadDeviceId or reSetDidWhenNotper last stored, which may be the empty
		// string.
		return PreferenceUtil.getInstance(appActivity).getdeviceId();
	}

	public void reSetDidWhenNotper(String did) {
		// Only ids of five or more characters replace the stored one: null and "abcd" are ignored,
		// "abcde" is saved.
		if (did != null && did.length() >= 5) {
			PreferenceUtil.getInstance(appActivity).setdeviceId(did);
		}
	}

	private void loadDeviceId() {
		String dId = null;
		try
		{
			// Tries the telephony device id first; any exception, such as a SecurityException when
			// the permission is missing, falls back to ANDROID_ID.
			TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			dId = telephonyManager.getDeviceId();
			PreferenceUtil.getInstance(appActivity).setdeviceId(dId);
		}catch (Exception ex) {
			System.out.println(ex.toString());
			dId = Settings.Secure.getString(appActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
			PreferenceUtil.getInstance(appActivity).setdeviceId(dId);
		}
		// A null id from either source is stored as "" so readers always get a non-null string.
		if (dId == null) {
			 PreferenceUtil.getInstance(appActivity).setdeviceId("");
		}
	}
}
