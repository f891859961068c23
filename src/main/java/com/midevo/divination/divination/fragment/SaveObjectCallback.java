/*
 * Receives the AVObject from a CloudApi save and stores its object id in the fragment's avId,
 * which InfoClickListener later passes to PrivateInfoFragment.
 */
package com.midevo.divination.divination.fragment;

import com.avos.avoscloud.AVObject;
import com.midevo.divination.common.util.CloudApi;

class SaveObjectCallback implements CloudApi.ResultCallback<AVObject> {

    final DivinationMainFragment fragment;

    SaveObjectCallback(DivinationMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(AVObject avObject) {
        // A null result leaves any earlier avId unchanged.
        if (avObject != null)
            fragment.avId = avObject.getObjectId();
    }
}
