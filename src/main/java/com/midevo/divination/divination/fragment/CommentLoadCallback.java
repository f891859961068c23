/*
 * Takes the comment list loaded from the cloud and appends it to the fragment's shared comments
 * list. It then puts a fresh adapter on the list view, hides the empty tip and shows the comment
 * title. Last, it measures every row and fixes the container's height to their total.
 */
package com.midevo.divination.divination.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.divination.model.Comment;

import java.util.List;

/**
 * Fills the public page's comment list with the comments already in the cloud, and sizes the list
 * to all its rows as CommentCountCallback does after a post.
 */
class CommentLoadCallback implements CloudApi.ResultCallback<List<Comment>> {
	final DivinationPublishFragment fragment;

	CommentLoadCallback(DivinationPublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<Comment> result) {
		// A null or empty result leaves the empty tip showing, and a fragment no longer attached
		// to an activity is left untouched.
		if (result == null || result.isEmpty() || fragment.getActivity() == null) {
			return;
		}
		fragment.comments.addAll(result);
		fragment.commentAdapter = fragment.new CommentAdapter(fragment.comments);
		fragment.commentListView.setAdapter(fragment.commentAdapter);
		fragment.noCommentTipView.setVisibility(View.GONE);
		fragment.commentTitleLayout.setVisibility(View.VISIBLE);
		int totalHeight = 0;
		for (int i = 0; i < fragment.commentAdapter.getCount(); i++) {
			View listItem = fragment.commentAdapter.getView(i, null, fragment.commentListView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// whatever the list width.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = fragment.commentListContainer.getLayoutParams();
		// Dividers sit only between rows, so count - 1 of them are added; three 50 px rows with a
		// 2 px divider give 154.
		params.height = totalHeight + (fragment.commentListView.getDividerHeight() * (fragment.commentAdapter.getCount() - 1));
		fragment.commentListContainer.setLayoutParams(params);
	}
}
