package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MergeListCallback extends FindCallback {
        final CommentQueryCallback parent;
        final List pendingList;

        MergeListCallback(CommentQueryCallback parent, List pendingList) {
            this.parent = parent;
            this.pendingList = pendingList;
        }

        @Override
        public void done(List list, AVException e) {
            // The first query's results are added to this second result list. A failed second
            // query gives no list, and then the first query's results are passed on alone.
            if (list == null) {
                list = new ArrayList();
            }
            list.addAll(pendingList);
            Collections.sort(list, new CreatedAtComparator(this));
            // The second query's error, if any, is passed on with the merged list.
            parent.callback.done(list, e);
        }
    }
