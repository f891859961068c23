// Stand-in for the Xiaomi game-center platform (obfuscated com.xiaomi.gamecenter.sdk.f): billing stand-in;
// login gives a stand-in account, a payment ends cancelled (unpaid) unless a test set it paid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class f {
    /** Pay result code: the user cancelled the payment. */
    static final int PAY_CANCELLED = -18004;

    private static f instance;
    private static volatile boolean testPaid;

    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    /** Test-only: lets a test answer payments as paid. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    /** getInstance */
    public static synchronized f a() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** Login: signs the stand-in account in. */
    public void a(Activity activity, final l listener) {
        final MiAccountInfo account = new MiAccountInfo(uid, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(0, account);
            }
        });
    }

    /** Pay: no pay service, so the payment ends cancelled. */
    public void a(Activity activity, MiBuyInfo buyInfo, final m listener) {
        final int code = testPaid ? 0 : PAY_CANCELLED;
        Log.d("MiCommplatform", "pay " + buyInfo + " -> " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(code);
            }
        });
    }
}
