/*
 * Opens ShareActivity with the question and the raw comma-separated result as extras, and a share
 * title. The poster image, built from the last loaded card bitmap and the question, goes through a
 * static setter on ShareActivity rather than the intent. It must therefore be set before
 * startActivity.
 */
package com.midevo.divination.divination.fragment;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener2 implements View.OnClickListener {
    final String question;
    final String result;
    final DivinationPublishFragment fragment;

    ShareClickListener2(DivinationPublishFragment fragment, String question, String result) {
        this.fragment = fragment;
        this.question = question;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "DivineShare");
        Intent intent = new Intent(this.fragment.getActivity(), ShareActivity.class);
        intent.putExtra("tag", "divination");
        intent.putExtra("question", this.question);
        intent.putExtra("result", this.result);
        intent.putExtra("shareTitle", "分享给朋友解签");
        // resultBitmap stays null until a card image finishes loading, and the share button
        // becomes visible only after such a load.
        ShareActivity.setShareBitmap(ImageUtils.createPosterImage(this.fragment.getActivity(), this.fragment.resultBitmap, this.question));
        this.fragment.startActivity(intent);
    }
}
