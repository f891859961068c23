/*
 * Runs UserApi's register and login requests through a real Volley queue against a local
 * UserServer. It then checks how the returned user is parsed, saved and logged out, and that a
 * failed avatar upload is reported. setUp starts the server on port 0, reads back the port it
 * bound, and points AppConfig.serverUrl at it. tearDown stops the queue and the server and
 * restores the url. send polls the main looper until the Reply holds either a response or an
 * error.
 */
package com.midevo.divination.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.midevo.divination.AppConfig;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.server.UserServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** UserApi against the server stand-in: sign up, log in, a wrong password, a failed avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    /**
     * AppConfig.serverUrl is static and shared, so the configured value is kept here and put back
     * in tearDown.
     */
    private String savedUrl;
    private Activity activity;
    private RequestQueue queue;

    @Before
    public void setUp() throws Exception {
        UserServer.start(0);
        savedUrl = AppConfig.serverUrl;
        AppConfig.serverUrl = "http://127.0.0.1:" + UserServer.getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real queue with its own worker threads, stopped in tearDown so they do not outlive the
        // test.
        queue = Volley.newRequestQueue(activity);
    }

    @After
    public void tearDown() {
        queue.stop();
        UserServer.stop();
        AppConfig.serverUrl = savedUrl;
    }

    /** Collects the reply or the error of one request. */
    static class Reply implements Response.Listener<JSONObject>, Response.ErrorListener {
        /**
         * Holds either a JSONObject or a VolleyError, whichever arrives; it stays null until then.
         */
        final AtomicReference<Object> result = new AtomicReference<>();

        @Override
        public void onResponse(JSONObject response) {
            result.set(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            result.set(error);
        }
    }

    /** Shows the progress dialog, sends, and waits (bounded) for the reply on the main looper. */
    private JSONObject send(UserApi.RequestHandle handle, Reply reply) throws Exception {
        handle.showProgressDialog(activity, android.R.string.dialog_alert_title, android.R.string.ok, false);
        // Polls at most 200 rounds of 25 ms, about 5 seconds; Volley delivers replies through the
        // main looper, so each round idles it to run any pending delivery.
        for (int i = 0; i < 200 && reply.result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An error reply fails here with the error in the message, instead of as a
        // ClassCastException on the next line.
        assertTrue("no reply: " + reply.result.get(), reply.result.get() instanceof JSONObject);
        return (JSONObject) reply.result.get();
    }

    @Test
    public void registerLoginAndWrongPassword() throws Exception {
        Reply r1 = new Reply();
        JSONObject registered = send(UserApi.registerUser("", "Tester", "secret1", "13800000000", "",
                queue, r1, r1), r1);
        // The phone and nickname passed to registerUser are expected back in the parsed user.
        UserInfo user = UserApi.parseUser(registered, activity);
        assertNotNull(user);
        assertEquals("13800000000", user.getPhone());
        assertEquals("Tester", user.getNickName());

        Reply r2 = new Reply();
        JSONObject loggedIn = send(UserApi.phoneLogin("13800000000", "secret1", queue, r2, r2), r2);
        UserInfo again = UserApi.parseUser(loggedIn, activity);
        assertNotNull(again);
        // Register and login yield the same userId, so both refer to one account on the server.
        assertEquals(user.getUserId(), again.getUserId());
        UserApi.saveUser(activity, again);
        UserApi.setCurrentUser(activity, again);
        assertTrue(UserApi.isLoggedIn(activity));
        // A freshly registered account is not marked purchased.
        assertFalse(UserApi.isPurchased(activity));

        Reply r3 = new Reply();
        JSONObject refused = send(UserApi.phoneLogin("13800000000", "wrong", queue, r3, r3), r3);
        // A wrong password still arrives as a JSON success reply, with message "false" and code
        // "0", which parseUser turns into null.
        assertNull(UserApi.parseUser(refused, activity));
        assertEquals("false", refused.getString("message"));
        assertEquals("0", refused.getString("code"));

        UserApi.logout(activity);
        assertFalse(UserApi.isLoggedIn(activity));
    }

    @Test
    public void failedAvatarUploadIsReported() {
        final AtomicReference<String> result = new AtomicReference<>("none");
        // Only buildRequestWithParam(null) can leave result null, so uploadImage must call it
        // synchronously when the file does not exist; buildRequest would instead set an "uploaded"
        // string.
        new UploadAvatarTask(activity, AppConfig.serverUrl + "/upload", new UserApi.StringRequestFactory() {
            public void buildRequest(String path) {
                result.set("uploaded " + path);
            }

            public void buildRequestWithParam(String path) {
                result.set(path);
            }
        }).uploadImage("/no/such/avatar.jpg");
        assertNull(result.get());
    }
}
