/*
 * Builds the welcome screen: a horizontal pull-to-refresh strip of public divinations drawn as
 * coloured sticks, with back, my-divinations and start buttons and an unread-reply dot. initViews
 * gives each button a listener that holds this fragment, asks for the unread count, installs an
 * empty adapter over the divinations list and then asks for page 0. The listener and callback
 * classes work directly on the package-visible fields here (divinations, adapter, list, listView,
 * page, pageSize, redImage), so these fields are the state that the loading, paging and click code
 * share. The list is created before any request is made, so every callback that appends to it
 * finds it in place.
 */
package com.midevo.divination.divination.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.divination.model.Divination;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalListView;
import com.handmark.pulltorefresh.library.b_2;

import java.util.ArrayList;
import java.util.List;

public class DivinationWelcomeFragment extends BlankFragment {

    private View rootView;
    private ImageView infoButton;
    private TextView backButton;
    private TextView startButton;

    ImageView redImage;
    PullToRefreshHorizontalListView listView;
    /**
     * list is the inner view returned by listView.getRefreshableView(). Adapters and the item
     * click listener go on list, while refresh mode and refresh completion go through listView.
     */
    b_2 list;

    List<Divination> divinations;
    BaseAdapter adapter;

    /**
     * page is the last page index requested: a pull-up raises it and a pull-down refresh resets it
     * to 0. pageSize is sent with every request, including the first page.
     */
    int page = 0;
    int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_divination_welcome, null);
        initViews();
        return rootView;
    }

    private void initViews() {

        redImage = (ImageView) rootView.findViewById(R.id.img_divination_welcome_red);
        listView = (PullToRefreshHorizontalListView) rootView.findViewById(R.id.lv_divination_welcome_list);
        startButton = (TextView) rootView.findViewById(R.id.tv_divination_welcome_start_game);
        backButton = (TextView) rootView.findViewById(R.id.tv_divination_welcome_back);
        infoButton = (ImageView) rootView.findViewById(R.id.img_divination_welcome_info);

        backButton.setOnClickListener(new BackClickListener(this)
        );
        infoButton.setOnClickListener(new MyDivineClickListener(this)
        );
        startButton.setOnClickListener(new StartGameClickListener(this)
        );

        // The count is requested each time the view is created, and UnreadCountCallback2 shows or
        // hides redImage from the count it receives.
        CloudApi.countUnreadReplies(new UnreadCountCallback2(this));

        // Mode BOTH turns on both pull-down (reload page 0) and pull-up (next page), and
        // PullRefreshListener handles both.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        list = listView.getRefreshableView();
        divinations = new ArrayList<Divination>();
        // An empty adapter until the first page arrives, so a pull before then has one to notify.
        adapter = new DivinationAdapter(divinations);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new DivinationItemClickListener(this)
        );
        try {
            // The first page that arrives with data brings a new adapter over the same list.
            CloudApi.loadPublicDivinations(0, pageSize, new DivinationLoadCallback2(this));
        } catch (AVException e) {
            e.printStackTrace();
        }

        listView.setOnRefreshListener(new PullRefreshListener(this)
        );
    }


    /**
     * Reads the list passed to it. Both initViews and DivinationLoadCallback2 pass the fragment's
     * divinations, so anything appended to that list appears after notifyDataSetChanged.
     */
    class DivinationAdapter extends BaseAdapter {

        private List<Divination> divinations;

        DivinationAdapter(List<Divination> divinations) {
            this.divinations = divinations;
        }

        @Override
        public int getCount() {
            return divinations.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for every position; the click listener reads the item from
            // fragment.divinations by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Top, middle and bottom drawables per style row: rows 0 to 4 by position, row 5 for locked
         * items.
         */
        int[][] stickResources = {{R.drawable.answer_top, R.drawable.stick_red_mid_v, R.drawable.answer_bottom},
                {R.drawable.answer_top, R.drawable.stick_blue_mid_v, R.drawable.answer_bottom},
                {R.drawable.answer_top, R.drawable.stick_green_mid_v, R.drawable.answer_bottom},
                {R.drawable.answer_top, R.drawable.stick_purple_mid_v, R.drawable.answer_bottom},
                {R.drawable.answer_top, R.drawable.stick_yellow_mid_v, R.drawable.answer_bottom},
                {R.drawable.answer_top_eileen, R.drawable.stick_red_mid_v, R.drawable.answer_bottom}};

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when no recycled view is offered. Otherwise the old
                // view is refilled, which is why every view below is set again on every call.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_divination_item, null);
            }

            // The value from getQuestion is used as display text here, after the bracket swap
            // below.
            Divination divination = divinations.get(position);
            // Five colour rows cycle by position. For example, position 7 gives 7 % 5 = 2, which
            // selects the green middle drawable.
            int index = position % 5;
            TextView answer = ViewFinder.findCachedView(convertView, R.id.tv_divination_item_content);
            String content = divination.getQuestion();

            // Swap horizontal brackets for their vertical presentation forms
            content = content.replaceAll("《", "︽");
            content = content.replaceAll("》", "︾");
            content = content.replaceAll("（", "︵");
            content = content.replaceAll("）", "︶");
            answer.setText(
                    content
            );

            // setOnTouchListener holds a single listener, so each bind replaces the previous one,
            // and the strip keeps the listener made with the most recently bound row's text view.
            listView.setOnTouchListener(new ParentTouchListener(this, answer)
            );

            ImageView deleteButton = ViewFinder.findCachedView(convertView, R.id.img_divination_item_delete);

            ImageView answerTop = ViewFinder.findCachedView(convertView, R.id.img_divination_item_answer_top);
            ImageView answerBottom = ViewFinder.findCachedView(convertView, R.id.img_divination_item_answer_bottom);
            ImageView answerTopBadge = ViewFinder.findCachedView(convertView, R.id.img_divination_item_answer_top_eileen);


            ImageView newestMarkImage = ViewFinder.findCachedView(convertView, R.id.img_divination_item_top_red);
            // When isEileen() is true, position is ignored and row 5 is used with the badge shown.
            // Both branches set all three images and the badge visibility, so a recycled view
            // never keeps the previous row's style.
            if (divination.isEileen()) {
                answerTopBadge.setVisibility(View.VISIBLE);
                answerTop.setImageResource(stickResources[5][0]);
                answer.setBackgroundResource(stickResources[5][1]);
                answerBottom.setImageResource(stickResources[5][2]);
            } else {
                answerTopBadge.setVisibility(View.INVISIBLE);
                answerTop.setImageResource(stickResources[index][0]);
                answer.setBackgroundResource(stickResources[index][1]);
                answerBottom.setImageResource(stickResources[index][2]);
            }


            ImageView resolveMarkImage = ViewFinder.findCachedView(convertView,R.id.img_divination_item_answer_resolve);


            // The resolve mark appears only when getMasterAnswer() is non-empty; TextUtils.isEmpty
            // treats null as empty.
            if(!TextUtils.isEmpty(divination.getMasterAnswer()))
            {
                resolveMarkImage.setVisibility(View.VISIBLE);
            }
            else
            {
                resolveMarkImage.setVisibility(View.INVISIBLE);
            }

            // Unread items get the newest mark. Both marks are hidden with INVISIBLE rather than
            // GONE, so the row keeps the same layout size either way.
            if (!divination.isRead()) {
                newestMarkImage.setVisibility(View.VISIBLE);
            } else {
                newestMarkImage.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
}
