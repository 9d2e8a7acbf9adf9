/*
 * Stand-in for Firebase Realtime Database's reference. setValue stands for the server side: it
 * writes the value into the in-memory tree (null removes it) and tells the listeners.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DatabaseReference extends Query {
	DatabaseReference(FirebaseDatabase database, String path) {
		super(database, path);
	}

	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		Object stored = copy(value);
		synchronized (database.root) {
			String[] keys = path.split("/+");
			Map<String, Object> node = database.root;
			for (int k = 0; k < keys.length - 1; k++) {
				Object child = node.get(keys[k]);
				if (!(child instanceof Map)) {
					child = new HashMap<String, Object>();
					node.put(keys[k], child);
				}
				node = (Map<String, Object>) child;
			}
			if (stored == null) {
				node.remove(keys[keys.length - 1]);
			} else {
				node.put(keys[keys.length - 1], stored);
			}
		}
		changed(database, path);
	}
}
