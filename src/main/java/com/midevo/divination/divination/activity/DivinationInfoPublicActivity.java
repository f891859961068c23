/*
 * Shows one published divination to any viewer: the question, byline, card images with per-card
 * tips, optional remarks and master answer, and the comment thread. initViews reads everything
 * from the launching intent's extras, wires the views, and starts async loads of the comments and
 * the comment count. A send goes through submitAnswer for a top-level comment, or through
 * postComment for a reply to the comment held in parentComment. Both end in updateComments, which
 * changes the shared comments list the adapter shows, pushes a notice to the divination owner and
 * re-counts comments. A feedback dialog opens at the bottom of the scroll or when the launcher
 * asks for it.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVPush;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SendCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.activity.LoginMainActivity;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.CommentPostedCallback;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.LoadCommentCallback;
import com.midevo.divination.common.util.RemovalCallback;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.common.widget.ToastUtil;
import com.midevo.divination.divination.model.Comment;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.widget.EiScrollView;
import com.midevo.divination.divination.widget.EiScrollView.ScrollChangedListener;
import com.midevo.divination.divination.widget.JustifyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DivinationInfoPublicActivity extends Activity {

	// declare the variables of the views
	ImageView shareButton;
	TextView publishCommentButton;
	EiScrollView scrollView;
	EditText commentInput;
	LinearLayout commentTitleLayout;
	TextView commentTitleView;
	TextView noCommentTip;
	JustifyListView commentListView;
	private LinearLayout resultContentLayout;
	private LinearLayout masterAnswerLayout;
	private RelativeLayout rootLayout;
	private TextView returnButton;
	private TextView questionView;
	private TextView timeView;
	private TextView masterAnswerView;
	private TextView remarksView;

	// declare the variables of base attribute
	CommentAdapter commentAdapter;
	/**
	 * Same list object the adapter holds, so updateComments' add and remove show once the adapter
	 * is notified. It is replaced as a whole whenever comments are reloaded.
	 */
	List<AVObject> comments = new ArrayList<AVObject>();
	Bitmap bitmap = null;
	boolean refreshPending = true;
	/**
	 * Nickname of the parent author in the last reply row that getView rendered; postComment only
	 * logs it.
	 */
	String replyTarget = "";
	// 评论中的父评论
	AVObject parentComment;
	String question = "";
	// 占卜id
	private String divinationId = "";
	// 占卜的avobjectId
	private String avId = "";
	// 占卜提问者id
	String avUserId = "";
	// 占卜用户id
	private String userId = "";
	// 用户的installationId
	private String installationId = "";
	/**
	 * Per-card tip texts from the "tip" extra split on "@#", paired with results by index; null
	 * when the extra is empty.
	 */
	private String[] tips;
	/**
	 * Card codes from the "result" extra split on commas; one card row is built per entry.
	 */
	private String[] results;
	// 反馈的dialog
	Dialog feedbackDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_divination_info_public);

		initViews();
	}

	private void initViews() {
		// getExtras() is dereferenced directly, so the activity must be started with extras.
		Bundle b = getIntent().getExtras();
		question = b.getString("question");
		divinationId = b.getString("divinationId");
		avId = b.getString("avId");
		avUserId = b.getString("avUserId");
		userId = b.getString("userId");
		installationId = b.getString("installationId");
		String time = b.getString("time");
		String masterAnswer = b.getString("masterAnswer");
		String userName = b.getString("userName");
		String result = b.getString("result");
		String tip = b.getString("tip");
		if (!TextUtils.isEmpty(tip)) {
			// For example "luck@#" splits to ["luck"], because String.split drops trailing empty
			// strings; a second card then has no tip and its tip view is hidden.
			tips = tip.split("@#");
		}
		if (!TextUtils.isEmpty(result)) {
			results = result.split(",");
		}
		boolean isEileen = b.getBoolean("isEileen", false);
		String remarks = b.getString("remarks");
		int type = b.getInt("type");
		rootLayout = (RelativeLayout) findViewById(R.id.rl_public_main);
		// Tapping anywhere on the background dismisses the keyboard.
		rootLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.hideKeyboard(DivinationInfoPublicActivity.this);
			}
		});
		// 反馈的dialog
		feedbackDialog = new Dialog(DivinationInfoPublicActivity.this,
				R.style.show_msg_dialog);
		feedbackDialog.setContentView(R.layout.dialog_divination_feedback);
		feedbackDialog.setCanceledOnTouchOutside(false);
		TextView tv1 = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_1);
		TextView tv2 = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_2);
		TextView tv3 = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_3);
		// Each of the three options records feedback for this divination with its own fixed value
		// (1, 3 or 5), then closes the dialog.
		tv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CloudApi.setDivinationDisLiked(avId, 1);
				feedbackDialog.dismiss();
			}
		});
		tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CloudApi.setDivinationDisLiked(avId, 3);
				feedbackDialog.dismiss();
			}
		});
		tv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CloudApi.setDivinationDisLiked(avId, 5);
				feedbackDialog.dismiss();
			}
		});
		scrollView = (EiScrollView) findViewById(R.id.sv_divination_public);
		scrollView.setScrollChangedListener(new ScrollChangedListener() {
			@Override
			public void onScrollChanged(int dy) {
				// Opens when a scroll step of at most 10 lands at the bottom: dy 4 at the bottom
				// shows it, dy 30 does not. The isShowing check stops later scroll events from
				// calling show again while it is open.
				if (dy <= 10 && !feedbackDialog.isShowing()
						&& scrollView.isAtBottom()) {
					feedbackDialog.show();
				}
			}
		});
		if (type == 4) {
			// post defers the jump until the view has been laid out, since fullScroll before
			// layout has no content height to scroll through; type 4 opens the page at its bottom.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});

		}

		// Set by the publish step when the feedback counters call for the prompt.
		if (b.getBoolean("isShowFeedbackDialog", false)) {
			feedbackDialog.show();
		}
		// 显示评论的ui
		// 没有评论的提示
		noCommentTip = (TextView) findViewById(R.id.tv_divination_publish_no_comment_tip);
		// 显示结果牌面的layout
		resultContentLayout = (LinearLayout) findViewById(R.id.ll_divination_result_content);
		// 评论的title
		commentTitleLayout = (LinearLayout) findViewById(R.id.ll_public_comment_title);
		// 高级解签的layout
		masterAnswerLayout = (LinearLayout) findViewById(R.id.ll_divination_public_master_answer);
		// 返回按钮
		returnButton = (TextView) findViewById(R.id.tv_divination_info_publish_return);
		// 分享按钮
		shareButton = (ImageView) findViewById(R.id.img_divination_info_publish_share);
		// 提出的问题
		questionView = (TextView) findViewById(R.id.tv_divination_info_publish_question);
		// 提问的时间
		timeView = (TextView) findViewById(R.id.tv_divination_info_publish_time);
		// 评论title
		commentTitleView = (TextView) findViewById(R.id.tv_divination_info_publish_comment_title);
		// 评论列表
		commentListView = (JustifyListView) findViewById(R.id.lv_divination_info_publish_comment);
		// Row taps are handled by listeners that getView attaches to each row view, not by list
		// item clicks.
		commentListView.setEnabled(false);
		// 评论输入框
		commentInput = (EditText) findViewById(R.id.et_divination_comment_my_answer);

		// 清除commentinput的焦点
		commentInput.clearFocus();
		publishCommentButton = (TextView) findViewById(R.id.tv_divination_info_comment_publish);
		// 高级解签
		masterAnswerView = (TextView) findViewById(R.id.tv_divination_info_publish_master_anster);
		remarksView = (TextView) findViewById(R.id.tv_reamrks);
		// Null or empty remarks hide the view.
		if (TextUtils.isEmpty(remarks)) {
			remarksView.setVisibility(View.GONE);
		} else {
			remarksView.setVisibility(View.VISIBLE);
			remarksView.setText(remarks);
		}
		new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// 点击分享
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnekeyShare oks = new OnekeyShare();
				// 关闭sso授权
				oks.disableSSOWhenAuthorize();
				// 按平台设置分享的标题和文字
				oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
					@Override
					public void onShare(Platform platform, ShareParams paramsToShare) {
						// Wechat and Moments take the question as text; Favorites, QZone and QQ
						// take it as title; Weibo gets the text with a handle appended. Other
						// platforms keep the defaults set below.
						if (Wechat.NAME.equals(platform.getName())) {
							paramsToShare.setText(question);

						}  if (WechatFavorite.NAME.equals(platform.getName())) {
							paramsToShare.setTitle(question);
						}
						if (QZone.NAME.equals(platform.getName())) {
							paramsToShare.setTitle(question);
						}
						if (WechatMoments.NAME.equals(platform.getName())) {
							paramsToShare.setText(question);

						}
						if (QQ.NAME.equals(platform.getName())) {
							paramsToShare.setTitle(question);

						}
						if (SinaWeibo.NAME.equals(platform.getName())) {
							paramsToShare.setText(question + "@ExampleStudio");
						}
					}
				});
				// Defaults for every platform; the callback above overrides them per platform when
				// a share is made.
				oks.setText(question);
				oks.setTitle(question);
				// 启动分享GUI
				oks.show(DivinationInfoPublicActivity.this);

			}
		});
		// 显示结果的牌面
		if (results != null && results.length > 0) {
			// One inflated card row per result code, with tip i paired to card i.
			for (int i = 0; i < results.length; i++) {
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
						DivinationInfoPublicActivity.this).inflate(
						R.layout.ll_divination_publish_img_content, null);
				TextView tipView = (TextView) itemLayout
						.findViewById(R.id.tv_divination_info_publish_img_tip);
				// Declared final per iteration so each loader callback fills its own card's image.
				final ImageView resultImageView = (ImageView) itemLayout
						.findViewById(R.id.img_divination_info_publish_result);
				resultImageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
				if (tips != null && tips.length > i
						&& !TextUtils.isEmpty(tips[i])) {
					tipView.setText(tips[i]);
					tipView.setVisibility(View.VISIBLE);
				} else {
					tipView.setVisibility(View.GONE);
				}
				String url = CardDeck.getCardImageUrl(results[i]);
				// Loads asynchronously, and only a completed load sets the bitmap, so a failed or
				// cancelled load leaves the card image empty.
				ImageLoader.getInstance().loadImage(url,
						DivinationApplication.displayOptions,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								resultImageView.setImageBitmap(loadedImage);
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});

				// Rows are appended in the order of the result codes.
				resultContentLayout.addView(itemLayout);

			}
		}
		CommonUtils.hideKeyboard(DivinationInfoPublicActivity.this);
		if (TextUtils.isEmpty(masterAnswer)) {
			masterAnswerLayout.setVisibility(View.GONE);
		} else {
			masterAnswerLayout.setVisibility(View.VISIBLE);
			masterAnswerView.setText(masterAnswer);
		}
		// 显示评论
		CloudApi.loadCommentsByCreation(avId, new LoadCommentCallback() {
			@Override
			public void loadCommentResponse(List<AVObject> commentList,
					AVException e) {
				if (e == null) {
					comments = commentList;
					// 显示各个评论
					commentAdapter = new CommentAdapter(comments);
					commentListView.setAdapter(commentAdapter);
				}
			}
		});

		AVUser user = CloudApi.getCurrentUser();
		// 是自己的占卜
		if (user != null && user.getUsername().equals(userId)) {
			// 评论已读
			CloudApi.setDivinationCommentsRead(avId, true);
			// 占卜已读
			CloudApi.setDivinationRead(divinationId, true);
		}
		// 没有评论时显示提示
		CloudApi.countComments(avId, new CountCallback() {
			@Override
			public void done(int count, AVException e) {
				if (e == null && count == 0) {
					noCommentTip.setVisibility(View.VISIBLE);
				}
			}
		});
		// 返回按钮

		returnButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DivinationInfoPublicActivity.this.finish();
			}
		});

		// 设置问题
		questionView.setText(question);
		// 提出问题的时间
		String byline;
		// When isEileen is true the byline is the name alone; otherwise it reads "name · time".
		if (isEileen) {
			byline = userName;

		} else {
			byline = userName + " · " + time;
		}

		timeView.setText(byline);
		// 输入的评论改变监听
		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable edt) {
				// The send button is clickable only while the input holds text.
				publishCommentButton.setClickable(edt.length() > 0);
			}
		});

		// 点击发送评论
		publishCommentButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String commentText = commentInput.getText().toString();
				// The listener also checks for empty text itself.
				if (commentText.isEmpty()) {
					return;
				}
				// Without a user, login opens and nothing is sent.
				if (AVUser.getCurrentUser() == null) {
					startActivity(new Intent(DivinationInfoPublicActivity.this, LoginMainActivity.class));
					return;
				}
				// 隐藏键盘
				CommonUtils
						.hideKeyboard(DivinationInfoPublicActivity.this);
				// The input and hint are cleared at once, without waiting for the server. A tapped
				// comment makes this a reply to it.
				if (parentComment != null) {
					// postComment reads parentComment while it builds the reply, so the field is
					// cleared only after that call returns; the next send is top-level unless
					// another comment is tapped.
					postComment(commentText);
					parentComment = null;
				} else {
					submitAnswer(commentText);
				}
				commentInput.setText("");
				commentInput.setHint("");
				publishCommentButton.setClickable(false);
			}
		});
		// setOnClickListener makes a view clickable, so disabling must follow it; the button stays
		// off until text is typed.
		publishCommentButton.setClickable(false);
	}

	// 提交评论
	final void submitAnswer(String commentText) {
		// Requires a logged-in user, which the send handler checks first. The read flag is true
		// only when the commenter's username equals the owner's userId, so one's own comment on
		// one's own divination starts as read.
		Comment comment = new Comment();
		comment.setContent(commentText);
		comment.setDivinationId(divinationId);
		comment.setUserId(AVUser.getCurrentUser().getUsername());
		comment.setRead(userId.equals(AVUser.getCurrentUser()
				.getUsername()));
		CloudApi.postComment(comment, avId, avUserId, new CommentPostedCallback() {

			@Override
			public void onComment(AVObject comment, AVException e) {
				// comment is null when the save failed. The push goes to the owner's channel
				// (objectId).
				if (comment != null) {
					updateComments(comment, avUserId, true);
				} else {
					ToastUtil.show(DivinationInfoPublicActivity.this, "发送失败", R.drawable.xx, Toast.LENGTH_LONG);
				}
			}

		});

	}

	// 发表评论
	final void postComment(String commentText) {
		Log.d("发送的评论" + replyTarget, commentText);
		// Removes everything from a leading "@" through the last whitespace, so "@nick hello"
		// becomes "hello"; text without a leading "@" is unchanged.
		commentText = commentText.replaceAll("^@.*\\s", "");
		final AVObject comment = new AVObject("Comment");
		// Pointer to the divination by its objectId; its isRead becomes whether the current user's
		// objectId equals userId.
		AVObject divination = AVObject.createWithoutData("Divination", avId);
		AVUser user = AVUser.getCurrentUser();
		if (userId.equals(user.getObjectId())) {
			divination.put("isRead", true);
		} else {
			divination.put("isRead", false);
		}

		// Random UUID with its hyphens removed: 32 hex characters.
		comment.put("commentId", UUID.randomUUID().toString()
				.replace("-", ""));
		comment.put("content", commentText);
		comment.put("user", AVUser.getCurrentUser());
		comment.put("divination", divination);
		comment.put("isRead",
				userId.equals(AVUser.getCurrentUser().getUsername()));
		// Links the reply to the tapped parent comment.
		comment.put("comment", parentComment);
		comment.saveInBackground(new SaveCallback() {
			@Override
			public void done(AVException e) {
				// The local list and push are updated only when the save succeeded.
				if (e == null) {
					updateComments(comment, avUserId, true);
				} else {
					ToastUtil.show(DivinationInfoPublicActivity.this, "发送失败", R.drawable.xx, Toast.LENGTH_LONG);
				}
			}
		});
	}

	// 更新评论
	final void updateComments(AVObject comment, String userId, boolean isSubmitted) {
		// userId here is the parameter, the push target (avUserId from both callers), not the
		// field of the same name. A sent comment is added to the shared list and a deleted one
		// removed, then the adapter, push and count follow.
		refreshPending = true;
		if (isSubmitted) {
			commentInput.setText("");
			comments.add(comment); // 临时显示
		} else {
			comments.remove(comment);// 删除评论
		}

		// commentAdapter is still null when the first load has not succeeded; a new adapter over
		// the same comments list is then attached.
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetInvalidated();
		} else {
			commentAdapter = new CommentAdapter(comments);
			commentListView.setAdapter(commentAdapter);
		}
		// 推送新评论的通知
		if (isSubmitted) {
			// No push is sent without a current user, or when the target is the current user
			// (compared by objectId).
			if (AVUser.getCurrentUser() != null
					&& !userId.equals(AVUser.getCurrentUser().getObjectId())) {
				AVQuery<AVInstallation> query = AVInstallation.getQuery();
				// Targets installations subscribed to a channel named by the target's id.
				query.whereEqualTo("channels", userId);
				JSONObject dataJson = new JSONObject();
				try {
					dataJson.put("alert", "您有一条新的评论。");
					dataJson.put("title", "牙牌占卜—您收到一条新评论");
					dataJson.put("message", comment.getString("content"));
					dataJson.put("action", "com.midevo.divination");
					// The payload carries the comment's content and this divinationId.
					dataJson.put("divinationId", divinationId);
					dataJson.put("sound", "cheering.caf");
				} catch (JSONException e) {
					// A JSON error is only printed; the push still goes out with whatever fields
					// were added.
					e.printStackTrace();
				}
				AVPush push = new AVPush();
				push.setData(dataJson);
				push.setPushToAndroid(true);
				push.setPushToIOS(true);
				push.setQuery(query);
				// The send result is ignored.
				push.sendInBackground(new SendCallback() {
					@Override
					public void done(AVException e) {

					}
				});
			}
		}
		// 更新没有评论的提示
		CloudApi.countComments(avId, new CountCallback() {
			@Override
			public void done(int count, AVException e) {
				if (e == null) {
					noCommentTip.setVisibility(count == 0 ? View.VISIBLE
							: View.GONE);
				}
			}
		});

	}

	// 显示每句评论的adapter
	class CommentAdapter extends BaseAdapter {
		final DivinationInfoPublicActivity activity = DivinationInfoPublicActivity.this;
		private List<AVObject> items;

		/**
		 * Keeps the passed list by reference, so later changes to it are what getCount and getView
		 * see.
		 */
		CommentAdapter(List<AVObject> list) {

			items = list;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A recycled row view is reused when given. The listeners below are set again on every
			// call so a recycled row does not keep the previous comment's handlers.
			if (view == null) {
				view = LayoutInflater.from(DivinationInfoPublicActivity.this).inflate(
						R.layout.divination_comment_item, null);
			}
			TextView contentView = (TextView) ViewFinder.findCachedView(view,
					R.id.divination_comment_item_content);
			TextView userName = (TextView) ViewFinder.findCachedView(view,
					R.id.divination_comment_item_user_name);
			TextView createdAt = (TextView) ViewFinder.findCachedView(view,
					R.id.divination_comment_item_date);
			ImageView imgComment = (ImageView) ViewFinder.findCachedView(view,
					R.id.img_comment);
			ImageView imgDelComment = (ImageView) ViewFinder.findCachedView(
					view, R.id.img_del_comment);

			final AVObject item = items.get(position);
			String content = item.getString("content");
			AVObject parentItem = item.getAVObject("comment");
			// A reply is shown with its parent author's nickname in front: content "yes" under a
			// parent by "nick" shows "@nick yes". Each such row overwrites replyTarget.
			if (parentItem != null) {
				AVUser userComment = parentItem.getAVUser("user");
				if (userComment != null) {
					replyTarget = userComment.getString("nickName");
					content = "@" + replyTarget + " " + content;
				}
			}
			// Each comment's user is read without a null check.
			final AVUser user = item.getAVUser("user");
			contentView.setText(content);
			userName.setText(user.getString("nickName"));
			createdAt.setText(CommonUtils.formatTime(item.getCreatedAt()));

			final AVUser currentUser = AVUser.getCurrentUser();
			// Comments by the current user (matched by objectId) get the delete icon instead of
			// the reply icon.
			if (currentUser != null
					&& user.getObjectId().equals(currentUser.getObjectId())) {
				imgComment.setVisibility(View.GONE);
				imgDelComment.setVisibility(View.VISIBLE);
				imgDelComment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Delete sits on the negative button and cancel on the positive one;
						// cancel does nothing.
						new AlertDialog.Builder(
								DivinationInfoPublicActivity.this)
								.setTitle("删除评论")
								.setMessage("确定删除? 此移除不可逆转").setNegativeButton("删除",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {
										CloudApi.deleteComment(
												item, new RemovalCallback() {
													public void done(
															boolean successful) {
														// After a successful delete, the whole list is
														// reloaded and a fresh adapter attached; the tip is
														// shown if nothing remains.
														if (successful) {
															// 重新加载评论列表
															CloudApi.loadCommentsByCreation(
																	avId, new LoadCommentCallback() {

																		@Override
																		public void loadCommentResponse(
																				List<AVObject> commentList,
																				AVException e) {
																			if (e == null) {
																				comments = commentList;
																				// 显示各个评论
																				commentAdapter = new CommentAdapter(
																						comments);
																				commentListView
																						.setAdapter(commentAdapter);
																				if (commentAdapter
																						.getCount() == 0) {
																					noCommentTip
																							.setVisibility(View.VISIBLE);
																				}
																			}
																		}
																	});
														}
													}
												});
									}
								}).setPositiveButton("取消", null).create().show();
					}
				});
				// A no-op listener replaces any reply listener left on a recycled row, so tapping
				// one's own comment does nothing.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				// Tapping another user's comment makes it the reply parent; the hint shows
				// "@nickname:" and the next send goes through postComment.
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						parentComment = item;
						// 获取焦点
						commentInput.requestFocus();
						String nickName = user.getString("nickName");
						commentInput.setHint("@" + nickName + ":");

					}
				});
				imgDelComment.setVisibility(View.GONE);
				imgComment.setVisibility(View.VISIBLE);
			}

			// The reply icon does the same as a row tap; it is hidden on one's own comments.
			imgComment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					parentComment = item;
					// 获取焦点
					commentInput.requestFocus();
					String nickName = user.getString("nickName");
					commentInput.setHint("@" + nickName + ":");
				}

			});

			return view;
		}
	}

}
