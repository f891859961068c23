/*
 * Shows the signed-in user's own divinations as a pull-to-refresh list of coloured sticks. At
 * creation it first fills a list from the local AppDatabase copy, then asks CloudApi for the first
 * page of pageSize items through a callback that receives this activity. The adapter is built on
 * that same list object, so later changes made to the list in place are what the rows show once
 * the adapter is notified. Each resume requests the unread reply count through another callback.
 * Back, start, delete and comments taps and pull-to-refresh gestures go to separate listener
 * classes, each handed this activity.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.R;
import com.midevo.divination.common.model.UserInfo;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.UserApi;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.divination.model.Divination;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyDiveActivity extends Activity {

    int offset = 0;
    /**
     * Page size for both cloud requests in this class; each asks for the page starting at offset
     * 0, so with 10 that is items 0 to 9.
     */
    int pageSize = 10;

    private TextView backText, startGameText, deleteText;

    ListView listView;
    BaseAdapter adapter;
    /**
     * Created once in initViews and handed to the adapter by reference, so it must be changed in
     * place rather than reassigned for the rows to follow it.
     */
    List<Divination> divinations;

    ImageView redPoint;

    private RelativeLayout bottomTipLayout;

    PullToRefreshListView refreshListView;

    private ImageView commentsImage;

    /**
     * Empty-state text; it is hidden only when the local database returned at least one
     * divination, otherwise it keeps the visibility set in the layout.
     */
    TextView noneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dive);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the reply count is fetched again each time
        // the user comes back to this screen.
        CloudApi.countUnreadReplies(new MyDiveCountCallback(this));
    }

    private void initViews() {
        redPoint = (ImageView) findViewById(R.id.img_red_point);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_divination_mydivi_list);

        bottomTipLayout = (RelativeLayout) findViewById(R.id.rl_mydivi_bottom_tip);

        startGameText = (TextView) findViewById(R.id.tv_divination_mydivi_start_game);
        backText = (TextView) findViewById(R.id.tv_divination_mydivi_back);
        deleteText = (TextView) findViewById(R.id.tv_divination_mydivi_delete);

        noneText = (TextView) findViewById(R.id.tv_divination_mydivi_none);

        commentsImage = (ImageView) findViewById(R.id.img_divination_mydivi_comments);
        commentsImage.setOnClickListener(new CommentsOpenClickListener(MyDiveActivity.this));
        backText.setOnClickListener(new MyDiveCloseClickListener(this));
        startGameText.setOnClickListener(new GameStartClickListener(this));

        // BOTH allows pulling from the top and from the bottom; either gesture is reported to
        // MyDiveRefreshListener.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter goes on this inner ListView; the PullToRefreshListView only wraps it.
        listView = refreshListView.getRefreshableView();

        deleteText.setOnClickListener(new ClearAdapterClickListener(this));

        divinations = new ArrayList<Divination>();

        // The local cache is read only when UserApi reports a user, but its key comes from a
        // separate CloudApi lookup, falling back to an empty string when CloudApi has no user.
        UserInfo user = UserApi.getCurrentUser(this);

        List<Divination> divinationResults = null;
        if (user != null) {
            divinationResults = AppDatabase.getInstance(MyDiveActivity.this).getDivinations(CloudApi.getCurrentUser() != null ? CloudApi.getCurrentUser().getUsername() : "", MyDiveActivity.this);
        }
        // Null or empty results leave the list as the empty ArrayList made above, so the adapter
        // still gets a non-null list.
        if (divinationResults != null && !divinationResults.isEmpty()) {
            refreshListView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noneText.setVisibility(View.GONE);
            divinations.addAll(divinationResults);

        }
        // The first cloud page is requested whatever the local cache held; an AVException is only
        // printed, which leaves any local rows on screen.
        try {
            CloudApi.loadMyDivinations(0, pageSize, new MyDiveListCallback(MyDiveActivity.this));
        } catch (AVException e) {
            e.printStackTrace();
        }

        // Built after the local rows were added, so the first layout already shows them.
        adapter = new DivinationStickAdapter(divinations);
        listView.setAdapter(adapter);


        refreshListView.setOnRefreshListener(new MyDiveRefreshListener(this));
    }

    /**
     * Reloads from offset 0 instead of fetching a further page, and reports to
     * DivinationListCallback rather than the MyDiveListCallback used at startup; an AVException is
     * printed and swallowed.
     */
    final void loadDivinations() {
        try {
            CloudApi.loadMyDivinations(0, pageSize, new DivinationListCallback(MyDiveActivity.this));
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each divination to a stick row built from three drawables, a left end, a middle piece
     * behind the question and a right end, and wires delete, long-press and tap listeners for that
     * row.
     */
    class DivinationStickAdapter extends BaseAdapter {
        final MyDiveActivity activity = MyDiveActivity.this;
        List<Divination> divinations;

        /**
         * Rows are colours and columns are the left, middle and right pieces; getView reads
         * indices 0 to 2, so every row must keep three entries.
         */
        int[][] stickImages = {{R.drawable.stick_red_left, R.drawable.stick_red_mid_v, R.drawable.stick_red_right},
                {R.drawable.stick_blue_left, R.drawable.stick_blue_mid_v, R.drawable.stick_blue_right},
                {R.drawable.stick_green_left, R.drawable.stick_green_mid_v, R.drawable.stick_green_right},
                {R.drawable.stick_purple_left, R.drawable.stick_purple_mid_v, R.drawable.stick_purple_right},
                {R.drawable.stick_yellow_left, R.drawable.stick_yellow_mid_v, R.drawable.stick_yellow_right}};

        DivinationStickAdapter(List<Divination> divinations) {
            this.divinations = divinations;
        }

        @Override
        public int getCount() {
            return divinations.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(MyDiveActivity.this).inflate(
                        R.layout.ll_divination_item_v, null);
            }

            Divination divination = divinations.get(position);
            // Only the first four colour rows are reached: position 5 gives 5 % 4 = 1, the blue
            // row, and the yellow row at index 4 is never chosen.
            int colorIndex = position % 4;

            TextView midText = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.tv_mid);
            midText.setText(divination.getQuestion());

            ImageView delImg = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_divination_del);
            ImageView leftImage = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_left);

            ImageView rightImage = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_right);
            leftImage.setImageResource(stickImages[colorIndex][0]);
            midText.setBackgroundResource(stickImages[colorIndex][1]);
            rightImage.setImageResource(stickImages[colorIndex][2]);

            // Listeners are created anew on every bind, so a recycled row never keeps the
            // divination or position of the item it showed before.
            delImg.setOnClickListener(new DeleteDivinationClickListener(this, divination, position));

            // The long-press listener and the tap listener below are both given this row's delete
            // icon, so both act on the same icon.
            convertView.setOnLongClickListener(new ToggleImageLongClickListener(this, delImg));

            convertView.setOnClickListener(new DivinationItemClickListener2(this, delImg, position));
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Returning false turns off ListView's own item click and selection for every row; taps
         * reach only the listeners set on the row view in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
