/*
 * Checks the question screen that lists the cloud's suggested questions. Two suggestion rows are
 * saved before the activity starts, so the list can show them once Cloud.idle() returns. Tapping a
 * row must copy its text into the question field and raise that row's own click count. The
 * complete button then opens the game screen with the question as an extra, or refuses blank
 * input.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the question screen with the cloud's suggestions. */
@RunWith(RobolectricTestRunner.class)
public class DivinationGameStartActivityTest {

    /**
     * Builds one Divination_Questions row with a zero click count; orderNo gives the row's place
     * in the suggestions, and the save starts before any activity is built.
     */
    private static AVObject question(String text, int order) {
        AVObject q = new AVObject("Divination_Questions");
        q.put("question", text);
        q.put("orderNo", order);
        q.put("clicks", 0);
        q.saveInBackground();
        return q;
    }

    @Test
    public void tappedSuggestionIsTheQuestionOfTheGame() throws Exception {
        Cloud.user("player");
        AVObject first = question("问事业", 1);
        question("问姻缘", 2);
        // setup() runs the whole create-start-resume cycle, so the screen has asked for its
        // suggestions before the next line runs.
        DivinationGameStartActivity activity = Robolectric.buildActivity(DivinationGameStartActivity.class).setup().get();
        Cloud.idle();
        ListView list = activity.questionList;
        // Two rows were saved, so two rows are expected.
        assertEquals(2, list.getAdapter().getCount());

        // Position 0 is the row with orderNo 1, "问事业".
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("问事业", activity.questionEdit.getText().toString());
        // The tapped question's own cloud row counts the tap.
        assertEquals(1, Cloud.find("Divination_Questions", "objectId", first.getObjectId()).get(0).getInt("clicks"));

        // The question field now holds the tapped text, and that text is what the game screen must
        // receive.
        activity.findViewById(R.id.tv_divination_start_complete).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DivinationGameMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("问事业", next.getStringExtra("question"));
    }

    @Test
    public void emptyQuestionStartsNothing() {
        Cloud.user("player");
        DivinationGameStartActivity activity = Robolectric.buildActivity(DivinationGameStartActivity.class).setup().get();
        Cloud.idle();
        // Three spaces still count as empty, so the check must trim before testing.
        activity.questionEdit.setText("   ");
        activity.findViewById(R.id.tv_divination_start_complete).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The toast is the only feedback; no activity is started.
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
    }
}
