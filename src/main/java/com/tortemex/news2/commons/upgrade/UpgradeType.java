package com.tortemex.news2.commons.upgrade;

/**
 * The two kinds of upgrade: Atmosphere (the user is asked) and Ground (downloaded quietly).
 */
public enum UpgradeType {
    Atmosphere, Ground
}
