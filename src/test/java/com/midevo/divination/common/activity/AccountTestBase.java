/*
 * Before each account screen test it starts UserServer, points AppConfig.serverUrl at its port,
 * and clears the current user and UserSettingActivity's static flags. After the test it stops the
 * server and puts them back. Subclasses drive screens with type and click, then poll the main
 * looper with await, awaitStarted or awaitToast until replies from network threads have landed.
 */
package com.midevo.divination.common.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.midevo.divination.AppConfig;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.server.UserServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared by the account screen tests: the own-server stand-in, waiting for replies, toasts. */
public abstract class AccountTestBase {
    /**
     * Holds AppConfig.serverUrl from before the test; stopServer puts it back so other test
     * classes see the original address.
     */
    private String savedUrl;

    @Before
    public void startServer() throws Exception {
        UserServer.start(0);
        savedUrl = AppConfig.serverUrl;
        AppConfig.serverUrl = "http://127.0.0.1:" + UserServer.getPort();
        // Every test starts logged out, whatever the previous test left behind.
        UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), null);
        // These static flags outlive activities, so they are reset here; a login test sets
        // needRefresh and checks that the close button clears it.
        UserSettingActivity.needRefresh = false;
        UserSettingActivity.skipInit = false;
    }

    @After
    public void stopServer() {
        UserServer.stop();
        AppConfig.serverUrl = savedUrl;
        // Drops AVAnalytics config values a test may have set, so they do not leak into the next
        // test.
        AVAnalytics.setTestConfigParam("more_apps", null);
        AVAnalytics.setTestConfigParam("about_divination", null);
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs at most 400 rounds of idle, then a 20 ms sleep, which is about 8 s of waiting; the
        // sleep is skipped once the condition holds, and the assert below reports a timeout.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                Thread.sleep(20);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The next activity the screen starts, waited for. */
    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Peeks so that waiting leaves the intent in place; getNextStartedActivity then removes
        // it, so a later call waits for the next one.
        await("a started activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // The message is built once, so it names the latest toast at call time, not at timeout;
        // the null check covers the time before any toast shows.
        await("toast \"" + text + "\" (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text));
    }

    /** Hands two crops to the screen in a row, so the second cancels the first load; waits until no dialog shows. */
    protected static void cropTwice(Consumer<Intent> crop) throws InterruptedException {
        // The same 300×300 bitmap intent is passed twice; the 5 ms gap lets the first load begin
        // before the second arrives.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        crop.accept(cropped);
        Thread.sleep(5);
        crop.accept(cropped);
        // Checks every dialog shown so far, so one left open by the cancelled first load also
        // fails the wait.
        await("saving dialogs closed", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
    }

    protected static String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper so the work the click posts runs before the caller's next step.
     */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user signed up on the own server as the sign-up screen does; returns the server's reply. */
    protected static JSONObject registerOnServer(String phone, String password, String nickName) throws Exception {
        // An empty unionId and headImgUrl match a plain phone sign-up.
        JSONObject body = new JSONObject().put("unionId", "").put("nickName", nickName)
                .put("password", password).put("phone", phone).put("headImgUrl", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl + "/common/user/register").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here on an error status, so a refused registration fails the
        // test instead of returning JSON.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
