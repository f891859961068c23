/*
 * Volley listener that applies a payment-status response to a UserInfo and then persists it. Only
 * a trade_state of exactly "0" marks the user purchased, both on the object and in the cloud user
 * record through CloudApi.markPurchased. After that the user is saved and made current, and
 * refreshRequest tells the caller to update.
 */
package com.midevo.divination.common.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.midevo.divination.common.model.UserInfo;

final class TradeStateListener implements com.android.volley.Response.Listener<JSONObject> {
    final UserInfo user;
    final Context context;
    final UserApi.ApiRequestSet callback;

    TradeStateListener(UserInfo user, Context context, UserApi.ApiRequestSet callback) {
        this.user = user;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response.has("trade_state")) {
            try {
                String tradeState = response.getString("trade_state");
                if ("0".equals(tradeState)) {
                    user.setPurchased(true);
                    CloudApi.markPurchased("YES");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs for every response, with or without trade_state, so saving and setting the current
        // user happen even when nothing changed.
        UserApi.saveUser(context, user);
        UserApi.setCurrentUser(context, user);
        if (callback != null) {
            callback.refreshRequest();
        }
    }
}
