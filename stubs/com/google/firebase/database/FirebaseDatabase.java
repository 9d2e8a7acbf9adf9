/*
 * Stand-in for Firebase Realtime Database, which is not served here: one in-memory tree of nodes,
 * the server side of which is DatabaseReference.setValue.
 */
package com.google.firebase.database;

import java.util.HashMap;

public class FirebaseDatabase {
	private static FirebaseDatabase mInstance;
	final HashMap<String, Object> root = new HashMap<String, Object>();

	public static synchronized FirebaseDatabase getInstance() {
		if (mInstance == null) {
			mInstance = new FirebaseDatabase();
		}
		return mInstance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
}
