/*
 * Maps each signature version to a lazily built, softly cached Signer. V1 builds a Sha1Signer
 * whose key is "V1", and UrlSigner later emits that key as the sver parameter.
 */
package com.tortemex.signature;

import com.tortemex.signature.v1.Sha1Signer;

import java.lang.ref.SoftReference;

/**
 * note:检验签名版本切换
 *
 */
public enum SignerVersion {

	V1(new SignerProvider(){
		@Override
		protected Signer create() {
			return new Sha1Signer("V1");
		}
	});

	private final SignerProvider provider;

	private SoftReference<Signer> cachedSigner;

	SignerVersion(SignerProvider provider){
		this.provider = provider;
	}

	/**
	 * Double-checked creation: the cache is read without the lock, then re-read under it before
	 * building. After the collector clears the SoftReference, the next call builds a fresh Signer.
	 */
	protected final Signer getInstance() {
		Signer sigerRef = null;
		if (cachedSigner == null) {
			sigerRef = null;
		} else {
			sigerRef = cachedSigner.get();
		}
		if (sigerRef == null) {
			synchronized (this) {
				if (cachedSigner == null) {
					sigerRef = null;
				} else {
					sigerRef = cachedSigner.get();
				}
				if (sigerRef == null) {
					sigerRef = provider.create();
					cachedSigner = new SoftReference<Signer>(sigerRef);
				}
			}
		}
		return sigerRef;
	}

}
