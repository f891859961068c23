/*
 * Image-load listener for one avatar slot of a WelcomeRowCallback row. On failure it puts the
 * default icon into the parent's images at index; the other callbacks do nothing.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.R;

class WelcomeRowImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final WelcomeRowCallback parent;
  /**
   * Holds the slot value the parent had when it started this load.
   */
  final int index;

  WelcomeRowImageListener(WelcomeRowCallback parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  // 头像加载失败时改用默认头像
  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    parent.images[index].setImageResource(R.drawable.icon_default);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }
}
