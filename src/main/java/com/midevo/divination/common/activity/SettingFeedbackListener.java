/*
 * Settings entry that logs the SettingAdvice analytics event and then opens a mail composer with
 * SENDTO to the feedback mailbox. The mail gets a fixed subject and a body built from the
 * mail_text resource.
 */
package com.midevo.divination.common.activity;

import android.content.Intent;
import android.net.Uri;

import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;

class SettingFeedbackListener implements SettingActivity.SettingItem {
    final SettingActivity activity;

    SettingFeedbackListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onSelect() {
        com.umeng.analytics.MobclickAgent.onEvent(this.activity, "SettingAdvice");
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:feedback@support.example"));
            intent.putExtra("android.intent.extra.SUBJECT", "「牙牌占卜」意见反馈");
            // mail_text is formatted with the app version name, device model and OS version in
            // that order, so the string needs three matching placeholders.
            intent.putExtra("android.intent.extra.TEXT", String.format(this.activity.getResources().getString(R.string.mail_text), CommonUtils.getVersionName(this.activity), CommonUtils.getDeviceModel(), CommonUtils.getOsVersion()));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
