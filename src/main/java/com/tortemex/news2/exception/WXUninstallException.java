package com.tortemex.news2.exception;

/**
 * Thrown by a WeChat share when WeChat is not installed or too old for the share API; ShareHelper
 * turns it into the "WeChat not installed" hint.
 */
public class WXUninstallException extends Exception {
    private static final long serialVersionUID = 1L;

    public WXUninstallException() {
        super("WeChat is not installed or does not support sharing");
    }
}
