/*
 * Shows a social profile's avatar and nickname, taken from the "headImgUrl" and "nickName" extras,
 * next to a phone-number and verification-code form. The avatar loads asynchronously through the
 * shared ImageLoader with rounded display options. Request-code and login clicks go to
 * ExtendRequestCodeClickListener and ExtendLoginByPhoneClickListener, and Cancel goes to
 * FinishClickListener2. Each listener receives this activity, so it can reach the package-visible
 * fields: the inputs, the timer view, the shared request queue and the two profile strings.
 */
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;

public class ExtendLoginInfoCompleteActivity extends Activity{
    private TextView cancelButton;

    TextView requestCodeButton;

    private TextView loginByPhoneButton;

    TextView requestCodeTimerView;
    EditText phoneEditText;
    EditText codeEditText;

    com.android.volley.RequestQueue requestQueue;
    private ImageView headImageView;
    private TextView nameView;
    private DisplayImageOptions displayOptions;

    /**
     * Starts empty, but initViews replaces it with the intent extra, which is null when the extra
     * is absent.
     */
    String userHeadUrl = "";
    String nickNameText = "";

    /**
     * Obtained under the same descriptor string that UserUnLoginFragment uses for its social
     * service.
     */
    UMSocialService socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_login_info_complete);
        initViews();
    }

    private void initViews() {
        // Reuses the application-wide Volley queue instead of creating one for this activity.
        requestQueue = DivinationApplication.requestQueue;
        // The avatar uses a corner radius of 180 pixels with zero margin and is scaled exactly to
        // the view. In-memory caching lets a repeated display of the same URL skip decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180,0))
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .build();

        headImageView = (ImageView) this.findViewById(R.id.img_head);
        nameView = (TextView)this.findViewById(R.id.tv_extent_login_user_name);
        Intent intent = getIntent();
        userHeadUrl = intent.getStringExtra("headImgUrl");
        nickNameText = intent.getStringExtra("nickName");
        // Both profile values are optional: a null or empty value leaves the layout's default
        // image or text in place.
        if(!TextUtils.isEmpty(userHeadUrl)){
            ImageLoader.getInstance().displayImage(userHeadUrl,headImageView,displayOptions);
        }
        if(!TextUtils.isEmpty(nickNameText)){
            nameView.setText(nickNameText);
        }

        loginByPhoneButton = (TextView)this.findViewById(R.id.tv_login_by_phone_login);
        cancelButton = (TextView)this.findViewById(R.id.tv_login_phone_cancel);
        requestCodeButton = (TextView)this.findViewById(R.id.tv_request_code);
        codeEditText = (EditText)this.findViewById(R.id.et_request_code);
        phoneEditText = (EditText)this.findViewById(R.id.et_login_phone);
        requestCodeTimerView = (TextView)this.findViewById(R.id.tv_request_code_timer);

        cancelButton.setOnClickListener(new FinishClickListener2(this));
        requestCodeButton.setOnClickListener(new ExtendRequestCodeClickListener(this));
        loginByPhoneButton.setOnClickListener(new ExtendLoginByPhoneClickListener(this));
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
