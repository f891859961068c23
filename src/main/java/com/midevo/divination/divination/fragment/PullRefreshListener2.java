/*
 * Drives the welcome list's pull gestures. Pulling down reloads page 0 through
 * RefreshDataCallback. Pulling up advances fragment.page and loads that page through
 * LoadMoreDataCallback. Both callbacks share the page counter, which is reset to 0 on a refresh
 * and rolled back when a page comes back empty.
 */
package com.midevo.divination.divination.fragment;

import android.util.Log;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.common.util.CloudApi;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView>{
  final VersionTwoWelcomeFragment fragment;

  PullRefreshListener2(VersionTwoWelcomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    try {
      CloudApi.loadPublicDivinations(0, fragment.pageSize,
          new RefreshDataCallback(this));
    } catch (AVException e) {
      e.printStackTrace();
    }
    Log.d("", "onPullDownToRefresh");
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    fragment.page++;
    refreshView.getScrollX();
    try {
      Log.d("当前选中", ""
          + fragment.listViewContent.getSelectedItemPosition());
      CloudApi.loadPublicDivinations(fragment.page,
          fragment.pageSize, new LoadMoreDataCallback(this));
    } catch (AVException e) {
      e.printStackTrace();
      // Rolling back the increment keeps a failed request from skipping a page on the next pull.
      fragment.page--;
    }
    Log.d("", "onPullUpToRefresh");
  }
}
