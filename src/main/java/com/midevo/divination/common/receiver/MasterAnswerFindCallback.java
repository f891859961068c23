/*
 * Handles the result of the master-answer query. When the lookup returns at least one divination,
 * it copies the record and its included user into extras and posts a notification opening
 * DivinationInfoPublicActivity. The texts and the key are read from the shared receiver fields
 * when this callback runs.
 */
package com.midevo.divination.common.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CommonUtils;
import com.midevo.divination.divination.activity.DivinationInfoPublicActivity;

import java.util.List;

class MasterAnswerFindCallback extends FindCallback<AVObject> {
	 /**
	  * The fields of this receiver are read only when done runs, so they reflect the most recent
	  * onReceive on that instance.
	  */
	 final AvosPushReceiver receiver;
	    final Context context;

	    MasterAnswerFindCallback(AvosPushReceiver receiver, Context context) {
	        this.receiver = receiver;
	        this.context = context;
	    }
	
	 @Override
	 @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void done(List<AVObject> divinations, AVException e) {
        // Nothing is shown when the query fails or matches no record.
        if (e == null && divinations != null && divinations.size() > 0) {
            // If more than one record carries the same divination_id, the rest are ignored.
            AVObject divination = divinations.get(0);
            Bundle bundle = new Bundle();
            // The user's nickname and installationId are available because the query included the
            // "user" pointer.
            AVUser user = divination.getAVUser("user");
            bundle.putString("question", divination.getString("question"));
            // The payload's key is used here, not the record's own objectId, which is stored
            // separately under "avId".
            bundle.putString("divinationId", receiver.divinationId);
            bundle.putString("avId", divination.getObjectId());
            bundle.putString("userId", user.getUsername());
            bundle.putString("avUserId", user.getObjectId());
            bundle.putString("userName", user.getString("nickName"));
            bundle.putString("time", CommonUtils.formatTime(divination.getCreatedAt()));
            bundle.putString("masterAnswer", divination.getString("master_answer"));
            bundle.putString("result", divination.getString("result"));
            bundle.putBoolean("isEileen", false);
            bundle.putString("tip", divination.getString("tip"));
            bundle.putString("installationId", user.getString("installationId"));
            bundle.putString("remarks", divination.getString("remarks"));
            // The value 2 tells the detail screen this came from a master answer. The comment
            // callback uses 4 instead.
            bundle.putInt("type", 2);
            Intent intent = new Intent(context, DivinationInfoPublicActivity.class);
            intent.putExtras(bundle);
            // The uptime-based request code stops this pending intent from sharing extras with
            // earlier ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setOngoing(false);
            builder.setTicker(receiver.alertText);
            builder.setContentTitle(receiver.titleText);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                builder.setContentText(receiver.messageText);
            } else {
                builder.setContentText(receiver.messageText);
            }
            builder.setSmallIcon(R.drawable.icon);
            builder.setContentIntent(pendingIntent);
            // With the shared id, this notification replaces any earlier one posted by the
            // receiver or either callback.
            notificationManager.notify(R.drawable.icon, builder.build());
        }

    }
}
