/*
 * Tests the question-entry screen that the welcome screen's start button opens for a logged-in
 * user. Each test fills the in-process cloud store and logs in before building the main activity,
 * then reaches the screen through openStart. The checks follow the complete button as the input
 * text changes, the suggestion tap counted in the cloud, and where complete and cancel lead.
 */
package com.midevo.divination.divination.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.divination.activity.DivinationMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the question entry, with suggestions from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    /**
     * Clicks start and idles so the fragment change and the suggestion load can run; if a gate
     * kept another screen in the content container, the cast throws.
     */
    private StartFragment openStart(DivinationMainActivity activity) {
        activity.findViewById(R.id.tv_divination_welcome_start_game).performClick();
        Screens.idle();
        return (StartFragment) Screens.shown(activity);
    }

    @Test
    public void suggestionsFillTheInputAndCompleteStartsTheGame() {
        // Saved before the activity is built so the screen's load finds them; the test expects row
        // 0 to be the question with orderNo 1.
        question("问事业", 1);
        question("问财运", 2);
        Screens.logIn("13900000010", "阿金");
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        StartFragment start = openStart(activity);

        assertEquals(2, start.questionList.getAdapter().getCount());
        assertFalse(start.completeButton.isClickable());
        start.questionList.getChildAt(0).performClick();
        Screens.idle();
        assertEquals("问事业", start.questionInput.getText().toString());
        assertTrue(start.completeButton.isClickable());
        // Sums the clicks field over every suggestion record, so 1 means one click in all, the row
        // tap above.
        assertEquals(1, clicksInCloud());

        start.completeButton.performClick();
        Screens.idle();
        DivinationMainFragment game = (DivinationMainFragment) Screens.shown(activity);
        assertEquals("问事业", game.getArguments().getString("question"));
    }

    @Test
    public void clearedInputDisablesCompleteAndCancelGoesBack() {
        Screens.logIn("13900000011", "阿银");
        DivinationMainActivity activity = Screens.host(Screens.type(0));
        StartFragment start = openStart(activity);
        start.questionInput.setText("问健康");
        assertTrue(start.completeButton.isClickable());
        // No idle comes between setText and the checks, so the button state must follow each text
        // change at once.
        start.questionInput.setText("");
        assertFalse(start.completeButton.isClickable());

        activity.findViewById(R.id.tv_divination_start_cancle).performClick();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof VersionTwoWelcomeFragment);
    }

    private static void question(String text, int order) {
        AVObject q = new AVObject("Divination_Questions");
        q.put("question", text);
        q.put("orderNo", order);
        q.saveInBackground();
    }

    /**
     * Queries every suggestion record, idles so the posted callback can fill found, then adds up
     * their clicks; if the callback has not run by then, the sum is 0.
     */
    private static int clicksInCloud() {
        final List<AVObject> found = new ArrayList<AVObject>();
        AVQuery.<AVObject>getQuery("Divination_Questions").findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                found.addAll(list);
            }
        });
        Screens.idle();
        int clicks = 0;
        for (AVObject q : found) {
            clicks += q.getInt("clicks");
        }
        return clicks;
    }
}
