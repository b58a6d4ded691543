package com.velrorel.utils;

import com.google.gson.Gson;

/**
 * Parses JSON text into an object of the given class with Gson.
 */
public class JsonUtils {
	/**
	 * One Gson serves every call, since Gson instances can be shared between threads.
	 */
	private static Gson gson = new Gson();

	/**
	 * Null json gives null, and malformed text throws JsonSyntaxException.
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
