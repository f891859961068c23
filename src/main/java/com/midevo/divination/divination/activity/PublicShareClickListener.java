/*
 * Opens the share screen for a public divination. The question and bitmap come from the activity
 * and the result from the value given at construction. The poster reaches ShareActivity through
 * its static setter, not through the Intent.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.view.View;

import com.midevo.divination.common.activity.ShareActivity;
import com.midevo.divination.common.util.ImageUtils;

/*
@Descriptiong 分享页面
*/
class PublicShareClickListener implements View.OnClickListener {
    final DivinationInfoPublicActivity activity;
    final String result;

    PublicShareClickListener(DivinationInfoPublicActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineShare");
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("tag", "divination");
        intent.putExtra("question", activity.question);
        intent.putExtra("result", result);
        intent.putExtra("shareTitle", "分享给朋友解签");
        // activity.bitmap is read at click time, so the poster uses whatever image the activity
        // holds at that moment.
        ShareActivity.setShareBitmap(ImageUtils.createPosterImage(activity, activity.bitmap, activity.question));
        activity.startActivity(intent);
    }
}
