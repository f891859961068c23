package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Phone-binding screen after a social login. It shows the avatar and nickname passed in the intent
 * and wires up the code request and phone login.
 */
public class ExtendLoginInfoCompleteActivity extends Activity{
    private TextView cancelButton;

    TextView requestCodeButton;

    private TextView loginByPhoneButton;

    TextView requestCodeTimerView;
    EditText phoneEditText;
    EditText codeEditText;

    com.a.a.p requestQueue;
    private ImageView headImageView;
    private TextView nameView;
    private c_2 displayOptions;

    String userHeadUrl = "";
    String nickNameText = "";

    /**
     * Same "com.umeng.login" descriptor string as UserUnLoginFragment.
     */
    UMSocialService socialService = com.umeng.socialize.controller.a_2.a("com.umeng.login");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_login_info_complete);
        initViews();
    }

    private void initViews() {
        // Shares the application-wide request queue instead of creating its own.
        requestQueue = DivinationApplication.requestQueue;
        // The avatar display options are built before the image load below uses them.
        displayOptions = new c_2.a_2()
                .a(new com.d.a.b.c.c(180,0))
                .a(com.d.a.b.a.d.EXACTLY)
                .b(true)
                .d();

        headImageView = (ImageView) this.findViewById(R.id.img_head);
        nameView = (TextView)this.findViewById(R.id.tv_extent_login_user_name);
        Intent intent = getIntent();
        String userHeadUrl = intent.getStringExtra("headImgUrl");
        String nickName = intent.getStringExtra("nickName");
        // The avatar and name are set only when their extras are non-empty; otherwise the layout
        // defaults stay.
        if(!TextUtils.isEmpty(userHeadUrl)){
            d_2.a().a(userHeadUrl,headImageView,displayOptions);
        }
        if(!TextUtils.isEmpty(nickName)){
            nameView.setText(nickName);
        }

        loginByPhoneButton = (TextView)this.findViewById(R.id.tv_login_by_phone_login);
        cancelButton = (TextView)this.findViewById(R.id.tv_login_phone_cancel);
        requestCodeButton = (TextView)this.findViewById(R.id.tv_request_code);
        codeEditText = (EditText)this.findViewById(R.id.et_request_code);
        phoneEditText = (EditText)this.findViewById(R.id.et_login_phone);
        requestCodeTimerView = (TextView)this.findViewById(R.id.tv_request_code_timer);

        loginByPhoneButton.setOnClickListener(new OpenCompleteInfoClickListener(this));
        cancelButton.setOnClickListener(new FinishClickListener2(this));
        requestCodeButton.setOnClickListener(new ExtendRequestCodeClickListener(this));
        loginByPhoneButton.setOnClickListener(new ExtendLoginByPhoneClickListener(this));
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
