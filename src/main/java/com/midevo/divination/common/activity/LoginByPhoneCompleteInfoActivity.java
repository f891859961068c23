/*
 * Completes the profile after a phone login. It shows the number from the "phone" extra and lets
 * the user set a name and an avatar before registering. Avatar clicks go to AvatarClickListener,
 * and onActivityResult handles three request codes: 1 delivers a saved photo path, 2 a picked
 * image that is sent on to a square crop, and 3 the cropped bitmap, which is saved to a file and
 * displayed. saveUserInfo sends the registration through UserApi. Fields such as avatarUrl,
 * userNameText and headBitmap are package-visible, so listeners in this package can read and write
 * them.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.LoadingDialog;
import com.midevo.divination.common.widget.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class LoginByPhoneCompleteInfoActivity extends Activity {
    private TextView saveButton;
    private TextView returnButton;
    TextView userNameView;
    private ImageView headImageView;
    private TextView phoneView;

    /**
     * Set in initViews and passed to UserApi by saveUserInfo.
     */
    private com.android.volley.RequestQueue requestQueue;

    Bitmap headBitmap;

    private DisplayImageOptions displayOptions;

    /**
     * Path of the last cropped avatar file, written in the request-code-3 branch; empty until a
     * crop is saved.
     */
    private String avatarPath = "";

    /**
     * Sent as the avatar address by saveUserInfo. It starts empty, so registration sends whatever
     * value it holds at call time.
     */
    String avatarUrl = "";
    String userNameText = "";

    private String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone_complete_info);

        initViews();
    }


    private void initViews() {
        requestQueue = DivinationApplication.requestQueue;
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");

        // Rounded-vignette display with a radius of 180 and zero margin. Unlike the extended-login
        // screen, these options set no memory cache or scale type.
        displayOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedVignetteBitmapDisplayer(180,0))
                .build();
        phoneView =(TextView)this.findViewById(R.id.tv_login_phone_info_phone);
        phoneView.setText(phone);
        headImageView = (ImageView) this.findViewById(R.id.img_head);

        saveButton = (TextView) this.findViewById(R.id.tv_login_by_phone_info_save);
        returnButton = (TextView) this.findViewById(R.id.tv_login_phone_info_return);
        userNameView = (TextView)this.findViewById(R.id.et_login_by_phone_info_user_name);

        saveButton.setOnClickListener(new CompleteInfoSubmitListener(this));
        returnButton.setOnClickListener(new FinishClickListener(this));
        headImageView.setOnClickListener(new AvatarClickListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: the result carries the saved file path under "path". An empty path shows
        // an error toast instead of an image.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("path");
            Log.d("照片保存路径", filePath);
            if (!"".equals(filePath)) {
                ImageLoader.getInstance().displayImage(("file://" + filePath), headImageView, displayOptions);
            } else {
                ToastUtil.show(this, "文件保存出错",
                        R.drawable.xx, Toast.LENGTH_LONG);
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request code 2: the picked image's URI goes to the crop action. It asks for a 1:1
            // output of 300 by 300 pixels returned inline as a bitmap, and the result comes back
            // as request code 3.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data.getData(), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 3);

        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The dialog is passed to ImageLoadListener; this method closes it only when the save fails.
            final LoadingDialog loadingDlg = LoadingDialog.show(this,
                    "", "照片保存中");
            // The cropped bitmap is read from the "data" extra because the crop request above set
            // "return-data".
            Bundle bundle = data.getExtras();
            Bitmap bitmap = bundle.getParcelable("data");
            String filePath;
            try {
                // saveBitmap can throw IOException; the catch then dismisses the dialog, since no
                // image listener was attached.
                filePath = ImageUtils.saveBitmap(this, bitmap);
                avatarPath = filePath;
                // avatarPath is assigned before the display call, so it already holds the new file
                // while the image is still loading.
                ImageLoader.getInstance().displayImage((filePath),
                        headImageView, displayOptions, new ImageLoadListener(this, loadingDlg));
            } catch (IOException e) {
                e.printStackTrace();
                loadingDlg.dismiss();
                ToastUtil.show(this, "文件保存出错", R.drawable.xx, Toast.LENGTH_LONG);
            }

        }

    }

    /**
     * Registers with the user name, phone and avatar URL and two empty strings. Results go to the
     * CompleteInfo listeners, and show(...) is called on the returned object with the saving
     * strings.
     */
    final void saveUserInfo() {
        // userNameText and avatarUrl are read when this call runs, so the request sends whatever
        // values they hold at that moment.
        UserApi.registerUser(""
                , userNameText
                , "", phone, avatarUrl, requestQueue, new CompleteInfoResponseListener(this)
                , new CompleteInfoErrorListener(this)).showProgressDialog(this, R.string.dialog_title, R.string.dialog_saving, true);
    }


}
