package com.midevo.divination.common.activity;

import com.a.a.r;
import com.a.a.w;

class SinaUserInfoErrorListener implements r.a_2 {
    final SinaDataListener2 parent;

    SinaUserInfoErrorListener(SinaDataListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(w error) {
        // 错误被忽略
    }

}
