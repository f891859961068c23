/*
 * Volley error handler for the code request made by GetCodeClickListener. Any failure shows the
 * network-connection toast on the parent's activity and leaves the countdown fields unchanged.
 */
package com.midevo.divination.common.activity;

import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midevo.divination.R;
import com.midevo.divination.common.widget.ToastUtil;

class GetCodeErrorListener implements Response.ErrorListener {
    final GetCodeClickListener parent;
    GetCodeErrorListener(GetCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        ToastUtil.show(parent.activity, R.string.net_work_conn_fail, R.drawable.xx, Toast.LENGTH_SHORT);
    }
}
