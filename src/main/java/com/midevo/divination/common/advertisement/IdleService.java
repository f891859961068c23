/*
 * IntentService whose handler does nothing, so intents sent to it are simply ignored.
 */
package com.midevo.divination.common.advertisement;

import android.app.IntentService;
import android.content.Intent;

public class IdleService extends IntentService {

    public IdleService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

}
