/*
 * Lets the user enter a question before a divination, with suggested questions from the cloud
 * listed under the input. Building the view wires the cancel and complete listeners, starts
 * loading suggestions into the questions list, and attaches a text watcher to the input.
 */
package com.midevo.divination.divination.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;

import java.util.ArrayList;
import java.util.List;

public class StartFragment extends BlankFragment {

    private TextView cancelButton;
    TextView completeButton;
    private View view;
    EditText questionInput;
    ListView questionList;
    TextView questionTip;
    TextView tipView;

    /**
     * Suggestions shared with QuestionAdapter and QuestionItemClickListener through the load
     * callback.
     */
    List<String> questions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){

        this.view = inflater.inflate(R.layout.fragment_divination_start,null);
        initView();
        return this.view;
    }

    private void initView(){
        questionTip = (TextView) view.findViewById(R.id.tv_divination_start_question_tip);
        tipView = (TextView) view.findViewById(R.id.tv_divination_start_tip);
        cancelButton = (TextView) view.findViewById(R.id.tv_divination_start_cancle);
        completeButton = (TextView) view.findViewById(R.id.tv_divination_start_complete);
        questionInput = (EditText) view.findViewById(R.id.et_divination_start_question);
        questionList = (ListView) view.findViewById(R.id.lv_divination_start_questions);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        // Starts gray and not clickable. CompleteClickListener still checks for an empty question
        // on its own.
        completeButton.setTextColor(Color.GRAY);
        completeButton.setOnClickListener(new CompleteClickListener(this));
        completeButton.setClickable(false);
        // The list must exist before the load starts, because QuestionAdapter reads it through the
        // callback's owner.
        questions = new ArrayList<String>();

        CloudApi.loadDivinationQuestions(new QuestionLoadCallback(this));

        questionInput.addTextChangedListener(new InputTextWatcher(this));
    }

}
