/*
 * Shows the signed-in user's divinations as a pull-to-refresh list of colored sticks. Building the
 * view fills the list at once from the local database, then asks the cloud for the first page.
 * DivinationLoadCallback, ReloadCallback and RefreshLoadCallback replace the contents, while
 * LoadMoreCallback appends later pages using pageIndex and pageSize. The list object divinations
 * is shared by the fragment and every adapter it creates, so callbacks edit it in place and then
 * either notify the adapter or set a fresh one. Each resume asks for the unread reply count, which
 * drives the red dot.
 */
package com.midevo.divination.divination.fragment;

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

public class MyDivinationFragment extends BlankFragment {

    private TextView deleteButton;
    private TextView backButton;
    private RelativeLayout bottomTip;
    TextView emptyTip;
    private ImageView commentsButton;
    private TextView startGameButton;

    /**
     * The load callbacks replace this with a new DivinationAdapter over the same divinations list.
     * It is package-private so the listeners and callbacks in this package can reach it.
     */
    BaseAdapter adapter;
    private View view;
    PullToRefreshListView refreshListView;
    ListView list;
    ImageView redPoint;
    /**
     * A new list is created in each initView call. After that it is only cleared and refilled, so
     * every adapter built over it sees the same rows.
     */
    List<Divination> divinations;
    /**
     * Zero-based index of the last page loaded. RefreshListener increments it before a pull-up
     * load; RefreshLoadCallback resets it to 0 and LoadMoreCallback rolls it back on a null
     * result.
     */
    int pageIndex = 0;
    /**
     * Page size for every cloud load of this list, both first page and later pages.
     */
    int pageSize = 10;;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        this.view = inflater.inflate(R.layout.fragment_divination_mydivi, null);
        initView();
        return this.view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // This runs on every resume, so the red dot reflects replies that arrived while another
        // screen was showing.
        CloudApi.countUnreadReplies(new UnreadCountCallback(this));
    }

    private void initView(){
        redPoint = (ImageView)view.findViewById(R.id.img_red_point);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_divination_mydivi_list);
        bottomTip = (RelativeLayout) view.findViewById(R.id.rl_mydivi_bottom_tip);
        startGameButton = (TextView) view.findViewById(R.id.tv_divination_mydivi_start_game);
        backButton = (TextView) view.findViewById(R.id.tv_divination_mydivi_back);
        deleteButton = (TextView) view.findViewById(R.id.tv_divination_mydivi_delete);
        emptyTip = (TextView) view.findViewById(R.id.tv_divination_mydivi_none);
        commentsButton = (ImageView) view.findViewById(R.id.img_divination_mydivi_comments);
        commentsButton.setOnClickListener(new OpenCommentsListener(this));
        backButton.setOnClickListener(new OpenGuideListener(this));
        startGameButton.setOnClickListener(new StartGameListener(this));
        // BOTH enables pull-down refresh and pull-up load-more; RefreshListener handles both
        // gestures.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // list is the inner ListView that holds the adapter, while refreshListView wraps it and
        // owns the pull indicators.
        list = refreshListView.getRefreshableView();
        deleteButton.setOnClickListener(new ClearListener(this));
        divinations = new ArrayList<Divination>();

        UserInfo currentUserInfo = UserApi.getCurrentUser(getActivity());
        List<Divination> localDivinations = null;
        // Local rows are read only when a user record exists. They are keyed by the cloud
        // username; with no cloud user, the call gets an empty name.
        if(currentUserInfo != null){
                localDivinations = AppDatabase.getInstance(getActivity()).getDivinations(CloudApi.getCurrentUser() != null ? CloudApi.getCurrentUser().getUsername() : "", getActivity());
        }
        // With local rows, the list is shown and the empty tip hidden before the cloud answers.
        // With none, visibility stays as the layout sets it until a non-empty cloud result
        // arrives.
        if(localDivinations != null && !localDivinations.isEmpty()){
            refreshListView.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            emptyTip.setVisibility(View.GONE);
            divinations.addAll(localDivinations);
        }
        try {
            // Asks for page 0 with pageSize rows. DivinationLoadCallback swaps in a new adapter
            // only if that page is non-empty.
            CloudApi.loadMyDivinations(0, pageSize, new DivinationLoadCallback(this));
        } catch (AVException e) {
            // A thrown AVException is only printed, and the screen keeps whatever local rows it
            // has.
            e.printStackTrace();
        }


        adapter = new DivinationAdapter(divinations);
        list.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Reloads the first page from the cloud after a delete, and ReloadCallback applies the result.
     * A thrown AVException is only printed.
     */
    final void reload(){
        try {
            CloudApi.loadMyDivinations(0, pageSize, new ReloadCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each divination as a three-part stick whose color cycles by row position. It also sets
     * the delete, long-press and tap listeners on every row it binds.
     */
    class DivinationAdapter extends BaseAdapter {

        /**
         * Each inner array holds the left, middle and right drawables for one color.
         */
        int[][] stickImages = {{R.drawable.stick_red_left, R.drawable.stick_red_mid_v, R.drawable
                .stick_red_right}, {R.drawable.stick_blue_left, R.drawable.stick_blue_mid_v, R
                .drawable.stick_blue_right}, {R.drawable.stick_green_left, R.drawable
                .stick_green_mid_v, R.drawable.stick_green_right}, {R.drawable.stick_purple_left, R
                .drawable.stick_purple_mid_v, R.drawable.stick_purple_right}, {R.drawable
                .stick_yellow_left, R.drawable.stick_yellow_mid_v, R.drawable.stick_yellow_right}};
        /**
         * This is the list object passed in, not a copy, so edits made through the fragment's
         * divinations show here.
         */
        List<Divination> divinations;
        // the owning fragment, for the item listeners
        final MyDivinationFragment fragment = MyDivinationFragment.this;

        DivinationAdapter(List<Divination> divinations) {
            this.divinations = divinations;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Returning false for every position turns off ListView's own item click and selection.
         * Taps reach the row only through the listeners set in getView.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        /**
         * Observers are kept, so notifyDataSetChanged redraws the list in place.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so additions and removals show after a notify or
            // a new adapter.
            return divinations.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads rows straight from divinations, so no item object is handed out here.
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Only a missing row is inflated and recycled rows are reused. Because every listener
            // is reset below, a reused row never keeps an old position.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.ll_divination_item_v,
                        null);
            }
            Divination divination = this.divinations.get(position);
            // The color index cycles 0 to 3: position 6 gives 6 % 4 = 2, which is the green row of
            // stickImages.
            int index = position % 4;
            TextView textView = ViewFinder.findCachedView(view, R.id.tv_mid);
            textView.setText(divination.getQuestion());
            ImageView del = ViewFinder.findCachedView(view, R.id
                    .img_divination_del);
            ImageView left = ViewFinder.findCachedView(view, R.id.img_left);
            ImageView right = ViewFinder.findCachedView(view, R.id.img_right);
            left.setImageResource(stickImages[index][0]);
            textView.setBackgroundResource(stickImages[index][1]);
            right.setImageResource(stickImages[index][2]);

            // The delete listener gets the divination and its position. The tap listener gets the
            // delete icon so it can tell whether the icon is showing.
            del.setOnClickListener(new DeleteClickListener(this, divination, position));
            view.setOnLongClickListener(new LongClickToggleListener(this, del));
            view.setOnClickListener(new ItemClickListener(this, del, position));

            return view;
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
    }
}
