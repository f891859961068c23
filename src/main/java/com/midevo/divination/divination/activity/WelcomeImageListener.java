/*
 * Image-load listener for one avatar in a welcome-feed row. On failure it sets the default icon on
 * images[index]; the other callbacks do nothing.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.R;

import net.grobas.view.PolygonImageView;

class WelcomeImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final WelcomeActivity.WelcomeFeedAdapter adapter;
  final PolygonImageView[] images;
  /**
   * The fallback targets the slot through the stored array and index rather than through the view
   * passed to the callback.
   */
  final int index;

  WelcomeImageListener(WelcomeActivity.WelcomeFeedAdapter adapter, PolygonImageView[] images, int index) {
    this.adapter = adapter;
    this.images = images;
    this.index = index;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  // 头像加载失败时改用默认头像
  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    images[index].setImageResource(R.drawable.icon_default);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }
}
