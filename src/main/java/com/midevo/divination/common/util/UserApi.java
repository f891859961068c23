/*
 * Client for the app's own account server. The static methods build JSON requests against
 * AppConfig.serverUrl and either queue them at once or return a RequestHandle that queues them
 * behind a progress dialog. The signed-in user lives in a static cache backed by the user_info
 * preferences: getCurrentUser loads it lazily, saveUser writes the preference, and setCurrentUser
 * replaces only the cache. logout clears both and tells the server. A login therefore needs both
 * setCurrentUser and saveUser for the user to survive a restart.
 */
package com.midevo.divination.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.AppConfig;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * Client of the app's own server (AppConfig.serverUrl): verify codes, sign-up, phone and
 * third-party login, passwords, profile and account state. Keeps the current user in the app's
 * preferences.
 */
public class UserApi {
    /**
     * Preference file and key under which the user's JSON is stored.
     */
    private static final String PREFS = "user_info";
    private static final String KEY_USER = "user";
    /**
     * Null means either not loaded yet or no user, and getCurrentUser then tries the preferences
     * again.
     */
    private static UserInfo currentUser;

    /** Callbacks of the account requests: refresh, avatar and login steps. */
    public interface ApiRequestSet {
        void refreshRequest();

        void avatarRequest();

        void loginRequest();
    }

    /** Callbacks of an avatar upload: the uploaded file's path, or null when the upload failed. */
    public interface StringRequestFactory {
        void buildRequest(String path);

        void buildRequestWithParam(String path);
    }

    /** Callbacks of an image fetch: the image stream, or no image. */
    public interface RequestFactory {
        void createRequestFromStream(InputStream stream);

        void createRequest();
    }

    /**
     * A request not sent yet: showProgressDialog shows a progress dialog and sends it; the dialog
     * closes when the reply or the error arrives.
     */
    public static class RequestHandle {
        final RequestQueue queue;
        final String url;
        final JSONObject body;
        final Response.Listener<JSONObject> listener;
        final Response.ErrorListener errorListener;

        RequestHandle(RequestQueue queue, String url, JSONObject body,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            this.queue = queue;
            this.url = url;
            this.body = body;
            this.listener = listener;
            this.errorListener = errorListener;
        }

        /**
         * Each call queues a new request, so calling it twice sends the request twice and shows
         * two dialogs.
         */
        public void showProgressDialog(Context context, int titleRes, int msgRes, boolean cancelable) {
            final LoadingDialog dialog = LoadingDialog.show(context, context.getString(titleRes),
                    context.getString(msgRes), true, cancelable);
            // requestVerifyCode passes a null body and the other builders a JSON object. The
            // wrappers close the dialog before the caller's listener runs.
            queue.add(new AuthJsonRequest(url, body, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    dismiss(dialog);
                    listener.onResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismiss(dialog);
                    // Called without a check, so the handle needs a non-null errorListener.
                    errorListener.onErrorResponse(error);
                }
            }));
        }

        private static void dismiss(LoadingDialog dialog) {
            // dismiss throws IllegalArgumentException once the showing activity's window is gone;
            // catching it keeps a late reply from crashing the app.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the screen that showed it is gone
            }
        }
    }

    private static String url(String path) {
        // Plain concatenation: the path, which starts with a slash, is appended right after
        // serverUrl as is.
        return AppConfig.serverUrl + path;
    }

    /**
     * Takes alternating keys and values: body("phone", p, "password", w) gives
     * {"phone":p,"password":w}. Keys must be Strings at even positions. An odd count makes the
     * last key read past the end and throw ArrayIndexOutOfBoundsException, and a null value drops
     * its key.
     */
    private static JSONObject body(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // The pairs put before the failing one stay in the returned object.
            e.printStackTrace();
        }
        return json;
    }

    /** Type 1 asks a code for signing up, type 2 for finding a password. */
    public static RequestHandle requestVerifyCode(String phone, int type, RequestQueue queue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Phone and type go into the URL path unencoded; for example, phone "123" with type 1
        // gives /common/user/verify_code/123/1.
        return new RequestHandle(queue, url("/common/user/verify_code/" + phone + "/" + type), null,
                listener, errorListener);
    }

    public static RequestHandle registerUser(String unionId, String nickName, String password,
            String phone, String headImgUrl, RequestQueue queue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Null arguments are left out of the body, since put drops null values.
        return new RequestHandle(queue, url("/common/user/register"),
                body("unionId", unionId, "nickName", nickName, "password", password, "phone", phone,
                        "headImgUrl", headImgUrl), listener, errorListener);
    }

    /** Phone and password login. */
    public static RequestHandle phoneLogin(String phone, String password, RequestQueue queue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        return new RequestHandle(queue, url("/common/user/login"),
                body("phone", phone, "password", password), listener, errorListener);
    }

    public static RequestHandle resetPassword(String phone, String code, String newPassword,
            RequestQueue queue, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        return new RequestHandle(queue, url("/common/user/reset_password"),
                body("phone", phone, "code", code, "password", newPassword), listener, errorListener);
    }

    public static void changePassword(String userId, String oldPassword, String newPassword,
            RequestQueue queue, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Queued at once without a dialog, so the caller gives its own feedback while it runs.
        queue.add(new AuthJsonRequest(url("/common/user/change_password"),
                body("userId", userId, "oldPassword", oldPassword, "newPassword", newPassword),
                listener, errorListener));
    }

    /** Login through Weibo or WeChat ("weibo" / "wechat"); the server creates the user on first use. */
    public static void thirdPartyLogin(String nickName, String headImgUrl, String platform,
            String openId, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, RequestQueue queue) {
        // Also queued at once, with platform sent as given; SocialDataListener, for example,
        // passes "weibo".
        queue.add(new AuthJsonRequest(url("/common/user/third_party_login"),
                body("nickName", nickName, "headImgUrl", headImgUrl, "platform", platform,
                        "openId", openId), listener, errorListener));
    }

    public static void updateUserProfile(UserInfo user, RequestQueue queue,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // PUT to the user's own path with the whole record from toJson, so null fields are left
        // out of the body.
        queue.add(new AuthMethodJsonRequest(Request.Method.PUT,
                url("/common/user/profile/" + user.getUserId()), user.toJson(), listener,
                errorListener));
    }

    /** Fetches the account's purchase state into the current user, then calls back refreshRequest. */
    public static void retrieveAccount(Context context, RequestQueue queue, String username,
            String secret, ApiRequestSet callback) {
        // Username and secret are URL-encoded because they sit in the path and query. The listener
        // gets the user cached at call time, read before the request is queued.
        queue.add(new AuthJsonRequest(url("/common/user/trade_state/" + Uri.encode(username)
                + "?secret=" + Uri.encode(secret)),
                null, new TradeStateListener(getCurrentUser(context), context, callback),
                new CallbackErrorListener(callback)));
    }

    /** The user in a server reply, or null when the reply carries no user. */
    public static UserInfo parseUser(JSONObject json, Context context) {
        // Reads the given object itself, so the user fields must sit at its top level; a reply
        // without userId gives null.
        return UserInfo.fromJson(json);
    }

    /** Stores the user in the app's preferences. */
    public static void saveUser(Context context, UserInfo user) {
        // Writes asynchronously with apply and leaves the cache untouched, so setCurrentUser is
        // also needed when another user is already cached.
        prefs(context).edit().putString(KEY_USER, user.toJson().toString()).apply();
    }

    public static void setCurrentUser(Context context, UserInfo user) {
        // Replaces only the cache. Without saveUser, the user is gone after a process restart, and
        // setting null here makes the next getCurrentUser reload the stored user.
        currentUser = user;
    }

    /** The signed-in user, or null. */
    public static UserInfo getCurrentUser(Context context) {
        if (currentUser == null) {
            // After the first successful read, the cache is used until logout or setCurrentUser
            // changes it.
            String stored = prefs(context).getString(KEY_USER, null);
            if (stored != null) {
                try {
                    // Stored JSON without a userId gives null, so the preferences are read again
                    // on the next call.
                    currentUser = UserInfo.fromJson(new JSONObject(stored));
                } catch (JSONException e) {
                    // Unparseable stored text is logged and treated as no user.
                    e.printStackTrace();
                }
            }
        }
        return currentUser;
    }

    public static boolean isLoggedIn(Context context) {
        return getCurrentUser(context) != null;
    }

    public static boolean isPurchased(Context context) {
        UserInfo user = getCurrentUser(context);
        // False both when there is no user and when the user's purchased flag is off.
        return user != null && user.isPurchased();
    }

    /** Forgets the user here and ends its session on the server. */
    public static void logout(Context context) {
        UserInfo user = getCurrentUser(context);
        // The server is told only when a user is known and the application's queue exists; the
        // local logout below happens in every case.
        if (user != null && DivinationApplication.requestQueue != null) {
            DivinationApplication.requestQueue.add(new AuthJsonRequest(url("/common/user/logout"),
                    body("userId", user.getUserId(), "token", user.getToken()),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                        }
                    }, null));
        }
        // Cleared only after the request is built, because the request needs the user's id and
        // token.
        currentUser = null;
        // With the key removed, later getCurrentUser calls find nothing and return null.
        prefs(context).edit().remove(KEY_USER).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
