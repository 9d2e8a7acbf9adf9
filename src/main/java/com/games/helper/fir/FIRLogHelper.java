/*
 * Logs a Firebase Analytics SELECT_CONTENT event, sending the content type as both item name and
 * content type, against whichever activity GameActivity.appActivity holds at call time.
 */
package com.games.helper.fir;

import android.app.Activity;
import android.os.Bundle;

import com.games.activities.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FIRLogHelper {
    /**
     * Read again on each call, so a recreated activity replaces the destroyed one.
     */
    private static Activity mActivity = GameActivity.appActivity;

    public static void logContentType(String contenttype, String itemId){
        mActivity = GameActivity.appActivity;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contenttype);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contenttype);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
