package com.tortemex.signature;

/**
 * Signs the query of a URL: the signature of a query string, and the key (version) it was made
 * with, which UrlSigner appends as "sver".
 */
public interface Signer {

    String computeSignature(String args);

    String getKey();
}
