/*
 * Shows one published divination: the question, author and time, the result card images with their
 * tips, an optional master answer, and a comment list with an input for adding comments. All data
 * comes from the fragment arguments. setupViews binds the views, starts the image loads and the
 * comment count and load requests, and wires the listener classes. The package-private fields are
 * the state those listeners and callbacks read and write, so the adapter, the comment list and
 * several views are shared with them. It also owns the rating prompt dialog, which the feedback
 * listeners and CommentPublishCallback show and hide.
 */
package com.midevo.divination.divination.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.divination.model.Comment;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DivinationPublishFragment extends BlankFragment {

	private LinearLayout masterAnswerLayout;
	private LinearLayout resultContentLayout;
	private TextView returnButton;
	private View rootView;
	private TextView questionView;
	private TextView timeView;
	private TextView masterAnswerView;
	TextView commentTitleView;
	/**
	 * Pull-to-refresh wrapper with pulling disabled; CommentCountCallback sets its height to fit
	 * all rows.
	 */
	PullToRefreshListView commentListContainer;
	ListView commentListView;
	EditText commentInput;
	TextView publishButton;
	ImageView shareButton;
	LinearLayout commentTitleLayout;
	private String[] results;
	/**
	 * Null until an adapter is created for loaded or newly published comments; callbacks test it
	 * before sizing the list.
	 */
	CommentAdapter commentAdapter;
	/**
	 * Backing list shared with the adapter; new comments are added in place.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	private String[] tips;
	/**
	 * Last card bitmap that finished loading, used for the share poster; null before any load
	 * completes.
	 */
	Bitmap resultBitmap = null;
	TextView noCommentTipView;
	ScrollView scrollView;
	/**
	 * Rating prompt, shown from the arguments flag or by CommentPublishCallback, and hidden by
	 * each of its three buttons.
	 */
	Dialog feedbackDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the layout's root layout params are not applied against the
		// container.
		rootView = inflater.inflate(
				R.layout.fragment_divination_info_publish, null);
		setupViews();
		return rootView;
	}

	/**
	 * Every value comes from the arguments bundle, so the fragment must be created with arguments
	 * set.
	 */
	private void setupViews() {
		Bundle bundle = getArguments();
		String question = bundle.getString("question");
		String divinationId = bundle.getString("divinationId");
		String avId = bundle.getString("avId");
		String avUserId = bundle.getString("avUserId");
		String userId = bundle.getString("userId");
		String installationId = bundle.getString("installationId");
		String time = bundle.getString("time");
		String masterAnswer = bundle.getString("masterAnswer");
		String userName = bundle.getString("userName");

		String result = bundle.getString("result");
		String tip = bundle.getString("tip");
		if (!TextUtils.isEmpty(tip)) {
			// Tips are joined by "@#" and match result cards by index; e.g. "a@#@#c" gives three
			// tips, and the empty middle one is hidden.
			tips = tip.split("@#");
		}
		if (!TextUtils.isEmpty(result)) {
			// Comma-separated card keys, each mapped to an image url through CardDeck.
			results = result.split(",");
		}

		boolean isEileen = bundle.getBoolean("isEileen", false);

		// ///////////////提示评分/////////////////////////////
		feedbackDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
		feedbackDialog.setContentView(R.layout.dialog_divination_feedback);
		feedbackDialog.setCanceledOnTouchOutside(false);
		TextView rateApp = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_1);
		TextView giveFeedback = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_2);
		TextView ignore = (TextView) feedbackDialog
				.findViewById(R.id.tv_dialog_feedback_3);
		rateApp.setOnClickListener(new RateAppListener(this));
		giveFeedback.setOnClickListener(new FeedbackMailListener(this));
		// Each of the three buttons records its outcome in the "feedback" preferences before
		// hiding the dialog.
		ignore.setOnClickListener(new FeedbackIgnoreListener(this));

		scrollView = (ScrollView) rootView
				.findViewById(R.id.sv_divination_public);
		// Posted rather than run directly, so the scroll happens on the UI thread after setupViews
		// returns.
		scrollView.post(new ScrollToTopRunnable(this));

		noCommentTipView = (TextView) rootView
				.findViewById(R.id.tv_divination_publish_no_comment_tip);
		resultContentLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_divination_result_content);

		commentTitleLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_public_comment_title);
		masterAnswerLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_divination_public_master_answer);
		returnButton = (TextView) rootView
				.findViewById(R.id.tv_divination_info_publish_return);
		shareButton = (ImageView) rootView
				.findViewById(R.id.img_divination_info_publish_share);
		questionView = (TextView) rootView
				.findViewById(R.id.tv_divination_info_publish_question);
		timeView = (TextView) rootView
				.findViewById(R.id.tv_divination_info_publish_time);
		commentTitleView = (TextView) rootView
				.findViewById(R.id.tv_divination_info_publish_comment_title);
		commentListContainer = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_divination_info_publish_comment);
		// Touch on the list is disabled; the list is shown at full height and scrolled by the
		// outer ScrollView.
		commentListContainer.setEnabled(false);
		commentListView = commentListContainer.getRefreshableView();
		commentListView.setEnabled(false);
		commentInput = (EditText) rootView
				.findViewById(R.id.et_divination_comment_my_answer);
		commentInput.clearFocus();
		publishButton = (TextView) rootView
				.findViewById(R.id.tv_divination_info_comment_publish);
		masterAnswerView = (TextView) rootView
				.findViewById(R.id.tv_divination_info_publish_master_anster);

		new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

		shareButton.setOnClickListener(new ShareClickListener2(this, question,
				result));

		if (results != null && results.length > 0) {
			for (int i = 0; i < results.length; i++) {
				LinearLayout ll = (LinearLayout) LayoutInflater.from(
						getActivity()).inflate(
						R.layout.ll_divination_publish_img_content, null);
				TextView textView = (TextView) ll
						.findViewById(R.id.tv_divination_info_publish_img_tip);
				ImageView resultImg = (ImageView) ll
						.findViewById(R.id.img_divination_info_publish_result);
				// A card with no tip at its index, or an empty one, hides its tip text.
				if (tips != null && tips.length > i) {
					if (!TextUtils.isEmpty(tips[i])) {
						textView.setText(tips[i]);
						textView.setVisibility(View.VISIBLE);
					} else {
						textView.setVisibility(View.GONE);
					}
				} else {
					textView.setVisibility(View.GONE);
				}
				String url = CardDeck.getCardImageUrl(results[i]);
				ImageLoader.getInstance()
						.loadImage(url, DivinationApplication.displayOptions,
								new ResultImageLoadListener(this, resultImg));
				resultContentLayout.addView(ll);
			}
		}

		CommonUtils.hideKeyboard(getActivity());
		if (TextUtils.isEmpty(masterAnswer)) {
			masterAnswerLayout.setVisibility(View.GONE);
		} else {
			masterAnswerLayout.setVisibility(View.VISIBLE);
			masterAnswerView.setText(masterAnswer);
		}

		AVUser currentUser = CloudApi.getCurrentUser();
		if (currentUser != null) {
			// Opening one's own divination marks it and its comments as read.
			if (currentUser.getUsername().equals(userId)) {
				CloudApi.setDivinationCommentsRead(avId, true);
				CloudApi.setDivinationRead(divinationId, true);
			}
		}

		// Both requests run asynchronously; the count only sets the title, and the loaded comments
		// go to CommentLoadCallback.
		CloudApi.countComments(avId, new InitialCommentCountCallback(this));
		CloudApi.loadComments(avId, new CommentLoadCallback(this));
		if (bundle.getBoolean("isShowFeedbackDialog")) {
			feedbackDialog.show();
		}
		returnButton.setOnClickListener(new ReturnClickListener(this));
		questionView.setText(question);
		// When isEileen is set only the user name is shown, without the time.
		if (!isEileen) {
			timeView.setText(userName + " · " + time);
		} else {
			timeView.setText(userName);
		}
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		publishButton.setOnClickListener(new CommentPublishListener(this, divinationId, userId, avId, avUserId));
		// Starts unclickable; the text watcher added above receives every change to the input.
		publishButton.setClickable(false);

		commentListContainer.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	/**
	 * Adapter over the fragment's comment list; rows come only from getView by position, getItem
	 * returns null and every id is 0.
	 */
	class CommentAdapter extends BaseAdapter {

		private List<Comment> comments;

		CommentAdapter(List<Comment> comments) {
			this.comments = comments;
		}

		@Override
		public int getCount() {
			return comments.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused when convertView is given; CommentCountCallback passes null, so
				// each measurement inflates a fresh row.
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.divination_comment_item, null);
			}
			TextView content = ViewFinder.findCachedView(convertView,
					R.id.divination_comment_item_content);
			TextView name = ViewFinder.findCachedView(convertView,
					R.id.divination_comment_item_user_name);
			TextView date = ViewFinder.findCachedView(convertView,
					R.id.divination_comment_item_date);
			Comment comment = comments.get(position);
			content.setText(comment.getContent());
			name.setText(comment.getUserName());
			date.setText(comment.getCreateTime());
			return convertView;
		}

	}
}
