package com.velrorel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private preferences file, named in the constructor. A missing string
 * reads as "".
 */
public class SharedPrefsHelper {
	private SharedPreferences preferences;

	public SharedPrefsHelper(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public String getString(String key) {
		// A missing key and one removed by putString with null both read as "".
		return preferences.getString(key, "");
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously and blocks the calling thread until the file is saved.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putString(String key, String value) {
		// A null value removes the key, so it reads back as "".
		preferences.edit().putString(key, value).commit();
	}
}
