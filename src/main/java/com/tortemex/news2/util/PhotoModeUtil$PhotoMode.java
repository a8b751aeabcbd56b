package com.tortemex.news2.util;

/**
 * Picks whether list images are shown or hidden.
 */
public enum PhotoModeUtil$PhotoMode {
    VISIBLE_PATTERN, // 有图模式
    INVISIBLE_PATTERN // 无图模式
}
