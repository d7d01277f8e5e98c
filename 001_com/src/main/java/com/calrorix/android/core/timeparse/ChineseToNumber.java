package com.calrorix.android.core.timeparse;

public class ChineseToNumber {
    /**
     * Maps each Chinese numeral to one digit and leaves other characters as they are. 十 gives '1';
     * getNumber reads 十 by its neighbours, so "十五" becomes "15", "二十" becomes "20", and "十" alone becomes "10".
     */
    public static char getChar(char c) {
        switch (c) {
        case '零':
            return '0';
        case '〇':
            return '0';
        case '一':
            return '1';
        case '二':
            return '2';
        case '两':
            return '2';
        case '三':
            return '3';
        case '四':
            return '4';
        case '五':
            return '5';
        case '六':
            return '6';
        case '七':
            return '7';
        case '八':
            return '8';
        case '九':
            return '9';
        case '十':
            return '1';
        }
        return c;
    }
    
    public static String getNumber(String value) {
        // A null value gives an empty string.
        String s = "";
        if (value!= null) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '十') {
                    if (i == 0 || !isDigitChar(value.charAt(i - 1))) {
                        s += '1';
                    }
                    if (i + 1 >= value.length() || !isDigitChar(value.charAt(i + 1))) {
                        s += '0';
                    }
                } else {
                    s += getChar(c);
                }
            }
        }
        return s;
    }

    private static boolean isDigitChar(char c) {
        return c != '十' && Character.isDigit(getChar(c));
    }
}
