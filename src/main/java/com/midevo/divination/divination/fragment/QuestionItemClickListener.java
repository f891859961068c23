/*
 * Puts the tapped suggestion into the start screen's question input.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;

class QuestionItemClickListener implements View.OnClickListener {

    final QuestionAdapter adapter;
    final int position;

    QuestionItemClickListener(QuestionAdapter aAdapter, int aPosition) {
        adapter = aAdapter;
        position = aPosition;
    }

    @Override
    public void onClick(View view) {
        // Counts the tap in the "clicks" field of the adapter's cloud object, which is then saved
        // without blocking the UI.
        adapter.divinationObject.increment("clicks");
        adapter.divinationObject.saveInBackground();
        adapter.loadCallback.owner.questionInput.setText(adapter.loadCallback.owner.questions.get(position));
        // Places the cursor after the copied text so typing continues from its end.
        adapter.loadCallback.owner.questionInput.setSelection(adapter.loadCallback.owner.questionInput.length());
    }
}
