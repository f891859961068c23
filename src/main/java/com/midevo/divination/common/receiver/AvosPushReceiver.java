/*
 * Turns incoming push broadcasts into status-bar notifications, with behaviour chosen by the
 * intent action. Each handled action parses the JSON string in the extra "com.avos.avoscloud.Data"
 * and copies alert, title and message into this receiver's fields. The test action builds and
 * posts its notification at once, with a tap target picked from the payload's type. The comment
 * and master-answer actions instead start a background lookup of the divination record and pass
 * this receiver to CommentFindCallback or MasterAnswerFindCallback. Those callbacks read the
 * receiver's fields when the query finishes, so the fields are state shared between onReceive and
 * the callbacks.
 */
package com.midevo.divination.common.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.AvosReceiverActivity;
import com.midevo.divination.divination.activity.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 收到服务器发给的推送
 */

public class AvosPushReceiver extends BroadcastReceiver {
    private static final String TAG = "AvosPushReceiver";
    /**
     * Ticker, title and body text for the notification. They are instance fields rather than
     * locals so the find callbacks can still read them after onReceive has returned.
     */
    String alertText = "牙牌占卜";
    String titleText = "牙牌占卜";
    String messageText = "牙牌占卜";
    /**
     * Divination key taken from the payload. The comment and master-answer branches reset it to
     * empty for each push, and only a non-empty value starts a query.
     */
    String divinationId = "";
    /**
     * Push kind used by the test action. It stays "none" unless a payload supplies a type, and any
     * value other than "url" or "text" sends the tap to WelcomeActivity.
     */
    private String type = "none";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "启动avosReceiver");
        // A null intent carries neither action nor data, so nothing is posted.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if ("com.midevo.divination".equals(action)) {
            try {
                String jsonData = intent.getExtras().getString("com.avos.avoscloud.Data");
                if (jsonData != null) {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // Defaults are set before the payload is read, so a missing key falls back to
                    // comment wording rather than to text left over from an earlier push on this
                    // instance.
                    alertText = "您有一条新的评论。";
                    titleText = "牙牌占卜—您收到一条新评论";
                    messageText = "您有一条新的评论。";
                    divinationId = "";
                    if (jsonObject.has("alert")) {
                        alertText = jsonObject.getString("alert");
                    }
                    if (jsonObject.has("title")) {
                        titleText = jsonObject.getString("title");
                    }
                    if (jsonObject.has("message")) {
                        messageText = jsonObject.getString("message");
                    }
                    if (jsonObject.has("divinationId")) {
                        divinationId = jsonObject.getString("divinationId");
                    }
                    // No query and no notification follow when the key is missing or empty. For
                    // example, a payload of {"alert":"a"} only updates the text fields.
                    if (!TextUtils.isEmpty(divinationId)) {
                        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
                        query.whereEqualTo("divination_id", divinationId).include("user");
                        // The find runs in the background. The notification is posted later by the
                        // callback, and only if a matching record comes back.
                        query.findInBackground(new CommentFindCallback(this, context));
                    }
                }
            } catch (JSONException e) {
                // A payload that is not valid JSON ends handling here without any notification.
                e.printStackTrace();
            }
        } else if ("com.midevo.divination.push.test".equals(action)) {
            // Unlike the other two branches, this one does not reset the text fields. Any key
            // absent from the payload keeps the field's previous value.
            String jsonData = intent.getExtras().getString("com.avos.avoscloud.Data");
            if (jsonData != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    if (jsonObject.has("alert")) {
                        alertText = jsonObject.getString("alert");
                    }
                    if (jsonObject.has("title")) {
                        titleText = jsonObject.getString("title");
                    }
                    if (jsonObject.has("message")) {
                        messageText = jsonObject.getString("message");
                    }
                    if (jsonObject.has("type")) {
                        type = jsonObject.getString("type");
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    // The extras depend on the type. For example, {"type":"url","url":"u"} gives
                    // type="url" and url="u". With "text", pushTitle and pushContent are added,
                    // using "" for a missing key. Any other type adds nothing beyond the type
                    // itself.
                    switch (type) {
                        case "url":
                            String url = "";
                            if (jsonObject.has("url")) {
                                url = jsonObject.getString("url");
                            }
                            bundle.putString("url", url);
                            break;
                        case "text":
                            String pushTitle = "";
                            if (jsonObject.has("pushTitle")) {
                                pushTitle = jsonObject.getString("pushTitle");
                            }
                            String pushContent = "";
                            if (jsonObject.has("pushContent")) {
                                pushContent = jsonObject.getString("pushContent");
                            }
                            bundle.putString("pushTitle", pushTitle);
                            bundle.putString("pushContent", pushContent);
                            break;

                    }
                    Intent activityIntent;
                    // Only "url" and "text" pushes open AvosReceiverActivity. Everything else,
                    // including the default "none", opens WelcomeActivity.
                    if ("url".equals(type) || "text".equals(type)) {
                        activityIntent = new Intent(context, AvosReceiverActivity.class);
                    } else {
                        activityIntent = new Intent(context, WelcomeActivity.class);
                    }
                    activityIntent.putExtras(bundle);
                    // The uptime, truncated to int, serves as the request code, so two pushes sent
                    // at different moments get separate pending intents. Because of this,
                    // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
                    // notification.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context,
                            (int) SystemClock.uptimeMillis(),
                            activityIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationManager nm = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // 创建一个Noticifation
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setAutoCancel(true);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setOngoing(false);
                    builder.setTicker(alertText);
                    builder.setContentTitle(titleText);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        builder.setContentText(messageText);
                    } else {
                        builder.setContentText(messageText);
                    }
                    builder.setSmallIcon(R.drawable.icon);
                    builder.setContentIntent(pendingIntent);
                    // The drawable id is used as the notification id. A later notify with the same
                    // id from this receiver or from either callback replaces the one shown now
                    // instead of adding another.
                    nm.notify(R.drawable.icon, builder.build());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        } else if ("com.midevo.divination.masteranswer".equals(action)) {
            // This branch follows the same steps as the comment branch. It differs only in the
            // master-answer default texts, an empty default message and the callback that builds
            // the notification.
            try {
                String jsonData = intent.getExtras().getString("com.avos.avoscloud.Data");
                if (jsonData != null) {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    alertText = "您收到一条大师解签";
                    titleText = "您收到一条大师解签";
                    messageText = "";
                    divinationId = "";
                    if (jsonObject.has("alert")) {
                        alertText = jsonObject.getString("alert");
                    }
                    if (jsonObject.has("title")) {
                        titleText = jsonObject.getString("title");
                    }
                    if (jsonObject.has("message")) {
                        messageText = jsonObject.getString("message");
                    }
                    if (jsonObject.has("divinationId")) {
                        divinationId = jsonObject.getString("divinationId");
                    }
                    if (!TextUtils.isEmpty(divinationId)) {
                        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
                        query.whereEqualTo("divination_id", divinationId).include("user");
                        query.findInBackground(new MasterAnswerFindCallback(this, context));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
