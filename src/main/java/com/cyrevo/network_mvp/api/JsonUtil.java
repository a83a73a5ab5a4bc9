/*
 * Provides two string helpers for showing JSON text. formatJson re-indents the text one character
 * at a time. decodeUnicode turns backslash escapes, including backslash-u with four hex digits,
 * back into characters.
 */
package com.cyrevo.network_mvp.api;

public class JsonUtil {
    /**
     * 显示(格式化)json字符串
     */
    public static String formatJson(String str) {
        if (str == null || "".equals(str)) return "";
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        // Nesting depth; it is not clamped, so an extra closing bracket drives it below zero, and
        // addIndentBlank then appends nothing.
        int indent = 0;
        for (int i = 0; i < str.length(); i++) {
            last = current;
            current = str.charAt(i);

            // Quotes are not tracked, so brackets and commas inside string values get line breaks
            // too. Example: {"a":1,"b":[2]} becomes { / tab "a":1, / tab "b":[ / two tabs 2 / tab
            // ] / }, each slash being a newline.
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma directly after a backslash stays on the same line.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        // x is advanced inside the loop. A trailing backslash, or fewer than four hex digits,
        // makes charAt throw StringIndexOutOfBoundsException, and a null input throws
        // NullPointerException at length().
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if(aChar == '\\'){
                aChar = theString.charAt(x++);
                if(aChar == 'u'){
                    // Read the xxxx
                    int value=0;
                    for (int i=0; i<4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                // Each hex digit shifts the value left by four bits; for example,
                                // the digits 0, 0, 4, 1 give 0x41, which is 65 and is appended as
                                // 'A'.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a': case 'b': case 'c':
                            case 'd': case 'e': case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A': case 'B': case 'C':
                            case 'D': case 'E': case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");

                        }

                    }
                    outBuffer.append((char)value);
                }else{
                    // Only t, r, n and f are mapped; any other escaped character, such as a quote
                    // or a backslash, is kept without its leading backslash.
                    if (aChar == 't'){
                        aChar = '\t';
                    }else if (aChar == 'r'){
                        aChar = '\r';
                    }else if (aChar == 'n'){
                        aChar = '\n';
                    }else if (aChar == 'f'){
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            }else{
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }
}
