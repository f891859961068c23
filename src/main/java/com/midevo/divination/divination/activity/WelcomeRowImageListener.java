package com.midevo.divination.divination.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.midevo.divination.R;

/**
 * Listener for one avatar slot of a WelcomeRowCallback row, where index is that slot. Only the
 * failure callback does anything.
 */
class WelcomeRowImageListener implements com.d.a.b.f.a_2 {
  final WelcomeRowCallback parent;
  final int index;

  WelcomeRowImageListener(WelcomeRowCallback parent, int index) {
    this.parent = parent;
    this.index = index;
  }

  @Override
  public void a(String imageUri, View view) {
  }

  // 头像加载失败时改用默认头像
  @Override
  public void a(String imageUri, View view, com.d.a.b.a.b failReason) {
    parent.images[index].setImageResource(R.drawable.icon_default);
  }

  @Override
  public void a(String imageUri, View view, final Bitmap loadedImage) {

  }

  @Override
  public void b(String imageUri, View view) {

  }
}
