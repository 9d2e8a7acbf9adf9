/*
 * Stand-in for Firebase Realtime Database's snapshot: a copy of one node's value, a HashMap for a
 * node with children and a Long for a whole number.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
	private final Object value;

	DataSnapshot(Object value) {
		this.value = value;
	}

	public boolean hasChildren() {
		return value instanceof Map && !((Map<?, ?>) value).isEmpty();
	}

	public Object getValue() {
		return value;
	}
}
