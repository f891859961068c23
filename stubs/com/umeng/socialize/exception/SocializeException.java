// Stand-in for Umeng social's SocializeException: an authorisation or share error.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
