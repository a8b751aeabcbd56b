package com.tortemex.news2.plutus.core;

/**
 * Holds no members, and is final so it cannot be extended.
 */
public final class Constants {

}
