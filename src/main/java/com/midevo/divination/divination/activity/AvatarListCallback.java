/*
 * Handles the result of a comment query for one feed row. It checks that the row still shows the
 * same divination, caches the comments on the activity and fills the row's rightmost avatar slots
 * with distinct commenters. Each avatar that has a URL is loaded through AvatarLoadListener, which
 * falls back to the default icon.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one row's avatar slots from a comment query. On error, an empty list or a row now showing
 * another divination nothing changes, not even the background.
 */
class AvatarListCallback extends FindCallback<AVObject> {
  final CommentCountCallback holder;

  AvatarListCallback(CommentCountCallback holder) {
    this.holder = holder;
  }

  @Override
  public void done(List<AVObject> avObjects, AVException e) {
    // A row recycled for another divination is left to that divination's own request.
    if (e == null && holder.bgView.getTag() == holder.divination) {
      if (!avObjects.isEmpty()) {
        holder.bgView.setBackgroundResource(holder.adapter.stickImages[holder.position]);

        // Caches the fetched comments under the divination's source id on the adapter's activity.
        holder.adapter.activity.commentsByDivination.put(holder.divination.getSourceId(),
            avObjects);
        // With index 5, filling starts at slot 0, and the first comment's text is shown in the
        // content view.
        if (holder.index == 5) {
          AVObject avObject = avObjects.get(0);
          holder.contentView.setText(avObject.getString("content"));
        }
        int length = avObjects.size();
        //用不重复的评论者头像填满剩余的位置
        List<String> objectIds = new ArrayList<>();
        // Slots run from 5 - index up to 4. With index 3 and commenters A, A, B, C, A goes to slot
        // 2, B to 3 and C to 4, and the second A is skipped.
        int slot = 5 - holder.index;
        for (int i = 0; i < length && slot < 5; i++) {
          AVUser user = avObjects.get(i).getAVUser("user");
          String userId = user.getObjectId();
          if (!objectIds.contains(userId)) {
            holder.avatars[slot].setBorderColor(holder.adapter.borderColors[slot]);
            holder.avatars[slot].setVisibility(View.VISIBLE);
            String url = user.getString("headImgUrl");
            if (!TextUtils.isEmpty(url)) {
              ImageLoader.getInstance().displayImage(url, holder.avatars[slot],
                  new AvatarLoadListener(this, slot));
            } else {
              holder.avatars[slot].setImageResource(R.drawable.icon_default);
            }
            objectIds.add(userId);
            slot++;
          }
        }
      }
    }
  }
}
