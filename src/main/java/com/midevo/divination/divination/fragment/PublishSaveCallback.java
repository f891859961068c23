/*
 * A save callback handed to the cloud lookup when publishing; its done method takes no action on
 * either success or an error.
 */
package com.midevo.divination.divination.fragment;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class PublishSaveCallback extends SaveCallback{
  final PublishClickListener publishListener;

  PublishSaveCallback(
      PublishClickListener publishListener) {
    this.publishListener = publishListener;
  }

  @Override
  public void done(AVException e) {
  }
}
