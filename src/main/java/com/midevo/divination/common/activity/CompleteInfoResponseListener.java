/*
 * Handles a successful complete-info reply. It parses the reply into a UserInfo and caches it both
 * as the saved user and as the current user. It then signs the account up in the cloud with the
 * typed display name and the avatar URL. PushSubscribeCallback continues the flow once that
 * sign-up ends.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.widget.ToastUtil;

import org.json.JSONObject;

class CompleteInfoResponseListener implements Response.Listener<JSONObject> {
    final LoginByPhoneCompleteInfoActivity activity;
    CompleteInfoResponseListener(LoginByPhoneCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        UserInfo userInfo = UserApi.parseUser(response, activity);
        if(userInfo !=null){
            UserApi.saveUser(activity, userInfo);
            UserApi.setCurrentUser(activity, userInfo);
            // The second argument is an empty string and the login type is "phone". avatarUrl is
            // the URL that AvatarSaveCallback set, or whatever the field held before if no upload
            // succeeded.
            CloudApi.signUp(userInfo.getPhone(), "", userInfo.getUsername(),
                    activity.userNameText, activity.avatarUrl, "phone", new PushSubscribeCallback(this));
        }else{
            // When parseUser returns null, nothing is saved or signed up, and only the failure
            // toast appears.
            ToastUtil.show(activity, R.string.user_sign_up_add_user_fail, R.drawable.xx, Toast.LENGTH_SHORT);
        }
    }
}
