/*
 * Pretty-prints JSON text in one pass. format walks the characters while tracking the nesting
 * depth and whether it is inside a string literal. It calls newLine to break and indent after
 * opening brackets and commas, and before closing ones. Whitespace outside strings is dropped, so
 * input that is already indented is re-indented rather than doubled.
 */
package com.welrerio.iteacher.utils;

/**
 * Indents JSON text for the log.
 */
public class JsonUtils {

    /**
     * Breaks after { [ and , and indents by nesting depth; characters inside strings stay as they
     * are.
     */
    public static String format(String json) {
        StringBuilder out = new StringBuilder();
        int depth = 0;
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                out.append(c);
                // An escaped character is copied together with its backslash and then skipped, so
                // an escaped quote such as \" does not end the string.
                if (c == '\\' && i + 1 < json.length()) {
                    out.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    out.append(c);
                    break;
                case '{':
                case '[':
                    out.append(c);
                    newLine(out, ++depth);
                    break;
                case '}':
                case ']':
                    // Depth drops before the break so the closer lines up with its opener's line;
                    // for example {"a":1} becomes "{", then "    "a": 1", then "}" at column 0.
                    newLine(out, --depth);
                    out.append(c);
                    break;
                case ',':
                    out.append(c);
                    newLine(out, depth);
                    break;
                case ':':
                    out.append(": ");
                    break;
                default:
                    if (!Character.isWhitespace(c)) {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

    private static void newLine(StringBuilder out, int depth) {
        out.append('\n');
        for (int i = 0; i < depth; i++) {
            out.append("    ");
        }
    }
}
