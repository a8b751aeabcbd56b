/*
 * Holds request settings: charset defaults to UTF-8 and method to GET.
 */
package com.jaltavia.util;

public final class HttpSender {
    
    public String charset = "UTF-8";
    
    public RequestMethod requestMethod = RequestMethod.GET;

    public enum RequestMethod {
        GET, POST
    }
}
