/*
 * Splits on sep literally: "1|2" on "|" gives "1" and "2".
 */
package com.sg.cyvidex.core.util;

import java.util.regex.Pattern;

public class GTools {
	public static String[] splitString(String s, String sep) {
		return s.split(Pattern.quote(sep));
	}
}
