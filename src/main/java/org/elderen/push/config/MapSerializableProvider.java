/*
 * Keeps a key-value map in memory and mirrors it into SharedPreferences as one Base64-encoded
 * serialized object stored under a single key. The constructor decodes the stored map, or starts
 * with an empty one when nothing is stored. put and remove change the in-memory copy, then
 * re-encode the whole map and commit it.
 */
package org.elderen.push.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.util.Base64;

public class MapSerializableProvider<Key, Value> {
	private HashMap<Key, Value> map;
	private String sharedKey;
	private SharedPreferences sharedPrefs;

	@SuppressWarnings("unchecked")
	public MapSerializableProvider(Context context, SharedPreferences sharedPrefs, String sharedKey) {
		this.sharedKey = sharedKey;
		this.sharedPrefs = sharedPrefs;
		String encodedObject = this.sharedPrefs.getString(sharedKey, null);
		L.d("MapSerializableProvider", "MapSerializableProvider encodedObject:" + encodedObject);
		if (TextUtils.isEmpty(encodedObject)) {
			map = new HashMap<Key, Value>();
		} else {
			// A stored value that decodes to null falls back to an empty map instead of failing.
			map = (HashMap<Key, Value>) Base64.decodeToObject(encodedObject);
			if (null == map) {
				map = new HashMap<Key, Value>();
			}
		}
		L.d("MapSerializableProvider", "MapSerializableProvider:" + map);
	}

	public int size() {
		return map.size();
	}
	
	public Set<Map.Entry<Key, Value>> entrySet() {
		return map.entrySet();
	}
	
	public boolean contain(Key key) {
		return map.containsKey(key);
	}

	public void put(Key key, Value value) {
		L.d("MapSerializableProvider", "put key:" + key + " value:" + value);
		if (null != key && null != value) {
			// Null keys or values are dropped, and putting a value equal to the one already stored
			// writes nothing, so repeated puts of the same pair cause no disk commit.
			if (map.get(key) == null || !map.get(key).equals(value)) {
				L.d("MapSerializableProvider", "save...");
				map.put(key, value);
				// commit() writes synchronously on the calling thread.
				sharedPrefs.edit().putString(sharedKey, Base64.encodeObject(map)).commit();
			}
		}
	}

	public void remove(Key key) {
		L.d("MapSerializableProvider", "remove key:" + key);
		if (null != key) {
			if (map.containsKey(key)) {
				map.remove(key);
				sharedPrefs.edit().putString(sharedKey, Base64.encodeObject(map)).commit();
			}
		}
	}
}
