/*
 * Follows the same row-fill logic as AvatarListCallback, but the row state comes as constructor
 * arguments. On success with comments, it sets the background, caches the comments by source id
 * and shows the first comment as the title when count is 5. It fills slots 5 - count to 4 with
 * distinct commenters through WelcomeRowImageListener.
 */
package com.midevo.divination.divination.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.grobas.view.PolygonImageView;

class WelcomeRowCallback extends FindCallback<AVObject> {
  final WelcomeActivity.WelcomeFeedAdapter adapter;
  final LinearLayout layout;
  final int row;
  final Divination divination;
  final int count;
  final TextView title;
  final PolygonImageView[] images;

  WelcomeRowCallback(WelcomeActivity.WelcomeFeedAdapter adapter, LinearLayout layout, int row, Divination divination, int count, TextView title, PolygonImageView[] images) {
    this.adapter = adapter;
    this.layout = layout;
    this.row = row;
    this.divination = divination;
    this.count = count;
    this.title = title;
    this.images = images;
  }

  @Override
  public void done(List<AVObject> avObjects, AVException e) {
    // A row recycled for another divination is left to that divination's own request.
    if (e == null && layout.getTag() == divination) {
      // Errors and empty results leave the background, title and avatars as they were.
      if (!avObjects.isEmpty()) {
        layout.setBackgroundResource(adapter.stickImages[row]);

        adapter.activity.commentsByDivination.put(divination.getSourceId(), avObjects);
        if (count == 5) {
          title.setText(avObjects.get(0).getString("content"));
        }
        int length = avObjects.size();
        //用不重复的评论者头像填满剩余的位置
        List<String> objectIds = new ArrayList<>();
        // For example, count 2 fills slots 3 and 4; if every comment has the same user, only slot
        // 3 is filled and slot 4 is left untouched.
        int slot = 5 - count;
        for (int i = 0; i < length && slot < 5; i++) {
          AVUser user = avObjects.get(i).getAVUser("user");
          String userId = user.getObjectId();
          if (!objectIds.contains(userId)) {
            images[slot].setBorderColor(adapter.borderColors[slot]);
            images[slot].setVisibility(View.VISIBLE);
            String url = user.getString("headImgUrl");
            // A missing or empty headImgUrl shows the default icon without starting a load.
            if (!TextUtils.isEmpty(url)) {
              ImageLoader.getInstance().displayImage(url, images[slot],
                      new WelcomeRowImageListener(this, slot));
            } else {
              images[slot].setImageResource(R.drawable.icon_default);
            }
            objectIds.add(userId);
            slot++;
          }
        }
      }
    }
  }
}
