/*
 * Collects a remark on an existing divination. The fields of that divination arrive as intent
 * extras and are copied into a new Divination flagged as remarked, with the signed-in AVUser's
 * name recorded as the remark's author. Cancel and finish taps go to listener classes that receive
 * this activity.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.divination.model.Divination;

public class RemarksActivity extends Activity {

    private TextView cancelText, finishText;

    EditText contentEdit;

    Bundle extras;

    private Divination divination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        initViews();
    }

    private void initViews() {
        cancelText = (TextView) findViewById(R.id.tv_remarks_cancel);
        finishText = (TextView) findViewById(R.id.tv_remarks_finish);

        contentEdit = (EditText) findViewById(R.id.et_remarks_content);
        // The launching intent must carry extras: getExtras returns null when it has none, and the
        // getString calls below would then fail.
        extras = this.getIntent().getExtras();

        divination = new Divination();

        divination.setLocalId(extras.getString("divinationId"));
        divination.setRemarked(true);
        divination.setQuestion(extras.getString("question"));
        divination.setUserName(extras.getString("userName"));
        divination.setCreateTime(extras.getString("time"));
        // The master answer starts empty, and the remark text is not copied into this object here;
        // it stays in contentEdit.
        divination.setMasterAnswer("");
        divination.setResult(extras.getString("result"));
        divination.setSourceId(extras.getString("avId"));
        // Needs a logged-in AVUser, since the result of getCurrentUser is dereferenced directly.
        divination.setRemarkUserName(AVUser.getCurrentUser().getUsername());

        cancelText.setOnClickListener(new RemarksCloseClickListener(this));
        finishText.setOnClickListener(new SendRemarksClickListener(this));
    }
}
