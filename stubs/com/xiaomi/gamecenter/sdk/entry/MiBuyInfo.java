// Stand-in for the Xiaomi game-center MiBuyInfo: what a payment buys (setters kept under their obfuscated names).
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String productCode;
    private int amount;
    private String cpUserInfo;
    private String cpOrderId;

    public void b(String productCode) {
        this.productCode = productCode;
    }

    public void a(int amount) {
        this.amount = amount;
    }

    public void c(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void a(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    @Override
    public String toString() {
        return "MiBuyInfo[" + cpOrderId + " " + productCode + " " + amount + " " + cpUserInfo + "]";
    }
}
