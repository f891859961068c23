/*
 * Plays the three-draw game in DivinationMainFragment end to end. startGame goes from home through
 * the question screen, draw performs one round of pick, fly, swipe and result, and wait advances
 * the main looper in 100 ms steps. After three draws the test checks the result saved locally and
 * in the cloud, the reading count, and that the hint animation stops once the game is left; a
 * second test covers the quit dialog. find is also used by the other fragment tests to read a
 * cloud class synchronously.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 4: the game of three draws. */
@RunWith(RobolectricTestRunner.class)
public class DivinationMainFragmentTest {

    /**
     * Expects a logged-in user with home on screen; it casts whatever fragment is shown after the
     * question is entered, with no check.
     */
    static DivinationMainFragment startGame(DivinationMainActivity activity, String question) {
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        Screens.idle();
        StartFragment start = (StartFragment) Screens.shown(activity);
        start.questionInput.setText(question);
        start.completeButton.performClick();
        Screens.idle();
        return (DivinationMainFragment) Screens.shown(activity);
    }

    /** One draw: pick a tile, wait for it to fly to the strip, swipe the strip and wait for the result. */
    static void draw(DivinationMainFragment game) {
        Screens.idle();
        // Clicking the selected gallery tile draws it; its name and meaning are set during the
        // click, before any animation runs.
        int position = game.gallery.getSelectedItemPosition();
        game.gallery.performItemClick(game.gallery.getSelectedView(), position, 0);
        assertTrue(game.paiName.getText().toString().startsWith("【"));
        assertFalse(game.paiMeaning.getText().toString().isEmpty());
        // The two waits give the tile's flight to the strip, and then the result after the swipe,
        // time to finish before the next step.
        wait(4);
        Screens.drag(game.scrollView, 50, 100, 400, 100);
        wait(5);
    }

    /**
     * Runs seconds * 10 steps of 100 ms each: wait(4) moves the clock 4000 ms in 40 steps, running
     * the tasks and frames that fall due along the way.
     */
    static void wait(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void threeDrawsSaveTheResultAndUseAReading() {
        AVUser me = Screens.logIn("13900000020", "阿火");
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        // Frames run only as the test moves the clock: the hint arrow's animation loops for ever.
        ShadowChoreographer.setPaused(true);
        DivinationMainFragment game = startGame(activity, "问前程");

        draw(game);
        assertEquals(View.VISIBLE, game.againButton.getVisibility());
        // Each draw appends two characters to resultCode: 2 after the first draw, 6 after the
        // third.
        assertEquals(2, game.resultCode.length());
        game.againButton.performClick();
        draw(game);
        game.againButton.performClick();
        draw(game);
        Screens.idle();

        assertTrue(game.finished);
        assertEquals(6, game.resultCode.length());
        assertEquals(View.VISIBLE, game.infoText.getVisibility());
        // Saved locally and in the cloud, and the cloud id came back.
        assertEquals(1, AppDatabase.getInstance(activity).getDivinations("13900000020", activity).size());
        List<AVObject> saved = find("Divination");
        assertEquals(1, saved.size());
        assertEquals("问前程", saved.get(0).getString("question"));
        assertEquals(game.resultCode, saved.get(0).getString("result"));
        assertEquals(saved.get(0).getObjectId(), game.avId);
        // One of today's two readings is used.
        assertEquals(1, AVUser.getCurrentUser().getInt("divineLeftCount"));
        assertNotNull(AVUser.getCurrentUser().getDate("divineRecordDate"));

        // The hint arrow runs one loop, whatever the rounds, and it stops when the game is left.
        assertEquals(1, AnimationHandler.getAnimationCount());
        // Open own result: the private page of this reading.
        game.infoText.performClick();
        Screens.idle();
        assertEquals(0, AnimationHandler.getAnimationCount());
        PrivateInfoFragment info = (PrivateInfoFragment) Screens.shown(activity);
        // The private page receives the cloud id that came back from the save, together with the
        // question.
        assertEquals(saved.get(0).getObjectId(), info.getArguments().getString("avId"));
        assertEquals("问前程", info.getArguments().getString("question"));
    }

    @Test
    public void quittingAsksFirst() {
        Screens.logIn("13900000021", "阿水");
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        DivinationMainFragment game = startGame(activity, "问姻缘");
        // Cancel opens a confirm dialog rather than leaving at once.
        activity.findViewById(R.id.tv_divination_main_cancle).performClick();
        assertTrue(game.logoutDialog.isShowing());
        // Stay: the dialog closes, the game goes on.
        game.logoutDialog.findViewById(R.id.tv_user_logout_cancle).performClick();
        assertFalse(game.logoutDialog.isShowing());
        assertTrue(Screens.shown(activity) instanceof DivinationMainFragment);
        // Quit: back to home, past the question entry.
        activity.findViewById(R.id.tv_divination_main_cancle).performClick();
        game.logoutDialog.findViewById(R.id.tv_user_logout_logout).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);
        // Quitting before the third draw leaves nothing saved in the cloud.
        assertTrue(find("Divination").isEmpty());
    }

    /**
     * Starts the cloud query and idles so the callback has filled the list before it is returned;
     * callers index into it in the order the query returns.
     */
    static List<AVObject> find(String className) {
        final List<AVObject> found = new ArrayList<AVObject>();
        AVQuery.<AVObject>getQuery(className).findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        Screens.idle();
        return found;
    }
}

