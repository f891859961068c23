/*
 * Opens the share screen for a private divination. It logs a share event and passes tag, question,
 * result and a title as extras. The poster, built from the activity's resultBitmap and the
 * question, reaches ShareActivity through a static setter rather than through the Intent.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.ImageUtils;

/*
@Descriptiong  detail activty
*/
class PrivateShareClickListener implements View.OnClickListener {
    final DivinationInfoPrivateActivity activity;
    final String question;
    final String result;

    PrivateShareClickListener(DivinationInfoPrivateActivity activity, String question, String result) {
        this.activity = activity;
        this.question = question;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineShare");
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("tag", "divination");
        intent.putExtra("question", question);
        intent.putExtra("result", result);
        intent.putExtra("shareTitle", "分享给朋友解签");
        // resultBitmap is set only when PrivateImageLoadListener completes, which is also when the
        // share button is made visible.
        ShareActivity.setShareBitmap(ImageUtils.createPosterImage(activity, activity.resultBitmap, question));
        activity.startActivity(intent);

    }
}
