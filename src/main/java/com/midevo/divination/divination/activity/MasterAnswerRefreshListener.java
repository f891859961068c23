/*
 * On pull-to-refresh of the MasterAnswerActivity list, reruns the query behind the list now shown.
 * activity.page picks that query, and the search, remarks and master-answer click listeners set
 * page to 0, 1 and 2. Each query asks for published Divination rows, at most 300, ordered by
 * orderNo ascending and then by updatedAt descending, with the user included. Each query has its
 * own callback that resets the adapter and ends the refresh.
 */
package com.midevo.divination.divination.activity;

import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Arrays;

class MasterAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MasterAnswerActivity activity;

    MasterAnswerRefreshListener(MasterAnswerActivity masterAnswerActivity) {
        this.activity = masterAnswerActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // page picks which filtered query runs again: 0 searches questions by keyword, 1 remarks,
        // 2 master answers; any other value the unfiltered list.
        switch (activity.page) {
            case 0:
                AVQuery<AVObject> query = AVQuery.getQuery("Divination");
                // Uses the keyword saved by QuestionSearchClickListener, not the current text of
                // the search box, so the refresh matches the last search as a substring of
                // question.
                query.whereContains("question", activity.keyword)
                        .whereEqualTo("isPublished", true).limit(300)
                        .addAscendingOrder("orderNo")
                        .addDescendingOrder("updatedAt").include("user");
                query.findInBackground(new QuestionRefreshCallback(this));
                break;
            case 1:
                // query is declared in case 0 but is in scope for the whole switch, so each later
                // case assigns it before using it.
                query = AVQuery.getQuery("Divination");
                query.whereNotEqualTo("remarks", "")
                        .whereNotEqualTo("remarks", null)
                        .whereMatches("remarks", "\\s*")
                        .whereEqualTo("isPublished", true).limit(300)
                        .addAscendingOrder("orderNo")
                        .addDescendingOrder("updatedAt").include("user");
                query.findInBackground(new RemarksRefreshCallback(this));

                break;
            case 2:
                query = AVQuery.getQuery("Divination");
                query.whereNotEqualTo("master_answer", "")
                        .whereNotEqualTo("master_answer", null)
                        .whereMatches("master_answer", "\\s*")
                        .whereNotContainedIn("master_answer",
                                Arrays.asList(""))
                        .whereEqualTo("isPublished", true).limit(300)
                        .addAscendingOrder("orderNo")
                        .addDescendingOrder("updatedAt").include("user");
                query.findInBackground(new MasterAnswerRefreshCallback(this));
                break;
            default:
                // The unfiltered list, for any other page.
                query = AVQuery.getQuery("Divination");
                query.whereEqualTo("isPublished", true).limit(300)
                        .addAscendingOrder("orderNo").addDescendingOrder("updatedAt")
                        .include("user");
                // AllRefreshCallback differs from the other callbacks here: it keeps the old list
                // on an empty result and shows no message on failure.
                query.findInBackground(new AllRefreshCallback(this));
        }

    }
}
