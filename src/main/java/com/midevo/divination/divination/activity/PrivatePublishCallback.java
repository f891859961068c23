/*
 * Handles the cloud result of publishing a private divination. On error it flips the local
 * database row named by the listener's divinationId back to unpublished and shows a failure toast.
 * Success needs no work here, because the listener already marked the row published.
 */
package com.midevo.divination.divination.activity;

import android.widget.Toast;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.midevo.divination.R;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.widget.ToastUtil;

/*
@Descriptiong 保存回调
*/
class PrivatePublishCallback extends SaveCallback {
    /**
     * On error the local row is marked unpublished again and the user is told.
     */
    final PrivatePublishClickListener parent;

    PrivatePublishCallback(PrivatePublishClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void done(AVException e) {
        if (e != null) {
            AppDatabase.getInstance(parent.activity).setDivinationPublished(parent.divinationId, false);
            ToastUtil.show(parent.activity, "提交失败", R.drawable.xx, Toast.LENGTH_LONG);
        }
    }
}
