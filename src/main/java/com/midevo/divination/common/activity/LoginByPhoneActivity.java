/*
 * Phone-number login form with phone and code inputs, a request-code button, a countdown view and
 * a login button. The request-code click reuses ExtendRequestCodeClickListener, the login click
 * goes to SendCodeClickListener, and cancel goes to FinishClickListener2. Each listener receives
 * this activity, so it can read the package-visible inputs, timer view, request queue and
 * phoneText.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;

public class LoginByPhoneActivity extends Activity {
    private TextView cancelButton;

    TextView requestCodeButton;

    private TextView loginButton;

    TextView timerView;
    EditText phoneEditText;
    EditText codeEditText;

    com.android.volley.RequestQueue requestQueue;

    String phoneText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);

        initViews();
    }

    private void initViews() {
        // Takes the application-wide request queue, so requests made from this screen share one
        // queue with the rest of the app.
        requestQueue = DivinationApplication.requestQueue;
        loginButton = (TextView) this.findViewById(R.id.tv_login_by_phone_login);
        cancelButton = (TextView) this.findViewById(R.id.tv_login_phone_cancel);
        requestCodeButton = (TextView) this.findViewById(R.id.tv_request_code);
        codeEditText = (EditText) this.findViewById(R.id.et_request_code);
        phoneEditText = (EditText) this.findViewById(R.id.et_login_phone);
        timerView = (TextView) this.findViewById(R.id.tv_request_code_timer);

        cancelButton.setOnClickListener(new FinishClickListener2(this));
        requestCodeButton.setOnClickListener(new ExtendRequestCodeClickListener(this));
        loginButton.setOnClickListener(new SendCodeClickListener(this));
    }
}
