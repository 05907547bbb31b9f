/*
 * Small helpers that chain string appends and store one string preference.
 */
package unnamed;

import android.content.SharedPreferences;

public class StringHelper {
	/**
	 * Appends to the caller's builder and returns all of its contents.
	 */
	public static String concat(StringBuilder builder, String value1, String value2) {
		builder.append(value1).append(value2);
		return builder.toString();
	}

	public static StringBuilder newBuilder(String value) {
		return new StringBuilder().append(value);
	}

	public static void putString(SharedPreferences preferences, String key, String value) {
		// apply commits asynchronously and reports no success or failure.
		preferences.edit().putString(key, value).apply();
	}
}
