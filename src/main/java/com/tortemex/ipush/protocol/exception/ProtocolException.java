package com.tortemex.ipush.protocol.exception;

/**
 * A push packet could not be read or written: too few bytes, a bad length or an unknown type.
 */
public class ProtocolException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProtocolException(String message) {
        super(message);
    }
}
