// Stand-in for the Xiaomi game-center pay listener (obfuscated com.xiaomi.gamecenter.sdk.m): a(code) ends a payment, 0 = paid.
package com.xiaomi.gamecenter.sdk;

public interface m {
    void a(int code);
}
