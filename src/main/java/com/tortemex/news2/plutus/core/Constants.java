package com.tortemex.news2.plutus.core;

/**
 * Holds the ad layer's failure kinds, and is final so it cannot be extended.
 */
public final class Constants {

    /**
     * Failure kinds; each is a bare constant with no message or code attached.
     */
    public enum ERROR {
        ERROR_MISSING_ARG,
        ERROR_MISSING_SELECT,
        ERROR_CONNECTION,
        ERROR_SELECT_NOT_FOUND,
        ERROR_EXECUTION
    }
}
