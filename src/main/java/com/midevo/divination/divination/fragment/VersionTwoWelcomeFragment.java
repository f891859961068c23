/*
 * Builds a vertical version of the welcome screen: a pull-to-refresh list of public divinations
 * drawn as coloured cards with the author's head image, plus setting and my-divinations buttons, a
 * start button tied to a count-over dialog, and a feedback dialog. initViews creates the dialogs,
 * binds the views and listeners, installs an empty adapter and asks for page 0. It then reads the
 * "feedback" preferences to decide whether to show the feedback prompt. The unread dot is
 * refreshed on every onResume, not only once at creation. The package-visible fields are the state
 * that the listener and callback classes share.
 */
package com.midevo.divination.divination.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.divination.model.Divination;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.grobas.view.PolygonImageView;

public class VersionTwoWelcomeFragment extends BlankFragment {

    private View rootView;
    private ImageView infoButton;
    private ImageView settingButton;
    private TextView startButton;
    private RelativeLayout startLayout;


    ImageView redImage;
    PullToRefreshListView listView;
    /**
     * listViewContent is the inner ListView from getRefreshableView(). The adapter and the item
     * click listener go on it, while refresh mode and completion go through listView.
     */
    ListView listViewContent;

    List<Divination> divinations;
    BaseAdapter adapter;

    /**
     * page counts up from 0 as the list pages forward; pageSize is sent with each request,
     * including the first page.
     */
    int page = 0;
    int pageSize = 10;

    Dialog feedbackDialog;
    Dialog countOverDialog;

    /**
     * Being static, this value outlives the fragment instance. The second feedback condition below
     * needs it to equal exactly 1, and nothing in this class changes it.
     */
    public static int openCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_divination_v_welcome, null);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRedDot();
    }

    private void initViews() {

        // The feedback dialog is built first so it already exists for the preference check at the
        // end of initViews. setCanceledOnTouchOutside(false) stops a tap outside from closing it,
        // and the same is set for countOverDialog.
        feedbackDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
        feedbackDialog.setContentView(R.layout.dialog_divination_feedback);
        feedbackDialog.setCanceledOnTouchOutside(false);
        TextView firstBtn = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_1);
        TextView secondBtn = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_2);
        TextView thirdBtn = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_3);
        firstBtn.setOnClickListener(new RateAppClickListener(this)
        );
        secondBtn.setOnClickListener(new FeedbackClickListener(this)
        );
        thirdBtn.setOnClickListener(new IgnoreFeedbackClickListener(this)
        );

        redImage = (ImageView) rootView.findViewById(R.id.img_divination_welcome_red);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_divination_welcome_list_v);
        startLayout = (RelativeLayout) rootView.findViewById(R.id.rl_start_game);
        startButton = (TextView) rootView.findViewById(R.id.tv_divination_welcome_start_game);
        settingButton = (ImageView) rootView.findViewById(R.id.img_welcome_setting);
        infoButton = (ImageView) rootView.findViewById(R.id.img_divination_welcome_info);

        settingButton.setOnClickListener(new SettingClickListener(this)
        );
        infoButton.setOnClickListener(new MyDivineClickListener2(this)
        );

        countOverDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
        countOverDialog.setContentView(R.layout.dialog_divination_count_over_welcome);
        countOverDialog.setCanceledOnTouchOutside(false);
        TextView submitButton = (TextView) countOverDialog.findViewById(R.id.tv_dialog_count_over_welcome_submit);
        submitButton.setOnClickListener(new HideInputHintClickListener(this)
        );
        TextView tipTV = (TextView) countOverDialog.findViewById(R.id.tv_dialog_over_count_welcome_tip);
        // GameClickListener receives the count-over dialog's tip view, which is why
        // countOverDialog has to be created before this line.
        startButton.setOnClickListener(new GameClickListener(this, tipTV)
        );

        // Mode BOTH turns on both pull-down and pull-up, and PullRefreshListener2 handles both.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listViewContent = listView.getRefreshableView();
        divinations = new ArrayList<Divination>();
        // An empty adapter until the first page arrives, so a pull-up before then has one to notify.
        adapter = new VersionTwoAdapter(divinations);
        listViewContent.setAdapter(adapter);
        listViewContent.setOnItemClickListener(new DivinationItemClickListener2(this)
        );
        try {
            CloudApi.loadPublicDivinations(0, pageSize, new ListDataCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
        }

        listView.setOnRefreshListener(new PullRefreshListener2(this)
        );


        // Missing keys fall back to a count of 0, finished false, ignore 0 and openTime 1. So with
        // nothing stored, neither condition below holds: the first needs at least 3 divinations
        // today, and the second needs ignore to equal 1.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("feedback", Context.MODE_APPEND);
        int count = sharedPreferences.getInt("todayDivineTimes", 0);
        String dateStr = DateUtil.getTodayString();
        String spString = sharedPreferences.getString("date", "");
        boolean hasUserFeedback = sharedPreferences.getBoolean("finished", false);
        int hasIgnore = sharedPreferences.getInt("ignore", 0);
        int openTime = sharedPreferences.getInt("openTime", 1);

        // First case: the stored date equals today's string, at least 3 divinations were made
        // today, no feedback was given and the prompt was not ignored. For example, today's date,
        // count 3, finished false and ignore 0 shows the dialog. Second case: the prompt was
        // ignored, there is still no feedback, openTime is above 1 and openCount is exactly 1.
        if (spString.equals(dateStr) && count >= 3 && !hasUserFeedback && hasIgnore == 0) {
            feedbackDialog.show();
        } else if (hasIgnore == 1 && !hasUserFeedback && openTime > 1 && openCount == 1) {
            feedbackDialog.show();
        }
    }


    /**
     * Called from onResume(). The callback sets the unread dot from the returned count.
     */
    private void loadRedDot() {
        CloudApi.countUnreadReplies(new UnreadCountCallback3(this)
        );
    }

    class VersionTwoAdapter extends BaseAdapter {
        final VersionTwoWelcomeFragment fragment = VersionTwoWelcomeFragment.this;
        DisplayImageOptions cardImageOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180))
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .build();

        List<Divination> divinations;

        VersionTwoAdapter(List<Divination> divinations) {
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

        /**
         * Left, middle and right drawables for each colour row; the middle one becomes the
         * background of the card's text.
         */
        int[][] stickResources = {
                {R.drawable.stick_red_left, R.drawable.stick_red_mid_v, R.drawable.stick_red_right},
                {R.drawable.stick_blue_left, R.drawable.stick_blue_mid_v, R.drawable.stick_blue_right},
                {R.drawable.stick_green_left, R.drawable.stick_green_mid_v, R.drawable.stick_green_right},
                {R.drawable.stick_purple_left, R.drawable.stick_purple_mid_v, R.drawable.stick_purple_right},
                {R.drawable.stick_yellow_left, R.drawable.stick_yellow_mid_v, R.drawable.stick_yellow_right}
        };
        /**
         * One head-image border colour for each stickResources row, chosen by the same index.
         */
        int[] borderColors = {
                Color.parseColor("#e0948f"),
                Color.parseColor("#9ab7c9"),
                Color.parseColor("#bd6e5c"),
                Color.parseColor("#c2adcc"),
                Color.parseColor("#d7cf88")
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is refilled rather than inflated again, so every view below is
                // set again on each call.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ll_divination_v_item, null);
            }

            Divination divination = divinations.get(position);
            // Cards cycle through colour rows by position % 4. For example, position 6 gives 6 % 4
            // = 2, which selects the green sticks and the third border colour.
            int index = position % 4;
            TextView middleCard = ViewFinder.findCachedView(convertView, R.id.tv_mid);
            String content = divination.getQuestion();

            middleCard.setText(content);


            PolygonImageView headImgView = ViewFinder.findCachedView(convertView, R.id.img_head_img);


            ImageView card_left = ViewFinder.findCachedView(convertView, R.id.img_left);
            ImageView card_right = ViewFinder.findCachedView(convertView, R.id.img_right);

            card_left.setImageResource(stickResources[index][0]);
            middleCard.setBackgroundResource(stickResources[index][1]);
            card_right.setImageResource(stickResources[index][2]);
            AVUser cardUser = divination.getUser();
            final String headImgUrl = cardUser.getString("headImgUrl");
            if (!TextUtils.isEmpty(headImgUrl)) {
                headImgView.setBorderColor(borderColors[index]);
                ImageLoader.getInstance().displayImage(headImgUrl, headImgView);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.head_img_default, headImgView);
            }


            // A new listener is set on each bind, so a recycled card carries this row's position
            // and user rather than those of the row it showed before.
            middleCard.setOnClickListener(new AdapterItemClickListener(this,position,cardUser));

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
            return 1;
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
            return false;
        }
    }
}
