/*
 * Starts CommentsActivity from the fragment when the comments icon on the my-divinations screen is
 * clicked.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.divination.activity.CommentsActivity;

class OpenCommentsListener implements View.OnClickListener {

    final MyDivinationFragment owner;

    OpenCommentsListener(MyDivinationFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), CommentsActivity.class);
        owner.startActivity(intent);
    }
}
