/*
 * Sets up the question-entry screen shown before a divination. The complete button starts gray and
 * unclickable, the preset questions are requested from the cloud through a callback, and a text
 * watcher is attached to the question field. The cancel and complete listeners, the callback and
 * the watcher are each given this activity, so they work through its package-visible fields such
 * as questions, questionEdit, questionList and completeText.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;

import java.util.ArrayList;
import java.util.List;

public class DivinationGameStartActivity extends Activity {
    List<String> questions;
    TextView questionTipText;
    TextView tipText;
    ListView questionList;
    EditText questionEdit;
    TextView completeText;
    private TextView cancelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_game_start);
        initViews();
    }

    private void initViews() {
        questionTipText = (TextView) findViewById(R.id.tv_divination_start_question_tip);
        tipText = (TextView) findViewById(R.id.tv_divination_start_tip);
        cancelText = (TextView) findViewById(R.id.tv_divination_start_cancle);
        completeText = (TextView) findViewById(R.id.tv_divination_start_complete);
        questionEdit = (EditText) findViewById(R.id.et_divination_start_question);
        questionList = (ListView) findViewById(R.id.lv_divination_start_questions);
        cancelText.setOnClickListener(new FinishClickListener2(this));
        completeText.setTextColor(Color.GRAY);
        completeText.setOnClickListener(new StartDivinationClickListener(this));
        // setOnClickListener marks a view clickable, so this call must come after it; otherwise
        // attaching the listener would turn clicks back on.
        completeText.setClickable(false);

        // Created empty before the cloud request starts, so it is non-null by the time the
        // callback given this activity can run.
        questions = new ArrayList<String>();

        CloudApi.loadDivinationQuestions(new QuestionsFindCallback(this));

        questionEdit.addTextChangedListener(new StartInputWatcher(this));

    }
}
