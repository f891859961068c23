/*
 * Stores the object id of the returned cloud record in the activity's notes, which
 * ShowInfoClickListener passes on as avId. A null result leaves notes unchanged.
 */
package com.midevo.divination.divination.activity;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.common.util.CloudApi;

class ObjectIdCallback implements CloudApi.ResultCallback<AVObject> {
  final DivinationGameMainActivity activity;

  ObjectIdCallback(DivinationGameMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(AVObject object) {
    if (object != null) {
      activity.notes = object.getObjectId();
    }
  }
}
