/*
 * Null and zero-length text count as empty; text made only of spaces does not.
 */
package com.evdazo.f3.android.util.base;

public class StringUtil {

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
