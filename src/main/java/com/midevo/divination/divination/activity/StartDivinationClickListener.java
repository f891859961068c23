/*
 * Checks the question typed on the start screen. A non-empty question hides the keyboard and opens
 * DivinationGameMainActivity with it under the extra "question". The start activity then finishes,
 * so it is no longer on the back stack.
 */
package com.midevo.divination.divination.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.widget.ToastUtil;

class StartDivinationClickListener implements View.OnClickListener {

    final DivinationGameStartActivity activity;

    StartDivinationClickListener(DivinationGameStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of trim(), input made only of spaces counts as empty and takes the toast branch.
        String question = activity.questionEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(question)) {
            CommonUtils.hideKeyboard(activity);
            Bundle bundle = new Bundle();
            bundle.putString("question", question);
            Intent intent = new Intent(activity, DivinationGameMainActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        } else
            ToastUtil.show(activity, "请输入问题", 0, Toast.LENGTH_SHORT);
    }
}
