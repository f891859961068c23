/*
 * Logs one analytics event chosen by how far the draw has got. It then finishes the activity if
 * the results are complete, or else shows the cancel dialog.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

class GameOverClickListener implements View.OnClickListener {
  final DivinationGameMainActivity activity;

  GameOverClickListener(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The branches are tried in order, and at most one fires. For example, drawCount 1 with
    // pickCount 1 logs Before2 even when flipCount is also 1.
    if (activity.drawCount == 0 && activity.flipCount == 0) {
      com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineGameOverAfter1");
    } else if (activity.drawCount == 1 && activity.pickCount == 1) {
      com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineGameOverBefore2");
    } else if (activity.drawCount == 1 && activity.flipCount == 1) {
      com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineGameOverAfter2");
    } else if (activity.drawCount == 2 && activity.pickCount == 2) {
      com.umeng.analytics.MobclickAgent.onEvent(activity, "DivineGameOverBefore3");
    }
    if (activity.resultsComplete) {
      activity.finish();
    } else {
      activity.cancelDialog.show();
    }
  }
}
