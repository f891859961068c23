package com.midevo.divination.divination.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.AVUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/** Data put into the AVOS stand-in before a screen opens, and running what the screens posted. */
final class Cloud {
    private Cloud() {
    }

    /** Signs a user up; the stand-in makes it the current user. */
    static AVUser user(String name) {
        AVUser user = new AVUser();
        user.setUsername(name);
        user.setPassword("secret");
        user.put("nickName", "nick-" + name);
        user.put("phoneNum", "13800000000");
        user.signUpInBackground(null);
        return user;
    }

    /** A published divination of the owner, as the game and the publish step store it. */
    static AVObject divination(AVUser owner, String question, boolean published) {
        AVObject d = new AVObject("Divination");
        d.put("divination_id", UUID.randomUUID().toString());
        d.put("user", owner);
        d.put("question", question);
        d.put("result", "上上中平下下");
        d.put("pais", "[]");
        d.put("score", "1,2,3");
        d.put("master_answer", "");
        d.put("isPublished", published);
        d.put("isEileen", false);
        d.put("isRead", true);
        d.put("orderNo", 0);
        d.saveInBackground();
        return d;
    }

    static AVObject comment(AVUser by, AVObject divination, String content) {
        AVObject c = new AVObject("Comment");
        c.put("commentId", UUID.randomUUID().toString());
        c.put("content", content);
        c.put("user", by);
        c.put("divination", divination);
        c.put("isRead", false);
        c.saveInBackground();
        return c;
    }

    /** No readings left today: the count is used up and the record date is now. */
    static void noReadingsLeft(AVUser user) {
        user.put("divineLeftCount", 0);
        user.put("divineRecordDate", new Date());
        user.saveInBackground();
    }

    /** The stored objects of a class that have key == value, as the stand-in's server holds them. */
    static List<AVObject> find(String className, String key, Object value) {
        final List<AVObject> found = new ArrayList<AVObject>();
        AVQuery<AVObject> query = AVQuery.getQuery(className);
        if (key != null) {
            query.whereEqualTo(key, value);
        }
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** A finger pulling a list down from its top, far enough to start its refresh. */
    static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, 50 + 150 * Math.min(i, 2), 0));
        }
    }
}
