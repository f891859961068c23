/*
 * Shows the detail of one Divination record for answering. initViews binds the question, user
 * name, result image, remarks, answer input and commit button, and wires the back button. It then
 * reads the "id" extra from the launching intent and queries the Divination row with that
 * objectId, including its user pointer. DivinationInfoCallback receives the result in the
 * background.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.midevo.divination.R;

public class MasterAnswerInfoActivity extends Activity {
    TextView questionText;
    ImageView resultImage;
    TextView remarksText;
    TextView backButton;
    Button commitButton;
    EditText answerInput;
    TextView userNameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_answer_info);
        initViews();
    }

    private void initViews() {
        answerInput = (EditText) findViewById(R.id.etMasterAnswer);
        remarksText = (TextView) findViewById(R.id.tvRemarks);
        backButton = (TextView) findViewById(R.id.tvMasterAnswerReturn);
        questionText = (TextView) findViewById(R.id.tvQuestion);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        resultImage = (ImageView) findViewById(R.id.imgResult);
        commitButton = (Button) findViewById(R.id.btAnswerCommit);
        backButton.setOnClickListener(new InfoCloseClickListener(this));
        // The launching intent must carry extras containing "id"; that value is the objectId used
        // by the query below.
        String id = getIntent().getExtras().getString("id");
        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
        query.whereEqualTo("objectId", id);
        query.include("user");
        query.findInBackground(new DivinationInfoCallback(this));
    }
}
