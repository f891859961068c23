/*
 * Second stage of a comment fetch. After the first Comment query succeeds, it runs another query
 * for comments whose comment pointer refers to one written by the current user. It passes the
 * first list to MergeListCallback, which joins both lists and reports to the wrapped callback.
 */
package com.midevo.divination.common.util;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;

import java.util.List;

final class CommentQueryCallback extends FindCallback {
        final FindCallback callback;

        CommentQueryCallback(FindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void done(List list, AVException e) {
            // On error the wrapped callback gets the error at once.
            if (e == null && list != null) {
                // Outer query: comments that reply to any of the current user's comments.
                AVQuery<AVObject> replyToSelfQuery = AVQuery.getQuery("Comment");

                // Inner query: the current user's own comments, used only as the subquery below.
                AVQuery selfCommentQuery = AVQuery.getQuery("Comment");
                selfCommentQuery.whereEqualTo("user", CloudApi.getCurrentUser())
                        .include("user")
                        .include("comment")
                        .include("divination")
                        .include("divination.user");

                replyToSelfQuery.include("divination")
                        .include("user")
                        .whereMatchesQuery("comment", selfCommentQuery)
                        .include("divination.user");


                // The first result list goes along with the callback so that both lists can be
                // merged and sorted.
                replyToSelfQuery.findInBackground(new MergeListCallback(this, list));

            } else {
                callback.done(list, e);
            }
        }
    }
