package com.tortemex.news2.plutus.android.view;

/**
 * The states a video ad player goes through.
 */
public enum VideoStatus {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PREPARED,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_STOP,
    STATE_ERROR
}
