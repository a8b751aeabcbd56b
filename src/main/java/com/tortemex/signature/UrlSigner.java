/*
 * Rebuilds a URL with its query string and appends sver (the signer key) and sig (a signature of
 * the raw query). The signer is fetched once from the given SignerVersion at construction.
 */
package com.tortemex.signature;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * note:url签名方法
 *
 */
public final class UrlSigner{

	private final Signer s;

	protected UrlSigner(SignerVersion sv) {
		this.s = sv.getInstance();
	}

	public final String signUrl(String url) throws MalformedURLException {
		URL u = new URL(url);
		String q = u.getQuery();
		if (q == null)
			q = "";
		String sgn = ((Signer) s).computeSignature(q);
		String key = ((Signer) s).getKey();
		StringBuilder builder = new StringBuilder();
		builder.append(u.getProtocol()).append("://").append(u.getAuthority())
		.append(u.getPath()).append("?").append(q);
		if (q.length() > 0)
			builder.append('&');
		builder.append("sver").append('=').append(key).append('&')
				.append("sig").append('=').append(sgn);
		return builder.toString();
	}

}
