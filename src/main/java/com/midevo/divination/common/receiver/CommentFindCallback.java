/*
 * Handles the result of the comment-push query. When the lookup succeeds with at least one
 * divination, it copies that record and its included user into extras and posts a notification
 * that opens DivinationInfoPublicActivity. The notification text and the divination key are read
 * from the receiver's fields when the query completes, not when it started.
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

class CommentFindCallback extends FindCallback<AVObject> {
    /**
     * The receiver whose fields provide the texts and key. Its values are read at callback time,
     * so a later onReceive on the same instance would change what is shown.
     */
    final AvosPushReceiver receiver;
    final Context context;

    CommentFindCallback(AvosPushReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void done(List<AVObject> divinations, AVException e) {
        // On an error or an empty result, no notification is posted and the push is dropped
        // without notice.
        if (e == null && divinations != null && divinations.size() > 0) {
            // Only the first match is used, even if several records share the divination_id.
            AVObject divination = divinations.get(0);
            Bundle bundle = new Bundle();
            // The user fields below are filled because the receiver's query asked to include
            // "user".
            AVUser user = divination.getAVUser("user");
            bundle.putString("question", divination.getString("question"));
            // The key comes from the receiver's field, not from the fetched record.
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
            // The value 4 marks this as a comment notification. MasterAnswerFindCallback puts 2
            // under the same key.
            bundle.putInt("type", 4);
            Intent intent = new Intent(context, DivinationInfoPublicActivity.class);
            intent.putExtras(bundle);
            // Uptime serves as the request code, so each notification keeps its own extras under
            // FLAG_UPDATE_CURRENT.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // 创建一个Noticifation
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
            // This uses the same id as the receiver and the master-answer callback, so it replaces
            // any notification still shown from them.
            notificationManager.notify(R.drawable.icon, builder.build());
        }

    }
}
