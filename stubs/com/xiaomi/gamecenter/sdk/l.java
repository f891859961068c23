// Stand-in for the Xiaomi game-center login listener (obfuscated com.xiaomi.gamecenter.sdk.l): a(code, account) ends a login, 0 = signed in.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface l {
    void a(int code, MiAccountInfo account);
}
