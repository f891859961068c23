/*
 * Handles a tap on a row in the user's own divination list. If the row's image is visible, the tap
 * only hides it. Otherwise the divination at the stored position is copied into a Bundle and opens
 * the public or the private detail screen, depending on whether it is published.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.midevo.divination.divination.model.Divination;

class DivinationItemClickListener2 implements View.OnClickListener {
    final MyDiveActivity.DivinationStickAdapter adapter;
    final ImageView imageView;
    final int position;

    DivinationItemClickListener2(MyDiveActivity.DivinationStickAdapter myAdapter, ImageView image, int itemIndex) {
        adapter = myAdapter;
        imageView = image;
        position = itemIndex;
    }

    @Override
    public void onClick(View v) {

        // A visible image takes this tap. Only a tap while the image is not visible opens the
        // details.
        if (imageView.getVisibility() == View.VISIBLE) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            Divination divination = adapter.divinations.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("question", divination.getQuestion());
            bundle.putString("divinationId", divination.getLocalId());
            bundle.putString("avId", divination.getSourceId());
            bundle.putString("userId", divination.getUserId());
            bundle.putString("userName", divination.getUserName());
            bundle.putString("time", divination.getCreateTime());
            bundle.putString("masterAnswer", divination.getMasterAnswer());
            bundle.putString("result", divination.getResult());
            // The user id comes from the linked user object, so getUser() must return non-null
            // here.
            bundle.putString("avUserId", divination.getUser().getObjectId());
            bundle.putString("remarks", divination.getRemarks());

            Intent intent;
            // Both detail screens receive the same bundle keys; only the target class differs.
            if (divination.isPublished()) {
                intent = new Intent(adapter.activity, DivinationInfoPublicActivity.class);
            } else {
                intent = new Intent(adapter.activity, DivinationInfoPrivateActivity.class);
            }
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
