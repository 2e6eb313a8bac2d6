package com.welrerio.iteacher.utils;

/**
 * Turns backslash-u escapes (four hex digits) back into the characters they stand for, so the
 * log shows Chinese text.
 */
public class StringLogUtils {

    public static String convertUnicode(String str) {
        StringBuilder out = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 5 < str.length() && str.charAt(i + 1) == 'u'
                    && str.substring(i + 2, i + 6).matches("[0-9a-fA-F]{4}")) {
                out.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }
}
