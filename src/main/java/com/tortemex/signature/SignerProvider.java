/*
 * Abstract factory that each SignerVersion constant overrides to build its own Signer.
 */
package com.tortemex.signature;

abstract class SignerProvider {

	protected abstract Signer create();
}
