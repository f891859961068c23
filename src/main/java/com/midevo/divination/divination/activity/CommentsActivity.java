/*
 * Shows the current user's received comments in a pull-to-refresh list. On creation it marks all
 * of the user's comments as read through a cloud function, wires the home button, and asks
 * CloudApi.findReplies to load replies into a callback bound to this activity. Each row comes from
 * the inner CommentsAdapter. It draws the commenter's round avatar and one line of HTML text made
 * of the nickname, a grey label and the comment body, and attaches a click listener that carries
 * that comment object.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.ViewFinder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsActivity extends Activity {
    PullToRefreshListView commentsList;
    private TextView homeButton;

    List<AVObject> comments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews, because the findViewById calls there only find
        // views once the content view exists.
        setContentView(R.layout.activity_comments);
        setupViews();
    }

    private void setupViews() {
        Map params = new HashMap();
        // AVUser.getCurrentUser() is dereferenced directly, so a logged-in user is expected here.
        // The cloud call passes no callback, so its result is never observed and setup continues
        // without waiting for it.
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        //将所有评论置为已读
        AVCloud.callFunctionInBackground("setCommentsReadByUserId", params, null);


        homeButton = (TextView)findViewById(R.id.tv_divination_comments_home);
        homeButton.setOnClickListener(new CloseClickListener(this));

        commentsList = (PullToRefreshListView)findViewById(R.id.plv_my_comments);
        // Loading starts in the background before the refresh listener is registered.
        // PULL_FROM_START limits refreshing to a pull down from the top of the list.
        CloudApi.findReplies(new CommentsLoadCallback(this));
        commentsList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        commentsList.setOnRefreshListener(new CommentsRefreshListener(this));



    }

    class CommentsAdapter extends BaseAdapter{
        final CommentsActivity activity = CommentsActivity.this;

        // Round avatar display options
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(180, 1))
                .build();

        private List<AVObject> comments;
        public CommentsAdapter(List<AVObject> comments)
        {
            this.comments = comments;

        }
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Only a missing row is inflated. Because the parent is null, the root's XML layout
            // attributes are not applied.
            if(view==null){
                view = LayoutInflater.from(CommentsActivity.this).inflate(R.layout.rl_comments_item, null);
            }
            ImageView headImage = (ImageView) ViewFinder.findCachedView(view, R.id.img_comments_item_head_img);
            TextView contentView = (TextView) ViewFinder.findCachedView(view, R.id.tv_comments_item_content);

            AVObject comment = comments.get(i);
            String content = comment.getString("content");


            AVUser avUser = comment.getAVUser("user");
            String headImgUrl = avUser.getString("headImgUrl");
            String nickName = avUser.getString("nickName");

            if(!TextUtils.isEmpty(headImgUrl)){
                ImageLoader.getInstance().displayImage(headImgUrl,headImage,displayOptions);
            }else{
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.comments_head_img_default,headImage,displayOptions);
            }
            // The nickname and the body are concatenated into markup that Html.fromHtml parses, so
            // only the label text between them is tinted.
            contentView.setText(Html.fromHtml(nickName+"<font color='#b9b3a6'>评论了你："+"</font>"+content));
            view.setOnClickListener(new CommentDivinationClickListener(this,comment));

            return view;
        }
    }

}
