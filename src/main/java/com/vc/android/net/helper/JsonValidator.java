package com.vc.android.net.helper;

/**
 * 检查文本是否为语法正确的JSON（RFC 8259，严格：键必须带双引号，不允许多余的字符）。
 * 每次检查用一个新的实例，如 new JsonValidator().validate(text)。
 */
public class JsonValidator {

    private String mInput;
    private int mPos;

    /**
     * null、空白或语法错误时返回 false
     */
    public boolean validate(String input) {
        if (input == null) {
            return false;
        }
        mInput = input;
        mPos = 0;
        try {
            if (!value()) {
                return false;
            }
            skipWhitespace();
            return mPos == mInput.length();
        } catch (StackOverflowError e) {
            // 嵌套过深
            return false;
        }
    }

    private boolean value() {
        skipWhitespace();
        if (mPos >= mInput.length()) {
            return false;
        }
        char c = mInput.charAt(mPos);
        switch (c) {
            case '{':
                return object();
            case '[':
                return array();
            case '"':
                return string();
            case 't':
                return literal("true");
            case 'f':
                return literal("false");
            case 'n':
                return literal("null");
            default:
                return number();
        }
    }

    private boolean object() {
        mPos++; // '{'
        skipWhitespace();
        if (peek() == '}') {
            mPos++;
            return true;
        }
        while (true) {
            skipWhitespace();
            if (peek() != '"' || !string()) {
                return false;
            }
            skipWhitespace();
            if (peek() != ':') {
                return false;
            }
            mPos++;
            if (!value()) {
                return false;
            }
            skipWhitespace();
            char c = peek();
            mPos++;
            if (c == '}') {
                return true;
            }
            if (c != ',') {
                return false;
            }
        }
    }

    private boolean array() {
        mPos++; // '['
        skipWhitespace();
        if (peek() == ']') {
            mPos++;
            return true;
        }
        while (true) {
            if (!value()) {
                return false;
            }
            skipWhitespace();
            char c = peek();
            mPos++;
            if (c == ']') {
                return true;
            }
            if (c != ',') {
                return false;
            }
        }
    }

    private boolean string() {
        mPos++; // '"'
        while (mPos < mInput.length()) {
            char c = mInput.charAt(mPos++);
            if (c == '"') {
                return true;
            }
            if (c < 0x20) {
                return false;
            }
            if (c == '\\') {
                if (mPos >= mInput.length()) {
                    return false;
                }
                char e = mInput.charAt(mPos++);
                if (e == 'u') {
                    for (int i = 0; i < 4; i++) {
                        if (mPos >= mInput.length() || Character.digit(mInput.charAt(mPos++), 16) < 0) {
                            return false;
                        }
                    }
                } else if ("\"\\/bfnrt".indexOf(e) < 0) {
                    return false;
                }
            }
        }
        return false;
    }

    private boolean literal(String word) {
        if (mInput.startsWith(word, mPos)) {
            mPos += word.length();
            return true;
        }
        return false;
    }

    private boolean number() {
        if (peek() == '-') {
            mPos++;
        }
        if (peek() == '0') {
            mPos++;
        } else if (!digits()) {
            return false;
        }
        if (peek() == '.') {
            mPos++;
            if (!digits()) {
                return false;
            }
        }
        char c = peek();
        if (c == 'e' || c == 'E') {
            mPos++;
            if (peek() == '+' || peek() == '-') {
                mPos++;
            }
            if (!digits()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 至少一位数字
     */
    private boolean digits() {
        int start = mPos;
        while (mPos < mInput.length() && mInput.charAt(mPos) >= '0' && mInput.charAt(mPos) <= '9') {
            mPos++;
        }
        return mPos > start;
    }

    private char peek() {
        return mPos < mInput.length() ? mInput.charAt(mPos) : '\0';
    }

    private void skipWhitespace() {
        while (mPos < mInput.length()) {
            char c = mInput.charAt(mPos);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                return;
            }
            mPos++;
        }
    }
}
