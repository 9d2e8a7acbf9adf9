/*
 * Keeps one live listener on the game_config node of the Realtime Database and forwards each
 * snapshot to FIRDBPasser.getConfig, which calls back into the native onGetConfig on the
 * singleton. The query and listener are static so that a later getConfig call can find and detach
 * the earlier listener.
 */
package com.games.helper.fir;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class FIRDatabaseHelper {
    static FIRDatabaseHelper mInstance = null;
    static Query mQuery= null;
    static ValueEventListener mListener = null;
    public static FIRDatabaseHelper getInstance(){
        if(mInstance == null) {
            mInstance = new FIRDatabaseHelper();
        }
        return mInstance;
    }
    public static void getConfig(){
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Detaching first means repeated calls leave one listener, so each change is parsed once
        // rather than once per call.
        if(mQuery!= null && mListener != null){
            mQuery.removeEventListener(mListener);
            mListener = null;
        }
        mQuery = database.getReference("game_config");
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                FIRDBPasser.getConfig(dataSnapshot);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public static void getIdxShowAds(){
    }
    public native void onGetConfig(String headerforgot, String syntaxforgot, String usedomain, String hotnum, String phanurl);
}
