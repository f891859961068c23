/*
 * Shows a pull-to-refresh list of Divination records with search controls. initViews wires the
 * back, search, master-filter, remarks-filter and refresh handlers, each built around this
 * activity, and gives the master-filter button the initial focus. AnswerListAdapter renders each
 * AVObject as its question, followed by the asker's nickname when a user is linked. It adds two
 * markers: one for non-empty remarks and one for a non-empty master_answer. Each row gets a click
 * listener bound to its record.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.ViewFinder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MasterAnswerActivity extends Activity {
    TextView backButton;
    EditText searchInput;
    Button searchButton;
    Button masterSearchButton;
    Button remarksSearchButton;
    PullToRefreshListView listView;
    /**
     * Held at "" and 0 when the activity starts.
     */
    String keyword = "";
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_answer);
        initViews();
    }

    private void initViews() {
        backButton = (TextView) findViewById(R.id.tv_return);
        searchInput = (EditText) findViewById(R.id.et_query_word);
        searchButton = (Button) findViewById(R.id.bt_search);
        masterSearchButton = (Button) findViewById(R.id.btSearchMaster);
        remarksSearchButton = (Button) findViewById(R.id.btSearchRemarks);
        listView = (PullToRefreshListView) findViewById(R.id.plv_master_answer_list);
        remarksSearchButton.setOnClickListener(new PublicRemarksClickListener(this));
        masterSearchButton.setOnClickListener(new MasterAnswerQueryClickListener(this));
        masterSearchButton.requestFocus();
        backButton.setOnClickListener(new FinishClickListener(this));
        searchButton.setOnClickListener(new QuestionSearchClickListener(this));
        listView.setOnRefreshListener(new MasterAnswerRefreshListener(this));
    }

    /**
     * Renders rows straight from the given list; getItem and getItemId do not identify records, so
     * clicks are handled by the per-row listener set in getView.
     */
    class AnswerListAdapter extends BaseAdapter {
        final MasterAnswerActivity activity = MasterAnswerActivity.this;
        private List<AVObject> answers;

        public AnswerListAdapter(List<AVObject> answers) {
            this.answers = answers;
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when one is given and inflates a new one only otherwise.
            if (view == null) {
                view = LayoutInflater.from(MasterAnswerActivity.this).inflate(R.layout.ll_master_answer_list_item,
                        null);
            }
            TextView questionText = (TextView) ViewFinder.findCachedView(view, R.id.tv_master_answer_item_content);
            ImageView infoImage = (ImageView) ViewFinder.findCachedView(view, R.id.imgInfo);
            ImageView answeredImage = (ImageView) ViewFinder.findCachedView(view, R.id.imgSloved);
            AVObject divination = answers.get(i);
            String question = divination.getString("question");
            AVUser user = divination.getAVUser("user");
            // With a linked user the text reads question + "  --  " + nickName, for example "Q  --
            // N"; without one it is the question alone.
            String content = question + (user != null ? "  --  " + user.getString("nickName") : "");
            questionText.setText(content);
            String answer = divination.getString("master_answer");
            String remarks = divination.getString("remarks");
            // TextUtils.isEmpty treats null and "" alike, so a missing field hides its marker.
            // Both branches set visibility because a recycled row keeps the state of its previous
            // record.
            if (!TextUtils.isEmpty(remarks)) {
                infoImage.setVisibility(View.VISIBLE);
            } else {
                infoImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(answer)) {
                answeredImage.setVisibility(View.VISIBLE);
            } else {
                answeredImage.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled row always opens the record it
            // currently shows.
            view.setOnClickListener(new MasterAnswerItemClickListener(this, divination));
            return view;
        }
    }
}
