/*
 * Publishes a private divination and moves the user to the remarks screen in a single click. The
 * click marks the local row published, then hands the cloud call's result to
 * PrivatePublishCallback so a failure can be rolled back. It then builds a Bundle from the
 * assembled Divination, updates the daily publish counters in the "feedback" preferences, starts
 * RemarksActivity and finishes this screen. The remarks screen is started in the same click,
 * without checking the publish outcome.
 */
package com.midevo.divination.divination.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVUser;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.divination.model.Divination;

/*
@Descriptiong 发布并保存于云端
*/
class PrivatePublishClickListener implements View.OnClickListener {
    final DivinationInfoPrivateActivity activity;
    final String divinationId;
    final String question;
    final String userName;
    final String time;
    final String result;
    final String avId;

    PrivatePublishClickListener(DivinationInfoPrivateActivity activity, String divinationId, String question, String userName, String time, String result, String avId) {
        this.activity = activity;
        this.divinationId = divinationId;
        this.question = question;
        this.userName = userName;
        this.time = time;
        this.result = result;
        this.avId = avId;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(activity, "Divine2Publish");
        final Divination divination = new Divination();
        divination.setLocalId(divinationId);
        divination.setPublished(true);
        divination.setQuestion(question);
        divination.setUserName(userName);
        divination.setCreateTime(time);
        divination.setMasterAnswer("");
        divination.setResult(result);
        divination.setSourceId(avId);
        // AVUser.getCurrentUser() is dereferenced here and again for avUserId, so a signed-in user
        // is a precondition of this click.
        divination.setUserId(AVUser.getCurrentUser().getUsername());
        AppDatabase.getInstance(activity).setDivinationPublished(divinationId, true);
        // The save result goes to PrivatePublishCallback, which undoes the local mark on error.
        CloudApi.findDivinationById(divination, new PrivatePublishCallback(this));
        //bundle传递给备注,start
        Bundle bundle = new Bundle();
        // Bundle values are read back through the divination getters set above.
        bundle.putString("question", divination.getQuestion()); //问题
        bundle.putString("divinationId", divination.getLocalId()); //签文Id
        bundle.putString("avId", divination.getSourceId()); //签文云端Id
        bundle.putString("userId", divination.getUserId()); //用户ID
        bundle.putString("userName", divination.getUserName());//用户name
        bundle.putString("time", divination.getCreateTime()); //时间
        bundle.putString("masterAnswer", divination.getMasterAnswer());
        bundle.putString("result", divination.getResult());
        bundle.putString("avUserId", AVUser.getCurrentUser().getObjectId());
        // The same "feedback" preferences file is also read and written by the public screen's
        // feedback, ignore and market listeners and by its comment callbacks.
        SharedPreferences preferences = activity.getSharedPreferences("feedback", Context.MODE_APPEND);
        int publishTimes = preferences.getInt("publishTimes", 0);
        int todayTimes = preferences.getInt("todayPublishTimes", 0);
        boolean finished = preferences.getBoolean("finished", false);
        int ignore = preferences.getInt("ignore", 0);
        // The flag is set from the counts as they stood before this publish. For example, the
        // third publish of the day (todayTimes read as 2), with ignore 0 and not finished, sets
        // it. With ignore 1 and not finished it is set on every publish, whatever the count. With
        // ignore 2 or more, or with finished true, it is never set.
        if (todayTimes >= 2 && !finished && ignore == 0) {
            bundle.putBoolean("isShowFeedbackDialog", true);
        } else if (ignore == 1 && !finished) {
            bundle.putBoolean("isShowFeedbackDialog", true);
        }
        SharedPreferences.Editor editor = preferences.edit();
        String todayDate = DateUtil.getTodayString();
        // If the stored date matches today, today's count goes up by one. Any other stored date,
        // or none, resets the count to 1 and stores today's date.
        if (preferences.getString("date", "").equals(todayDate)) {
            editor.putInt("todayPublishTimes", ++todayTimes);
        } else {
            editor.putInt("todayPublishTimes", 1);
            editor.putString("date", todayDate);
        }
        // commit() writes synchronously, so the counters are saved before the next screen starts.
        editor.commit();
        Intent intent = new Intent(activity, RemarksActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the remarks
        // screen does not return here.
        activity.finish();
    }
}
