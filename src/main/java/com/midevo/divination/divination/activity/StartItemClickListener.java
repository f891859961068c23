/*
 * Copies a tapped suggestion into the question box, with the cursor at its end, and adds one to
 * the "clicks" counter on that suggestion's cloud object, which is saved in the background.
 */
package com.midevo.divination.divination.activity;

import android.view.View;

/*
@Descriptiong 具体点击问题，填入输入框
*/
class StartItemClickListener implements View.OnClickListener {
    final DivinationStartAdapter adapter;
    final int position;

    StartItemClickListener(DivinationStartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.owner.objects.get(position).increment("clicks");
        // saveInBackground does not block the tap, and a failed save is not reported here.
        adapter.owner.objects.get(position).saveInBackground();
        adapter.owner.activity.questionEdit.setText(adapter.owner.activity.questions.get(position));
        adapter.owner.activity.questionEdit.setSelection(adapter.owner.activity.questionEdit.length());
    }
}
