/*
 * Creates one stateless instance lazily on first getInstance call, then reuses it.
 */
package com.oblario.gcm;

public class SMSConnection {

	private static SMSConnection instance;

	private SMSConnection() {

	}

	public static SMSConnection getInstance() {
		if (instance == null) {
			instance = new SMSConnection();
		}
		return instance;

	}

}
