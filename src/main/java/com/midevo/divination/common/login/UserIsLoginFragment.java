/*
 * Profile screen for a signed-in user, filled from the current cloud user record, with the locally
 * stored UserInfo used when saving. The small listener classes in this package hold this fragment
 * and reach its package-private views, socialService and requestQueue directly. Changing the
 * avatar runs gallery pick (ALBUM), then crop (request 3), then writing the bitmap to a file and
 * displaying it; that display's completion uploads it through HeadImageLoadListener. The logout
 * confirmation dialog is built with the views and dismissed in onPause.
 */
package com.midevo.divination.common.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.UserSettingActivity;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.ImageUtils;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMSocialService;

import java.io.IOException;

public class UserIsLoginFragment extends Fragment {

	private View rootView;
	TextView phoneText;
	EditText usernameEdit;

	private TextView resetPasswordText;
	private TextView logoutText;

	private ImageView headImageView;
	private String imagePath = "";
	private LinearLayout phoneInfoLayout;
	private DisplayImageOptions displayOptions;

	TextView saveText;
	/**
	 * Request code used by PickImageClickListener. onActivityResult tells results apart by it, so
	 * it must stay distinct from PHOTO (1) and the crop request (3).
	 */
	static final int ALBUM = 2;
	private static final int PHOTO = 1;

	private TextView backText;

	/**
	 * Social service under the "com.umeng.login" key; LogoutClickListener calls deleteOauth on it
	 * for WeChat and Sina.
	 */
	UMSocialService socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(
			"com.umeng.login");
	com.umeng.socialize.weixin.controller.UMWXHandler weixinApi;
	com.android.volley.RequestQueue requestQueue;
	Dialog logoutDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.user_islogin_fragment, null);
		// initServices runs before initViews, so socialService has its Sina SSO handler and the
		// WeChat handler is added before any listener wired below can be clicked.
		initServices();
		initViews();
		return rootView;
	}

	private void initServices() {
		socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		// 参数1为当前Activity， 参数2为开发者在微信开放平台注册的APPID， 参数3为开发者在则微信开放平台注册的APPSECRET
		weixinApi = new com.umeng.socialize.weixin.controller.UMWXHandler(getActivity(),
				"YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		weixinApi.addToSocialSDK();

		requestQueue = DivinationApplication.requestQueue;

	}

	private void initViews() {

		// initViews assumes a signed-in cloud user, because currentUser is read below without a
		// null check.
		AVUser currentUser = AVUser.getCurrentUser();

		// Avatar display options: a 180-pixel corner radius with no margin, exact scaling and
		// in-memory caching.
		displayOptions = new DisplayImageOptions.Builder()
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180, 0))
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.cacheInMemory(true).build();

		requestQueue = DivinationApplication.requestQueue;
		phoneInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_phone_info);
		headImageView = (ImageView) rootView.findViewById(R.id.img_head_img);
		headImageView.setOnClickListener(new PickImageClickListener(this));

		usernameEdit = (EditText) rootView
				.findViewById(R.id.et_user_islogin_username);
		phoneText = (TextView) rootView
				.findViewById(R.id.tv_user_islogin_phone);
		resetPasswordText = (TextView) rootView
				.findViewById(R.id.tv_user_islogin_reset_password);
		logoutText = (TextView) rootView
				.findViewById(R.id.tv_user_islogin_logout);
		saveText = (TextView) rootView
				.findViewById(R.id.tv_user_info_setting_save);
		// Local user from UserApi, which may be null; in that case SaveProfileClickListener saves
		// the nickname to the cloud record only.
		final	UserInfo user = UserApi
				.getCurrentUser(getActivity());

        usernameEdit.setText(currentUser.getString("nickName"));
		// The phone row and the reset-password link show only when a phone number is stored.
		if (!TextUtils.isEmpty(currentUser.getString("phoneNum"))) {
			phoneText.setText(currentUser.getString("phoneNum"));
			resetPasswordText.setVisibility(View.VISIBLE);
			phoneInfoLayout.setVisibility(View.VISIBLE);
		} else {
			usernameEdit.setText(currentUser.getString("nickName"));
			resetPasswordText.setVisibility(View.GONE);
			phoneInfoLayout.setVisibility(View.GONE);
		}


		backText = (TextView) rootView
				.findViewById(R.id.tv_user_info_setting_back);
		backText.setOnClickListener(new BackClickListener(this));
		resetPasswordText
				.setOnClickListener(new ResetPasswordClickListener(this));
		logoutText.setOnClickListener(new ShowLogoutDialogClickListener(this));
		// Focusing the nickname field reveals the Save button.
		usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
		saveText.setOnClickListener(new SaveProfileClickListener(this, user));
		
		rootView.setOnClickListener(new HideKeyboardClickListener(this));

		// Built once per view creation and dismissed again in onPause.
		logoutDialog = new Dialog(getActivity(),
				R.style.show_msg_dialog);
		logoutDialog.setContentView(R.layout.dialog_user_logout);
		TextView logoutConfirmView = (TextView) logoutDialog
				.findViewById(R.id.tv_user_logout_logout);
		TextView logoutCancelView = (TextView) logoutDialog
				.findViewById(R.id.tv_user_logout_cancle);
		logoutConfirmView.setOnClickListener(new LogoutClickListener(
				this));
		logoutCancelView
				.setOnClickListener(new DismissDialogClickListener(this));
		
		// With no stored URL, the image view keeps its layout default.
		String headImgUrl = currentUser.getString("headImgUrl");
		if (!TextUtils.isEmpty(headImgUrl)) {
			ImageLoader.getInstance().displayImage(headImgUrl, headImageView, displayOptions);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("UserIsLoginFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("UserIsLoginFragment");
		// The logout dialog is dismissed so it does not stay open while the fragment is paused.
		logoutDialog.dismiss();
	}
	@Override
	public void onStop() {
		super.onStop();
		// Clears the flag that PickImageClickListener sets before opening the gallery.
		UserSettingActivity.skipInit = false;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.d("11111", "onActivityResult");
		// PHOTO result: the image path arrives in the "path" extra, and an empty path shows the
		// save-error toast.
		if (requestCode == PHOTO && resultCode == Activity.RESULT_OK) {
			String path = data.getStringExtra("path");
			Log.d("照片保存路径", path);
			if (!"".equals(path)) {
				ImageLoader.getInstance()
						.displayImage("file://" + path, headImageView, displayOptions);
			} else {
				Toast.makeText(getActivity(), "文件保存出错",
						Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == ALBUM && resultCode == Activity.RESULT_OK) {
			// Gallery result: the picked image goes to the crop action, which asks for a 1:1 crop
			// scaled to 300x300 and returned inline, so the branch below reads it from the "data"
			// extra.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(data.getData(), "image/*");
			intent.putExtra("crop", "true");// 可裁剪
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			intent.putExtra("return-data", true);
			intent.putExtra("noFaceDetection", true); // no face detection
			// Request code 3 routes the crop result to the branch below.
			startActivityForResult(intent, 3);
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			// The dialog opened here is dismissed on the IOException path below. Once display
			// starts, HeadImageLoadListener, HeadImageSaveCallback or UserSaveCallback dismisses
			// it.
			final LoadingDialog loadingDialog = LoadingDialog
					.show(
							getActivity(),
							"", "照片保存中");
			final Bitmap photo = data.getExtras().getParcelable("data");
			String path = null;
			try {
				// The cropped bitmap is written to a file first; displaying that path through
				// ImageLoader fires HeadImageLoadListener.onLoadingComplete, which starts the
				// upload.
				path = ImageUtils.saveBitmap(getActivity(), photo);
				imagePath = path;
				ImageLoader.getInstance().displayImage(path, headImageView, displayOptions,
						new HeadImageLoadListener(this, loadingDialog));

			} catch (IOException e) {
				e.printStackTrace();
				loadingDialog.dismiss();
				Toast.makeText(getActivity(), "文件保存出错", Toast.LENGTH_LONG).show();
			}
		}
	}

}
