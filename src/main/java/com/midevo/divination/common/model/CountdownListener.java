package com.midevo.divination.common.model;

/**
 * Run on the main thread by a countdown handler, once per tick or once when the countdown ends.
 */
public interface CountdownListener {
    void onCountdown();
}
