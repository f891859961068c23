/*
 * Checks that a push sent to the owner's channel posts exactly one notification, and that the
 * notification's content intent opens the screen chosen by the push's action and type. setUp saves
 * an owner and one divination, then subscribes the device under the owner's object id. push
 * targets installations on that channel, and each test reads back the single notification and the
 * intent it would start. The comment and master-answer tests expect extras taken from the stored
 * divination. The console tests build AvosReceiverActivity from the intent and check which of its
 * views are shown.
 */
package com.midevo.divination.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.PushService;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.AvosReceiverActivity;
import com.midevo.divination.divination.activity.DivinationInfoPublicActivity;
import com.midevo.divination.divination.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes sent through the cloud stand-in to this device's installation reach AvosPushReceiver
 * (declared in the manifest) and post a notification that opens the right screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AvosPushReceiverTest {
    /**
     * The application whose NotificationManager is inspected; it is also the context passed to
     * PushService.subscribe.
     */
    private Application app;
    private String ownerId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AVUser owner = new AVUser();
        owner.setUsername("owner");
        owner.put("nickName", "Owner");
        owner.saveInBackground();
        // Read right after saveInBackground with no idle in between; this id is both the
        // subscribed channel and the value expected in the avUserId extra.
        ownerId = owner.getObjectId();
        // This device belongs to the owner: its installation listens on the owner's channel.
        PushService.subscribe(app, ownerId, WelcomeActivity.class);
        // The comment test expects this record's question to come back in the opened intent,
        // although the push payload carries only the divinationId d1.
        AVObject divination = new AVObject("Divination");
        divination.put("divination_id", "d1");
        divination.put("user", owner);
        divination.put("question", "Will it rain?");
        divination.put("result", "上上");
        divination.put("master_answer", "Yes");
        divination.saveInBackground();
        // Runs the tasks the background saves posted, so the owner and divination exist before any
        // test pushes.
        idle();
    }

    /**
     * Under Robolectric's paused main looper, posted tasks run only when the looper is idled, so
     * every background call here is followed by this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a push the way the app's senders do: to the installations on the owner's channel. */
    private void push(JSONObject data) {
        // Matches the installations whose channels include ownerId, which is the channel
        // subscribed in setUp.
        AVQuery<AVInstallation> query = AVInstallation.getQuery();
        query.whereEqualTo("channels", ownerId);
        AVPush push = new AVPush();
        push.setData(data);
        push.setPushToAndroid(true);
        push.setPushToIOS(true);
        push.setQuery(query);
        // With a null callback, a failed send shows up only as a missing notification, which
        // onlyNotification's size check catches.
        push.sendInBackground(null);
        idle();
        // Idled a second time so that work queued while the first pass runs also completes before
        // the notification is read.
        idle();
    }

    /**
     * Fails the test unless exactly one notification was posted, which catches both a lost push
     * and a duplicate; returns that notification.
     */
    private Notification onlyNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    /**
     * The intent Robolectric recorded for the notification's PendingIntent, which is what tapping
     * it would start.
     */
    private static Intent opened(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void commentPushOpensPublicPage() throws Exception {
        // The plain action com.midevo.divination is expected to open the public page with type 4,
        // filled from the stored divination and its owner.
        push(new JSONObject().put("alert", "您有一条新的评论。").put("title", "牙牌占卜")
                .put("message", "nice").put("action", "com.midevo.divination").put("divinationId", "d1"));
        Notification n = onlyNotification();
        assertEquals("牙牌占卜", shadowOf(n).getContentTitle());
        Intent intent = opened(n);
        assertEquals(DivinationInfoPublicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("type", 0));
        assertEquals("d1", intent.getStringExtra("divinationId"));
        assertEquals("Will it rain?", intent.getStringExtra("question"));
        // userId carries the owner's username "owner", while avUserId below carries the cloud
        // object id.
        assertEquals("owner", intent.getStringExtra("userId"));
        assertEquals(ownerId, intent.getStringExtra("avUserId"));
    }

    @Test
    public void masterAnswerPushOpensPublicPage() throws Exception {
        // The masteranswer action maps to type 2, and the payload's message "Yes" is expected back
        // as the masterAnswer extra.
        push(new JSONObject().put("alert", "您收到一条大师解签").put("title", "牙牌占卜—您收到一条大师解签")
                .put("message", "Yes").put("action", "com.midevo.divination.masteranswer")
                .put("divinationId", "d1"));
        Intent intent = opened(onlyNotification());
        assertEquals(DivinationInfoPublicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals("Yes", intent.getStringExtra("masterAnswer"));
    }

    @Test
    public void consoleTextPushShowsTitleAndText() throws Exception {
        // For the push.test action with type text, the activity is built from the opened intent;
        // pushTitle and pushContent must reach the two text views, and the web view must stay
        // hidden.
        push(new JSONObject().put("action", "com.midevo.divination.push.test").put("type", "text")
                .put("pushTitle", "News").put("pushContent", "Hello"));
        Intent intent = opened(onlyNotification());
        assertEquals(AvosReceiverActivity.class.getName(), intent.getComponent().getClassName());
        AvosReceiverActivity activity = Robolectric.buildActivity(AvosReceiverActivity.class, intent).setup().get();
        assertEquals("News", ((TextView) activity.findViewById(R.id.tv_push_title)).getText().toString());
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.tv_push_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.wb_push).getVisibility());
    }

    @Test
    public void consoleUrlPushShowsPage() throws Exception {
        // Type url works the other way round: the url is loaded into the web view and the text
        // block is hidden.
        push(new JSONObject().put("action", "com.midevo.divination.push.test").put("type", "url")
                .put("url", "http://example.com/news"));
        Intent intent = opened(onlyNotification());
        AvosReceiverActivity activity = Robolectric.buildActivity(AvosReceiverActivity.class, intent).setup().get();
        assertEquals("http://example.com/news",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.wb_push)).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_push_text).getVisibility());
    }

    @Test
    public void consoleOtherPushOpensWelcome() throws Exception {
        // Any other type, here update, falls through to WelcomeActivity; assertNotNull comes first
        // so that a missing component fails with a clear assertion instead of a
        // NullPointerException.
        push(new JSONObject().put("action", "com.midevo.divination.push.test").put("type", "update"));
        Intent intent = opened(onlyNotification());
        assertNotNull(intent.getComponent());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
    }
}
