/*
 * Links native game code to Android services: store pages, web links, the dialer, share sheets,
 * SMS, Firebase and Facebook events, connectivity and a persisted device id. Every method works
 * through the static mActivity, so the activity used is the one current at the last getInstance
 * call. ongtinpt and onChangeNetwork are posted to the GL thread, while onCheckDeviceId is called
 * directly. In the device id flow, checkDeviceId may call saveDid, and onRequestPermissionsResult
 * answers the request made by showDiaRequestPermissionWrite.
 */
package com.games.helper.game;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.oblario.gcm.GCMHelper;
import com.facebook.appevents.AppEventsLogger;
import com.games.activities.GameActivity;
import com.games.utils.DeviceUtil;
import com.games.utils.MyUtil;
import com.games.utils.preference.PreferenceUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixranix.NetworkChangeReceiver;
import com.ixranix.NotifyReceiver;
import com.sun.vip.club.R;

import java.io.File;

/**
 * Static helpers for intents, analytics and device checks, bound to GameActivity.appActivity.
 * mActivity is read again in getInstance, which each new activity calls in onCreate.
 */
public class GameHelper {
    /**
     * Request code for the SMS screen started in gtin; onAcResult recognises the returning result
     * by it.
     */
    private static final int RESULT_SEND_SMS = 8002;
    /**
     * Request code shared by showDiaRequestPermissionWrite and onRequestPermissionsResult; both
     * must use the same value.
     */
    private static final int REQUEST_WRITE_STORAGE = 8976;
    /**
     * Captured when the class is first loaded, so it is null if that happens before any activity
     * is set; static methods use whatever activity was last stored here.
     */
    private static Activity mActivity = GameActivity.appActivity;
    private static GameHelper mInstance = null;
    /**
     * Receiver currently registered for connectivity changes, or null; kept so it can be
     * unregistered before a new one is registered.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver = null;
    private GameHelper(){}
    public static GameHelper getInstance(){
        if(mInstance == null){
            mInstance = new GameHelper();
        }
        mActivity = GameActivity.appActivity;
        return mInstance;
    }
    /**
     * A link that no installed app can open is silently ignored.
     */
    public static void openWeb(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            mActivity.startActivity(intent);
        }  catch (ActivityNotFoundException e) {
        }
    }

    /**
     * The web fallback opens appId's page when no market app is there. Only the first
     * startActivity is guarded, so if no browser exists the fallback throws.
     */
    public static void gotoStore(String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    /**
     * Same market-then-web order as gotoStore, using this app's own package name as the id.
     */
    public static void rate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }
    }
    /**
     * Opens the messaging app addressed to phoneNo with content prefilled, and the user still
     * sends it. It is started for a result so that onAcResult can notify the native side when the
     * user comes back.
     */
    public static void gtin(String phoneNo, String content){
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", content);
        // just to return back to calling activity.
        smsIntent.putExtra("exit_on_sent", true);
        try {
            mActivity.startActivityForResult(smsIntent, RESULT_SEND_SMS);
        } catch (Exception ex) {
            Toast.makeText(mActivity,
                    "Your sms has failed...", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
     */
    public static void callPhone(String num){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
        mActivity.startActivity(intent);
    }
    /**
     * Shares this app's store link as plain text, with the app name from resources as the subject;
     * createChooser makes the picker appear on every call.
     */
    public static void shareApp(){
        String link = "https://play.google.com/store/apps/details?id=";
        link = link + mActivity.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent,"Share link using"));
    }
    /**
     * Same share as shareApp, but with the caller's link as the text.
     */
    public static void shareLinkApp(String link){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent,"Share link using"));
    }
    /**
     * Copies the image at path into the media store, resolves that entry back to a file path and
     * shares it as a file Uri, with the store link as text.
     */
    public static void shareImg(String path, String title){
        String imageUri = MyUtil.saveBitmapToMedia(mActivity,path);
        // Only a non-empty result from the save continues; otherwise nothing is shared.
        if(imageUri.length() != 0){
            String filePathShare = MyUtil.getPathFromMediaUri(mActivity,Uri.parse(imageUri));
            String link = "https://play.google.com/store/apps/details?id=";
            link = link + mActivity.getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, link);
            shareIntent.setType("image/*");
            File imageFileToShare = new File(filePathShare);
            Uri uri = Uri.fromFile(imageFileToShare);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            mActivity.startActivity(Intent.createChooser(shareIntent, "Share Score!"));
        }
    }
    public static void addNotify(long time, String msg){
        NotifyReceiver nr = new NotifyReceiver();
        // time and msg are passed unchanged to NotifyReceiver.setAlarm, which decides how they are
        // used.
        nr.setAlarm(mActivity, time,msg);
    }
    public static String getGCMID(){
        return GCMHelper.getInstance().getRegistrationId(mActivity);
    }
    /**
     * Maps the SIM operator code to 0, 1 or 2 for the three listed codes, so "45201" gives 1; a
     * code not listed, a null operator or any exception gives -1.
     */
    public static int xdloainmang(){
        int type = -1;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) GameActivity.appActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if(simOperator == null) return  type;
            if(simOperator.equals("45204")) type = 0;// Viettel
            else if(simOperator.equals("45201")) type = 1;//Mobifone
            else if(simOperator.equals("45202")) type = 2;//Vinaphone
        }catch (Exception e){
        }
        return type;
    }
    /**
     * true lets the screen sleep by clearing FLAG_KEEP_SCREEN_ON, and false keeps it awake; the
     * flag change is posted so that the window is changed on the UI thread.
     */
    public static void setSleepMode(boolean isEnable){
        // Copied into a final local so the anonymous Runnable can capture it.
        final boolean enableSleep = isEnable;
        GameActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (enableSleep) {
                        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }catch (Exception e){}
            }
        });
    }
    /**
     * Returns true when the argument names an installed package, since getPackageInfo throws
     * NameNotFoundException otherwise.
     */
    public static boolean checkInstallStep1(String urlSchemes) {
        PackageManager pm = mActivity.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(urlSchemes,PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    public static boolean checkInstallStep2(String urlSchemes) {
        // Gives exactly the result of checkInstallStep1.
        return  checkInstallStep1(urlSchemes);
    }
    /**
     * Dots become underscores, and names of 40 or more characters are cut to their first 39, so
     * "level.up" is logged as "level_up" and a 45-character name keeps 39 characters.
     */
    public static void sendCustomAppEventViaFB(String event){
        event = event.replace(".","_");
        if(event.length() >= 40) event = event.substring(0,39);
        AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
        logger.logEvent(event);
    }

    /**
     * Log that a piece of content has been selected, with optional type and identifier attributes.
     * @param contentType
     *        Type of content being selected, e.g., "product".
     * @param contentId
     *        Identifier for the content being selected.
     */
    public static void logFIREventSelectContent(String contentType, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        // contentType fills both ITEM_NAME and CONTENT_TYPE.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Log that a purchase has been refunded.
     * @param currency
     *        Currency code of the purchase.
     * @param value
     *        Purchase value.
     * @param transactionId
     *        Transaction identifier.
     */
    public static void logFIREventPurchaseRefund(String currency, float value, String transactionId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, bundle);
    }

    public static void logFIREventLevelUp(int level,String character) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
        bundle.putString(FirebaseAnalytics.Param.CHARACTER, character);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    /**
     * Arguments come as value first, then name, the reverse order of setUserProperty.
     */
    public static void FIRSetUserPropertyString(String value,String forName) {
        FirebaseAnalytics.getInstance(mActivity).setUserProperty(forName,value);
    }

    public static void FIRscribeToTopic(String topic){
        // The returned task is not awaited, so whether the subscription succeeded is not known
        // here.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
    /**
     * Same market-then-web order as gotoStore for the given package.
     */
    public static void openNewGame(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Behaves exactly like openNewGame.
     */
    public static void openOtherVersion(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Instance method, unlike the other store helpers; it opens a developer page in the market
     * app, or over https when none is there.
     */
    public void openDeveloper(String developerId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + developerId));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
        }
    }
    /**
     * Wifi takes priority: with both wifi and mobile up the type is 1, with only mobile it is 2,
     * with neither it is 0. The result reaches the native onChangeNetwork on the GL thread.
     */
    public void detectNetwork(){
        Log.d("app","detectNetwork");
        boolean isConnectedWifi = false;
        boolean isConnectedMobile = false;
        ConnectivityManager manager = (ConnectivityManager) GameActivity.appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        int networkType = 0;
        // isConnectedOrConnecting also counts a link that is still being set up.
        if (wifi != null && wifi.isConnectedOrConnecting()) isConnectedWifi=true;
        if (mobile != null && mobile.isConnectedOrConnecting()) isConnectedMobile=true;
        if(isConnectedWifi == true) networkType = 1;
        else if(isConnectedMobile == true) networkType = 2;
        // Final copy so the Runnable can capture it.
        final int type = networkType;
        try {
            if(GameActivity.appActivity != null) {
                GameActivity.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        GameHelper.getInstance().onChangeNetwork(type);
                    }
                });
            }
        }catch (Exception e){}
    }
    /**
     * Native callback run after the SMS screen returns; onAcResult always passes 1.
     */
    public native void ongtinpt(int type);
    public native void onChangeNetwork(int type);//0: KN, 1: WIFI, 2: MOBILE DATA
    /**
     * Native callback with the outcome of the storage permission request.
     */
    public native void onCheckDeviceId(int type);
    /**
     * Unregisters any receiver from an earlier call first, so at most one is held. Pair it with
     * unRegisterNetworkChange on the same activity, since a receiver is unregistered from the
     * context it was registered with.
     */
    public void registerNetworkChange(Activity ac){
        try {
            if(mNetworkChangeReceiver != null){
                ac.unregisterReceiver(mNetworkChangeReceiver);
                mNetworkChangeReceiver = null;
            }
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            ac.registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }catch (Exception e){}
    }
    public void unRegisterNetworkChange(Activity ac){
        try {
            if(mNetworkChangeReceiver != null){
                ac.unregisterReceiver(mNetworkChangeReceiver);
                mNetworkChangeReceiver = null;
            }
        }catch (Exception e){}
    }

    /**
     * Returns false when the emulator check throws.
     */
    public static boolean isDeviceEmulation() {
        boolean result = false;
        try {
            result = DeviceUtil.checkEmuDevice();
        }catch (Exception e){}
        return result;
    }
    /**
     * Returns the root check's answer, or false when the check throws.
     */
    public  static boolean isDeviceRoot(){
        boolean result = false;
        try {
            result = DeviceUtil.isDeviceRooted();
        }catch (Exception e){}
        return result;
    }

    /**
     * Returns 1 when the live id matches the stored one, when a stored id is short and saveDid
     * writes the live id, when a long stored id is pushed back to the activity, or when anything
     * throws. It returns 0 only when saveDid declines to write.
     */
    public static int checkDeviceId(){
        int result = 1;
        try {
            String currdid = GameActivity.getDeviceId_2();
            String memdid = DeviceUtil.getDeviceId();
            // Nulls become empty strings so that compareTo cannot throw and a missing stored id
            // counts as short.
            if (currdid == null) currdid = "";
            if (memdid == null) memdid = "";
            if (currdid.compareTo(memdid) != 0) {
                // A stored id under five characters is treated as absent and replaced, so an empty
                // stored id with current "abc123" leads to saveDid("abc123").
                if(memdid.length() < 5) {
                    int status = getInstance().saveDid(currdid);
                    if(status == 1) result = 1;
                    else result = 0;
                }else{
                    // A stored id of five or more characters wins: the activity is told to switch
                    // back to it, and the current id is not stored.
                    GameActivity.appActivity.reSetDidWhenNotper(memdid);
                }
            }
        }catch (Exception e){}
        return result;
    }

    public  static  void showDiaRequestPermissionWrite(){
        // The answer arrives in onRequestPermissionsResult with REQUEST_WRITE_STORAGE.
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }
    /**
     * Stores the same fixed id both in preferences and in the activity, so the two agree.
     */
    public static void resetDid(){
        PreferenceUtil.getInstance(GameActivity.appActivity).setDeviceMem("000000000000000");
        GameActivity.appActivity.reSetDidWhenNotper("000000000000000");
    }
    /**
     * Returns true only for the SMS request code, whatever resultCode is, so the caller knows the
     * result was handled. The native side gets 1 even if the user cancelled, and mActivity must be
     * a GameActivity for the cast.
     */
    public boolean onAcResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == RESULT_SEND_SMS) {
            Log.d("DiamondFightingActivity", "resultCode=" + resultCode);
            ((GameActivity) mActivity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    ongtinpt(1);
                }
            });
            return true;
        }
        return false;
    }
    /**
     * Handles only the storage request. A granted first result writes the current id and sends 1
     * to native code, while a denial or an empty result resets the id and sends 0. onCheckDeviceId
     * runs on the calling thread.
     */
    public boolean onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults){
        try {
            if(requestCode == REQUEST_WRITE_STORAGE) {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DeviceUtil.writeDeviceId(GameActivity.getDeviceId_2(), true);
                    onCheckDeviceId(1);//1: cho chơi game
                } else {
                    resetDid();
                    onCheckDeviceId(0);//0: không chơi game
                }
                return true;
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * Returns 1 after writing did or when the check throws, and 0 when nothing is written.
     */
    protected int saveDid(final String did) {
        try {
            boolean hasPermission = false;
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
            // This is the status_write_did value that FIRDBPasser stores from remote config, which
            // is 0 when the config lacks the key.
            int writeStatus = PreferenceUtil.getInstance(GameActivity.appActivity).getStatusWritedid();
            // without storage permission the id is written only when the write status is not 1
            if (hasPermission || writeStatus != 1) {
                DeviceUtil.writeDeviceId(did, true);
                return 1;
            }
        }catch (Exception e){
            return 1;
        }
        return 0;
    }

}
