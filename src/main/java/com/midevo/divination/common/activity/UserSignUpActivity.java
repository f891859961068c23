/*
 * Runs phone sign-up across three panels in one layout: phone entry, code validation and profile
 * setup, with a protocol panel beside them. Each button is handled by its own listener class, and
 * these listeners read and write this activity's package-private fields. Those fields carry the
 * flow's state between listeners: phone number, password, SMS code, avatar URL and bitmap,
 * countdown seconds and the counting flag. onActivityResult handles the avatar. A picked gallery
 * image is sent to the system crop action, and the cropped bitmap is saved to a file and shown
 * rounded in headImage.
 */
package com.midevo.divination.common.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.model.CountdownListener;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

/**
 * 用户注册流程 包含填写手机号、验证手机号、设置用户名密码
 */
public class UserSignUpActivity extends Activity{

    private TextView cancelButton;
    private TextView loginButton;
    private TextView commitButton;
    EditText phoneEdit;
    EditText passwordEdit;

    private DisplayImageOptions imageOptions;

    LinearLayout mainLayout;
    LinearLayout validationLayout;
    LinearLayout setInfoLayout;

    private TextView closeProtocolButton;
    private TextView protocolText;
    private Dialog protocolDialog;
    private TextView protocolLink;
    LinearLayout protocolLayout;


    TextView addressNameText;
    TextView addressCodeText;
    /**
     * Package-private so that the listener classes can set it. It starts as four dashes.
     */
    String smsCode = "----";
    //用来保存用户注册时输入的信息（手机号、验证码、地区、密码、头像、用户名）

    //手机号,用于输入时，以及显示在验证界面
    String phoneNumber = "";
    //密码，提交注册时使用
    String enteredPassword = "";
    //头像
    ImageView headImage;
    //暂时记录头像图片
    Bitmap avatarBitmap;
    //用户名
    EditText nameEdit;
    //提交注册
    private TextView setInfoCommitButton;
    // 头像的网络url地址
    String avatarUrl = "";
    // 裁剪后头像保存的本地路径
    private String imagePath = "";
    String password = "";

    /**
     * Created in onCreate as a CountdownHandler2 on the main looper.
     */
    Handler handler;
    private TextView validationBackButton;
    TextView validationPhoneText;
    private TextView validationCommitButton;
    /**
     * Taken in onCreate from the application-wide queue in DivinationApplication rather than
     * created for this activity.
     */
    RequestQueue requestQueue;
    Animation fadeInAnim;
    Animation fadeOutAnim;
    Animation slideInLeftAnim;
    Animation slideInBottomAnim;
    Animation slideOutRightAnim;
    Animation slideOutBottomAnim;
    //验证时倒计时
    EditText validationCodeEdit;
    TextView validationTimerText;
    //当前计时
    int countdownSeconds = 60;
    //当前是否计时中
    boolean isCounting = false;
    LoadingDialog submitDialog;
    /**
     * Both objects are built when the activity is constructed, so they already exist before
     * onCreate has looked up any views.
     */
    CountdownListener countdownListener = new UserSignUpTimerListener(this);
    Runnable countdownRunnable = new CountdownRunnable2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_up);
        requestQueue = DivinationApplication.requestQueue;
        // Binding to the main looper makes work posted from another thread run on the UI thread,
        // where views may be changed.
        handler = new CountdownHandler2(this, this.getMainLooper());
        // The fade and bottom-slide animations load here, while the left and right slides load in
        // initViews. All six are ready before bindListeners runs.
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.win_fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.win_fade_out);
        slideInBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        // initViews must run before bindListeners, because bindListeners sets click listeners on
        // the views that initViews assigns. In the reverse order every button reference would
        // still be null.
        initViews();
        bindListeners();
    }

    private void initViews() {
        // Rounded display with corner radius 180 and margin 0, used by both avatar display paths
        // in onActivityResult.
        imageOptions = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(180, 0))
                .build();
        slideInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_left); // 创建对象
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_right); // 创建对象

        mainLayout = (LinearLayout) findViewById(R.id.ll_user_sign_up_main);
        cancelButton = (TextView)findViewById(R.id.tv_user_sign_up_main_cancle);
        loginButton = (TextView)findViewById(R.id.tv_user_sign_up_main_login);
        addressCodeText = (TextView) findViewById(R.id.tv_user_sign_up_main_address_code);
        addressNameText = (TextView) findViewById(R.id.tv_user_sign_up_main_address_name);
        phoneEdit = (EditText) findViewById(R.id.et_user_sign_up_main_phone);
        passwordEdit = (EditText) findViewById(R.id.et_user_sign_up_main_password);
        commitButton = (TextView)findViewById(R.id.tv_user_sign_up_main_commit);
        protocolLink = (TextView) findViewById(R.id.tv_user_sign_up_protocol);

        // The dialog gets its own content view, but the protocol views below are found with the
        // activity's findViewById, so they come from activity_user_sign_up and not from the
        // dialog.
        protocolDialog = new Dialog(this, R.style.show_msg_dialog);
        protocolDialog.setContentView(R.layout.user_sign_up_protocol);
        protocolLayout = (LinearLayout) findViewById(R.id.user_sign_up_protocol_new);
        closeProtocolButton = (TextView) findViewById(R.id.tv_user_sign_up_protocol_close);
        protocolText = (TextView) findViewById(R.id.tv_protocol);

        validationLayout = (LinearLayout) findViewById(R.id.ll_user_sign_up_validation);
        validationBackButton = (TextView) findViewById(R.id.tv_user_sign_up_validation_back);
        validationPhoneText = (TextView) findViewById(R.id.tv_user_sign_up_validation_phone);
        validationCommitButton = (TextView) findViewById(R.id.tv_user_sign_up_validation_commit);
        validationCodeEdit = (EditText) findViewById(R.id.et_user_sign_up_validation_code);
        validationTimerText = (TextView) findViewById(R.id.tv_user_sign_up_validation_timer);

        setInfoLayout = (LinearLayout) findViewById(R.id.ll_user_sign_up_set_info);
        headImage = (ImageView) findViewById(R.id.img_head_img);
        nameEdit = (EditText) findViewById(R.id.et_user_sign_up_set_info_name);
        setInfoCommitButton = (TextView) findViewById(R.id.tv_user_sign_up_set_info_commit);
    }

    private void bindListeners() {
        // Every click handler receives this activity and acts on its fields. The protocol text is
        // filled from an HTML string resource before the panel can be opened.
        closeProtocolButton.setOnClickListener(new HidePanelClickListener(this));
        protocolText.setText(Html.fromHtml(getResources().getString(R.string.sign_up_protocol)));

        //关闭注册界面按钮
        cancelButton.setOnClickListener(new CloseClickListener2(this));
        //登录
        loginButton.setOnClickListener(new LoginRedirectClickListener(this));
        //地址
        addressNameText.setOnClickListener(new AddressPickerClickListener(this));
        //提交手机号注册
        commitButton.setOnClickListener(new RequestCodeClickListener(this));
        //重新获取验证码
        validationTimerText.setOnClickListener(new ResendCodeClickListener2(this));
        //从验证码界面返回填写手机号界面
        validationBackButton.setOnClickListener(new UserSignUpToggleListener(this));
        //验证验证码
        validationCommitButton.setOnClickListener(new ValidateCodeClickListener(this));
        //选择头像
        headImage.setOnClickListener(new AvatarClickListener(this));
        //提交注册
        setInfoCommitButton.setOnClickListener(new SubmitSignUpClickListener(this));

        protocolLink.setOnClickListener(new ShowPanelClickListener(this));
    }

    /**
     * 接收从图片列表界面和裁剪界面返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("11111", "onActivityResult");
        // Request code 1 carries a ready image file in the "path" extra. Code 2 carries a picked
        // image URI in data.getData(), and code 3 is the crop result started by case 2. Results
        // that are not OK, and any other request codes, are ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String selectedImagePath = data.getStringExtra("path");
            Log.d("照片保存路径",selectedImagePath);
            if (!"".equals(selectedImagePath)) {
                ImageLoader.getInstance().displayImage("file://" + selectedImagePath, headImage, imageOptions);
            } else {
                Toast.makeText(this, "文件保存出错", Toast.LENGTH_LONG).show();
            }
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            // Sends the picked image to the system crop action with a 1:1 aspect ratio and a 300
            // by 300 output. Because return-data is true the bitmap comes back inline, and the
            // result returns under request code 3.
            Intent crop = new Intent("com.android.camera.action.CROP");//直接跳到裁剪
            crop.setDataAndType(data.getData(), "image/*");
            crop.putExtra("crop", "true");
            crop.putExtra("aspectX", 1);
            crop.putExtra("aspectY", 1);
            crop.putExtra("outputX", 300);
            crop.putExtra("outputY", 300);
            crop.putExtra("return-data",true);
            crop.putExtra("noFaceDetection", true); // 取消人脸识别
            startActivityForResult(crop,3);
        }else if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            // The dialog is passed to AvatarLoadListener, and this method dismisses it only when
            // saving throws.
            final LoadingDialog dialog = LoadingDialog.show(this,"", "照片保存中");

            Bitmap bitmap = data.getExtras().getParcelable("data");
            try {
                imagePath = ImageUtils.saveBitmap(UserSignUpActivity.this, bitmap);
                ImageLoader.getInstance().displayImage(imagePath, headImage,imageOptions, new AvatarLoadListener(this, dialog));

            } catch (IOException e) {
                e.printStackTrace();
                dialog.dismiss();
                Toast.makeText(this, "文件保存出错", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Both analytics agents receive paired resume and pause calls for this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

}
