// Stand-in for the IM SDK's checked exception (com.hyphenate.exceptions.HyphenateException).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
