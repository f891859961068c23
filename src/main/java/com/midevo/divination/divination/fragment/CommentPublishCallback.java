/*
 * Handles the saved object returned after posting a comment; a null object changes nothing. It
 * clears the input and appends the comment to the fragment's shared list, then refreshes the
 * adapter or creates the first one. When the poster is not the divination's owner, it sends a push
 * to the owner's channel. It then asks for a fresh count, which CommentCountCallback turns into
 * the title and list height. Last, it updates the "feedback" preferences that decide whether the
 * rating prompt appears.
 */
package com.midevo.divination.divination.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Comment;

import org.json.JSONException;
import org.json.JSONObject;

class CommentPublishCallback implements CloudApi.ResultCallback<AVObject> {
    /**
     * Click listener that started the post; holds the fragment and the divination's ids used
     * below.
     */
    final CommentPublishListener listener;

    CommentPublishCallback(CommentPublishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(AVObject object) {
        if (object != null) {
            this.listener.fragment.commentInput.setText("");
            Comment comment = new Comment(object);
            // The adapter wraps this same list, so adding here and notifying is enough to show the
            // new row.
            this.listener.fragment.comments.add(comment);
            if (this.listener.fragment.commentAdapter != null) {
                this.listener.fragment.commentAdapter.notifyDataSetChanged();
            } else {
                // Created here only when no adapter exists yet; CommentCountCallback tests this
                // field before sizing the list.
                this.listener.fragment.commentAdapter = this.listener.fragment.new CommentAdapter(this.listener.fragment.comments);
                this.listener.fragment.commentListView.setAdapter(this.listener.fragment.commentAdapter);
            }
            // userId holds the owner's username, so an owner commenting on their own divination
            // sends no push.
            if (!this.listener.userId.equals(AVUser.getCurrentUser().getUsername())) {
                AVQuery<AVInstallation> pushQuery = AVInstallation.getQuery();
                // Targets installations subscribed to a channel named by the owner's cloud user
                // id.
                pushQuery.whereEqualTo("channels", this.listener.avUserId);
                Log.d("推送频道id", this.listener.avUserId);
                JSONObject pushData = new JSONObject();
                try {
                    pushData.put("alert", "您有一条新的评论。");
                    pushData.put("title", "牙牌占卜");
                    pushData.put("action", "com.midevo.divination");
                    pushData.put("divinationId", this.listener.divinationId);
                    pushData.put("sound", "cheering.caf");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AVPush push = new AVPush();
                push.setData(pushData);
                push.setPushToAndroid(true);
                push.setPushToIOS(true);
                push.setQuery(pushQuery);
                push.sendInBackground(new PushSendCallback(this));
            }
            CloudApi.countComments(this.listener.avId, new CommentCountCallback(this));
            SharedPreferences prefs = this.listener.fragment.getActivity().getSharedPreferences("feedback", Context.MODE_APPEND);
            boolean finished = prefs.getBoolean("finished", false);
            int ignoreCount = prefs.getInt("ignore", 0);
            boolean firstPublish = prefs.getBoolean("isFirstPublish", true);
            SharedPreferences.Editor editor = prefs.edit();
            // Show the feedback prompt on the first published comment after it was ignored twice
            if (ignoreCount == 2 && firstPublish && !finished) {
                this.listener.fragment.feedbackDialog.show();
            }
            // Cleared on every successful publish, so the condition above can be met by one
            // publish at most. If a publish happens before the second ignore, the prompt is never
            // shown from here.
            editor.putBoolean("isFirstPublish", false);
            editor.commit();
        }
    }
}
