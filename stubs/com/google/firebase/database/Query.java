/*
 * Stand-in for Firebase Realtime Database's query on one path of the in-memory tree. A value
 * listener gets the current value when it is added and again on each change at, above or below
 * its path.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
	private static final Map<ValueEventListener, Query> listeners = new LinkedHashMap<ValueEventListener, Query>();
	final FirebaseDatabase database;
	final String path;

	Query(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path.replaceAll("^/+|/+$", "");
	}

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		synchronized (listeners) {
			listeners.put(listener, this);
		}
		// The listener gets its first snapshot synchronously inside this call. Firebase delivers
		// it later, on the main thread.
		listener.onDataChange(snapshot());
		return listener;
	}

	public void removeEventListener(ValueEventListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	static void changed(FirebaseDatabase database, String path) {
		ArrayList<Map.Entry<ValueEventListener, Query>> entries;
		synchronized (listeners) {
			entries = new ArrayList<Map.Entry<ValueEventListener, Query>>(listeners.entrySet());
		}
		for (Map.Entry<ValueEventListener, Query> entry : entries) {
			Query query = entry.getValue();
			if (query.database == database && (query.path.equals(path)
					|| query.path.startsWith(path + "/") || path.startsWith(query.path + "/"))) {
				entry.getKey().onDataChange(query.snapshot());
			}
		}
	}

	private DataSnapshot snapshot() {
		synchronized (database.root) {
			Object node = database.root;
			for (String key : path.split("/+")) {
				node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
			}
			return new DataSnapshot(copy(node));
		}
	}

	static Object copy(Object value) {
		if (value instanceof Map) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				Object child = copy(entry.getValue());
				if (child != null) {
					map.put(String.valueOf(entry.getKey()), child);
				}
			}
			return map.isEmpty() ? null : map;
		}
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return ((Number) value).longValue();
		}
		return value;
	}
}
