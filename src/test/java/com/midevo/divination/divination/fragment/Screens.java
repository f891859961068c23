package com.midevo.divination.divination.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import java.time.Duration;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the screen tests: the host, the cloud data and the wait for callbacks. */
final class Screens {
    private Screens() {
    }

    static DivinationMainActivity host(Intent intent) {
        if (AVUser.getCurrentUser() == null) {
            UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), null);
        }
        DivinationMainActivity activity = Robolectric.buildActivity(DivinationMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static Intent type(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        return intent;
    }

    /** Runs what was posted over 0.3 s of clock, giving background loads (images) time to finish. */
    static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(DivinationMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frgment_main_content);
    }

    /** Signs up and so logs in a user in the cloud stand-in. */
    static AVUser logIn(String username, String nickName) {
        AVUser user = new AVUser();
        user.setUsername(username);
        user.setPassword("secret");
        user.put("nickName", nickName);
        user.signUpInBackground(null);
        // The app's own account of the same user: as the own server gives it, a numeric id and the
        // phone as its name.
        UserInfo local = new UserInfo();
        local.setUserId("1");
        local.setUsername(username);
        local.setNickName(nickName);
        UserApi.setCurrentUser(RuntimeEnvironment.getApplication(), local);
        return user;
    }

    /** A user who has used up today's readings. */
    static void noReadingsLeft(AVUser user) {
        user.put("divineLeftCount", 0);
        user.put("divineRecordDate", new Date());
        user.saveInBackground();
    }

    static AVObject divination(AVUser owner, String question, String result, boolean published) {
        AVObject d = new AVObject("Divination");
        d.put("divination_id", "ID-" + question.hashCode());
        d.put("user", owner);
        d.put("question", question);
        d.put("result", result);
        d.put("pais", "[[1-2]]");
        d.put("score", "3,4,5");
        d.put("master_answer", "");
        d.put("isPublished", published);
        d.put("isEileen", false);
        d.put("isRead", true);
        d.put("orderNo", 0);
        d.saveInBackground();
        return d;
    }

    /** A finger drag over a view, from one point to another, in a few moves. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
