/*
 * Image-load listener for one avatar slot of an AvatarListCallback row. Only failure does
 * anything: it puts the default icon into that slot of the parent's holder.
 */
package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.R;

class AvatarLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
  final AvatarListCallback parent;
  /**
   * Indexes the holder's avatars array; it is the same slot the loader was displaying into.
   */
  final int position;

  AvatarLoadListener(AvatarListCallback parent, int position) {
    this.parent = parent;
    this.position = position;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  // 头像加载失败时改用默认头像
  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    parent.holder.avatars[position].setImageResource(R.drawable.icon_default);
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {

  }
}
