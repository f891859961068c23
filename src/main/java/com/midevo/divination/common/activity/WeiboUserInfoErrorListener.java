package com.midevo.divination.common.activity;

import com.a.a.r;
import com.a.a.w;

class WeiboUserInfoErrorListener implements r.a_2 {
    final WeiboLoginDataListener parent;

    WeiboUserInfoErrorListener(WeiboLoginDataListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(w error) {
        // 错误被忽略
    }

}
