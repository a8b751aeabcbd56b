/*
 * Static helper that signs a URL with the V1 signer. If signing throws anything, including on a
 * malformed URL, it appends a fixed name=value pair instead. A null input stays null.
 */
package com.tortemex.signature;

public class US {
	
	private static final UrlSigner signer = new UrlSigner(SignerVersion.V1);
	
	public static String s(String urlString) {
		String signedUrl;
		try{
			signedUrl = signer.signUrl(urlString);
		}catch (Throwable e) {
			if(urlString == null){
				signedUrl = null;
			} else {
				StringBuilder buf = new StringBuilder(urlString);
				if(urlString.indexOf("?") < 0){
					buf.append("?");
				}
				signedUrl = buf.append("&").append("3bea3ef12d").append("=").append("beb2ce9a9").toString();
			}
		}
		return signedUrl;
	}
}
