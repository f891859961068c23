package com.midevo.divination.common.util;

/**
 * Told whether a removal succeeded.
 */
public interface RemovalCallback {
    void done(boolean successful);
}
