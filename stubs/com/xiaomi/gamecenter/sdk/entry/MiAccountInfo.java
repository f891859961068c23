// Stand-in for the Xiaomi game-center MiAccountInfo: the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid;
    private final String sessionId;

    public MiAccountInfo(String uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "MiAccountInfo[" + uid + "]";
    }
}
