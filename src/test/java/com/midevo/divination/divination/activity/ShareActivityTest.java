/*
 * Checks that sharing a result poster gives the player more readings. A WeChat-moments share adds
 * them directly. A Sina share goes through an editor screen that counts characters and lets the
 * user zoom the image, and adds them only when sent. Cancelling leaves the count at zero. Each
 * test starts the player with no readings left and reads divineLeftCount back from the player's
 * _User row.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.activity.SinaShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12: sharing the poster; a completed share grants the extra readings. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static Intent shareIntent() {
        // The poster bitmap is set statically before the share screen is built.
        ShareActivity.setShareBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        return new Intent().putExtra("tag", "divination").putExtra("question", "问前程")
                .putExtra("result", "上上中平下下").putExtra("shareTitle", "分享给朋友解签");
    }

    private static int readingsLeft() {
        // Reads the count from the cloud's _User row for "player", not from any value the activity
        // holds.
        return Cloud.find("_User", "username", "player").get(0).getInt("divineLeftCount");
    }

    @Test
    public void weixinShareGrantsReadings() {
        AVUser player = Cloud.user("player");
        Cloud.noReadingsLeft(player);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, shareIntent()).setup().get();
        activity.findViewById(R.id.tv_share_circle).performClick();
        Cloud.idle();
        // From zero, a completed share brings the count to 2.
        assertEquals(2, readingsLeft());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sinaShareGoesThroughTheEditor() {
        AVUser player = Cloud.user("player");
        Cloud.noReadingsLeft(player);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shareIntent()).setup().get();
        share.findViewById(R.id.tv_share_sina).performClick();
        Cloud.idle();
        Intent editorIntent = shadowOf(share).getNextStartedActivity();
        assertEquals(SinaShareActivity.class.getName(), editorIntent.getComponent().getClassName());
        // The editor's starting text is the question.
        assertEquals("问前程", editorIntent.getStringExtra("content"));

        SinaShareActivity editor = Robolectric.buildActivity(SinaShareActivity.class, editorIntent).setup().get();
        TextView counter = (TextView) editor.findViewById(R.id.tv_sina_share_counter);
        // The counter shows the characters left out of 140: the content "问前程" uses 3, leaving 137.
        assertEquals(String.valueOf(140 - 3), counter.getText().toString());
        // Zoom preview in and out.
        editor.findViewById(R.id.img_sina_share).performClick();
        // Tapping the thumbnail shows the large preview.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_sina_share_big).getVisibility());
        editor.findViewById(R.id.img_sina_share_big).performClick();
        // The longer idle gives the preview time to reach GONE before the check.
        Cloud.idle(1000);
        assertEquals(View.GONE, editor.findViewById(R.id.img_sina_share_big).getVisibility());

        editor.findViewById(R.id.tv_sina_share_send).performClick();
        Cloud.idle();
        // Sending from the editor gives the same 2 readings as the direct share.
        assertEquals(2, readingsLeft());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelSendsNothing() {
        Cloud.noReadingsLeft(Cloud.user("player"));
        // The editor is started on its own with the extras it reads, and no share screen comes
        // first.
        Intent intent = new Intent().putExtra("content", "问前程").putExtra("title", "问前程").putExtra("targetUrl", "");
        SinaShareActivity editor = Robolectric.buildActivity(SinaShareActivity.class, intent).setup().get();
        editor.findViewById(R.id.tv_sina_share_cancel).performClick();
        Cloud.idle();
        assertTrue(editor.isFinishing());
        // Cancelling closes the editor and adds no readings.
        assertEquals(0, readingsLeft());
    }
}
