/*
 * Checks the public divination page. It covers showing the divination, posting comments and
 * replies, deleting one's own comment, login gating, the share button and the rating dialog. Each
 * test makes cloud rows, opens the page through pageIntent and open(), then acts through send().
 * Every action is followed by Cloud.idle() before the cloud rows and the activity's own list are
 * checked. The last user made with Cloud.user is the one who acts, unless AVUser.logOut() clears
 * it.
 */
package com.midevo.divination.divination.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the public page: comments, reply, delete, share, rating. */
@RunWith(RobolectricTestRunner.class)
public class DivinationInfoPublicActivityTest {

    /** The extras the feed row sends (WelcomeItemClickListener). */
    static Intent pageIntent(AVObject d, AVUser owner) {
        // The master answer "大吉" is read back from the page later; the empty time and the fixed
        // result and tip strings are only sample values the page must accept.
        return new Intent().putExtra("question", d.getString("question"))
                .putExtra("divinationId", d.getString("divination_id")).putExtra("avId", d.getObjectId())
                .putExtra("userId", owner.getUsername()).putExtra("userName", owner.getString("nickName"))
                .putExtra("time", "").putExtra("masterAnswer", "大吉").putExtra("result", "上上,中平")
                .putExtra("tip", "一@#二").putExtra("avUserId", owner.getObjectId());
    }

    /**
     * Builds and resumes the page, then waits so the comment query that starts on open has
     * finished before the test looks at the list.
     */
    private static DivinationInfoPublicActivity open(Intent intent) {
        DivinationInfoPublicActivity activity = Robolectric.buildActivity(DivinationInfoPublicActivity.class, intent)
                .setup().get();
        Cloud.idle();
        return activity;
    }

    /**
     * Types the text, presses publish and waits, so a caller can check the result straight away.
     */
    private static void send(DivinationInfoPublicActivity activity, String text) {
        activity.commentInput.setText(text);
        activity.findViewById(R.id.tv_divination_info_comment_publish).performClick();
        Cloud.idle();
    }

    @Test
    public void pageShowsTheDivinationAndACommentIsPosted() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        // "reader" is made after "owner", and the posted comment's user is expected to be reader.
        AVUser reader = Cloud.user("reader");
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        assertEquals("问前程", ((TextView) activity.findViewById(R.id.tv_divination_info_publish_question)).getText().toString());
        assertEquals("大吉", ((TextView) activity.findViewById(R.id.tv_divination_info_publish_master_anster)).getText().toString());

        send(activity, "会好的");
        List<AVObject> comments = Cloud.find("Comment", "content", "会好的");
        assertEquals(1, comments.size());
        assertEquals(reader.getObjectId(), comments.get(0).getAVUser("user").getObjectId());
        // The page's own list grows by the posted comment, on top of the zero it loaded.
        assertEquals(1, activity.comments.size());
        // The owner now has an unread comment on the divination.
        assertEquals(false, Cloud.find("Divination", "objectId", d.getObjectId()).get(0).getBoolean("isRead"));
    }

    @Test
    public void tappedCommentIsRepliedTo() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        // A comment made before the page opens gives the list a row 0 to tap.
        AVObject first = Cloud.comment(owner, d, "多谢");
        Cloud.user("reader");
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        ListView list = activity.commentListView;
        // Tapping a comment row selects it as the reply target for the next send.
        list.getAdapter().getView(0, null, list).performClick();
        send(activity, "不客气");
        AVObject reply = Cloud.find("Comment", "content", "不客气").get(0);
        // The reply points to the tapped comment through its "comment" field.
        assertEquals(first.getObjectId(), reply.getAVObject("comment").getObjectId());
    }

    @Test
    public void commentAndReplyThatFailToSaveAreNotShownAsPosted() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        Cloud.comment(owner, d, "多谢");
        Cloud.user("reader");
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        // Offline is switched on after the page has loaded its one comment, so only the sends
        // fail.
        AVOSCloud.setTestOffline(true);
        send(activity, "会好的");
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        ListView list = activity.commentListView;
        list.getAdapter().getView(0, null, list).performClick();
        send(activity, "不客气");
        // Two toasts, one for the failed comment and one for the failed reply.
        assertEquals(2, ShadowToast.shownToastCount());
        // The list still holds only the comment loaded on open; neither failed post was added.
        assertEquals(1, activity.comments.size());
    }

    @Test
    public void replyToANicknameWithABracketIsSent() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        Cloud.user("reader");
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        // The reply state as ReplyClickListener leaves it, for the nickname "小(明".
        activity.refreshPending = false;
        activity.replyTarget = "小(明";
        activity.commentInput.setText("@小(明 谢谢");
        // The send listener is called directly on the publish button rather than through a click.
        new PublicSendClickListener(activity).onClick(activity.publishCommentButton);
        Cloud.idle();
        // The stored content is the text after the "@小(明 " prefix, so the reply went through.
        assertEquals(1, Cloud.find("Comment", "content", "谢谢").size());
    }

    @Test
    public void ownCommentIsDeleted() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        Cloud.comment(owner, d, "删掉我");
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        ListView list = activity.commentListView;
        // The delete icon only acts on the signed-in user's own comment; here owner is both the
        // commenter and the current user.
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_del_comment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // In this confirm dialog, the negative button is the one that deletes.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Cloud.idle();
        assertEquals(0, Cloud.find("Comment", null, null).size());
        // The empty-list tip shows again once the last comment is gone.
        assertEquals(View.VISIBLE, activity.noCommentTip.getVisibility());
    }

    @Test
    public void commentWithoutLoginOpensLogin() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        // Logging out before the page opens means any send must first send the user to log in.
        AVUser.logOut();
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        send(activity, "路过");
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Cloud.find("Comment", null, null).size());
    }

    @Test
    public void emptyCommentIsNotSent() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        send(activity, "");
        // An empty input is dropped before any request is made.
        assertEquals(0, Cloud.find("Comment", null, null).size());
    }

    @Test
    public void shareAndRating() {
        AVUser owner = Cloud.user("owner");
        AVObject d = Cloud.divination(owner, "问前程", true);
        DivinationInfoPublicActivity activity = open(pageIntent(d, owner));
        activity.findViewById(R.id.img_divination_info_publish_share).performClick();
        // The feedback dialog is shown by hand so its option can be clicked.
        activity.feedbackDialog.show();
        activity.feedbackDialog.findViewById(R.id.tv_dialog_feedback_2).performClick();
        Cloud.idle();
        // The second option writes 3 into the row's disLiked field.
        assertEquals(3, Cloud.find("Divination", "objectId", d.getObjectId()).get(0).getInt("disLiked"));
        // Picking an option closes the dialog.
        assertTrue(!activity.feedbackDialog.isShowing());
    }
}
