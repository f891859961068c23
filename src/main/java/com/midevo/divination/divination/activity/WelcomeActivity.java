/*
 * Runs the home screen: a pull-to-refresh feed of public divinations, an unread-reply marker and a
 * feedback prompt. Creation builds two dialogs, wires buttons to listener classes, asks CloudApi
 * for the first page of public divinations and uses the "feedback" preferences to decide whether
 * to show the prompt. Each resume requests the unread reply count again and can redraw one row in
 * place. Both inner adapters draw rows as coloured sticks with the author's head image. The feed
 * adapter also shows comment counts and commenter heads, taken from two per-activity maps keyed by
 * divination source id and requested from the cloud when a key is missing.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.common.util.ViewFinder;
import com.midevo.divination.divination.model.Divination;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grobas.view.PolygonImageView;

public class WelcomeActivity extends Activity {
    PullToRefreshListView refreshList;
    ListView listView;
    BaseAdapter adapter;
    List<Divination> divinations;

    /**
     * Static so that showRedPoint works without an instance; true from onPause until the end of
     * the next onResume, and also before any instance has resumed.
     */
    private static boolean paused = true;

    /**
     * Static handle to the marker view; every onCreate overwrites it, so it points at the view of
     * the most recently created instance.
     */
    static ImageView welcomeRedPoint;

    int pageOffset = 0;
    int pageSize = 10;

    /**
     * Only ever makes the marker visible, never hides it; a call made while paused or before any
     * view is set is dropped, not queued.
     */
    public static void showRedPoint() {
        if (!paused && welcomeRedPoint != null) {
            welcomeRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read by the feedback rule in initViews, which needs it to equal 1; nothing in this class
     * changes it.
     */
    public static int launchCount = 0;

    public WelcomeActivity() {
    }

    /**
     * Comment counts keyed by divination source id; a missing key, not a zero, is what makes the
     * feed adapter request the count.
     */
    Map<String, Integer> commentCounts = new HashMap<String, Integer>();
    /**
     * Recent comment objects per source id, used to fill commenter heads; a missing key makes the
     * feed adapter request a page with 20 as its size.
     */
    Map<String, List<AVObject>> commentsByDivination = new HashMap<String, List<AVObject>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.umeng.update.c.c(WelcomeActivity.this);
        com.umeng.update.c.c(false);

        setContentView(R.layout.activity_welcome);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        // A selected row is redrawn in place, with the same +1 added to the child lookup and to
        // the adapter position: selectedPosition 3 with first visible position 2 rebinds child 2
        // as adapter position 4. If that child is off screen, getChildAt yields null and getView
        // builds a view that is thrown away.
        if (selectedPosition >= 0) {
            Log.d("position", selectedPosition+"    "+listView.getFirstVisiblePosition());
            View view = listView.getChildAt(selectedPosition+1 - listView.getFirstVisiblePosition());
            // The returned view is ignored; the redraw works by updating the child view passed in.
            listView.getAdapter().getView(selectedPosition+1, view, listView);
        }
        // Cleared last, so showRedPoint takes effect only once this resume has finished.
        paused = false;
    }

    /**
     * -1 means there is no row to redraw on resume; no code in this class assigns another value.
     */
    int selectedPosition = -1;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the launch intent to AVAnalytics on every start, not only on creation.
        AVAnalytics.trackAppOpened(getIntent());
    }

    Dialog countOverDialog;
    Dialog feedbackDialog;

    private RelativeLayout startGameLayout;
    private TextView startGameText;
    private ImageView infoButton, settingButton;

    private TextView xiaomiPayText;
    private TextView masterAnswerText;

    private void initViews() {
        xiaomiPayText = (TextView) findViewById(R.id.tv_xiaomi_pay);
        xiaomiPayText.setOnClickListener(new ShareTestClickListener(WelcomeActivity.this));
        masterAnswerText = (TextView) findViewById(R.id.tv_master_answer);
        masterAnswerText.setOnClickListener(new MasterAnswerClickListener(WelcomeActivity.this));

        // Both dialogs are built once per creation and shown later;
        // setCanceledOnTouchOutside(false) keeps a touch outside them from dismissing them.
        feedbackDialog = new Dialog(WelcomeActivity.this, R.style.show_msg_dialog);
        feedbackDialog.setContentView(R.layout.dialog_divination_feedback);
        feedbackDialog.setCanceledOnTouchOutside(false);
        TextView marketText = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_1);
        TextView feedbackText = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_2);
        TextView ignoreText = (TextView) feedbackDialog.findViewById(R.id.tv_dialog_feedback_3);

        marketText.setOnClickListener(new MarketClickListener(WelcomeActivity.this));
        feedbackText.setOnClickListener(new FeedbackClickListener(WelcomeActivity.this));
        ignoreText.setOnClickListener(new IgnoreClickListener(WelcomeActivity.this));

        welcomeRedPoint = (ImageView) findViewById(R.id.img_divination_welcome_red);

        refreshList = (PullToRefreshListView) findViewById(R.id.lv_divination_welcome_list_v);

        startGameLayout = (RelativeLayout) findViewById(R.id.rl_start_game);
        startGameText = (TextView) findViewById(R.id.tv_divination_welcome_start_game);

        settingButton = (ImageView) findViewById(R.id.img_welcome_setting);
        infoButton = (ImageView) findViewById(R.id.img_divination_welcome_info);

        settingButton.setOnClickListener(new SettingClickListener(this));
        infoButton.setOnClickListener(new MyDivineClickListener(this));

        countOverDialog = new Dialog(WelcomeActivity.this, R.style.show_msg_dialog);
        countOverDialog.setContentView(R.layout.dialog_divination_count_over_welcome);
        countOverDialog.setCanceledOnTouchOutside(false);
        TextView yesText = (TextView) countOverDialog.findViewById(R.id.tv_dialog_count_over_welcome_submit);
        yesText.setOnClickListener(new HideDialogClickListener( WelcomeActivity.this));

        // Only this tip view, not the dialog, is handed to the start-game listener; the dialog
        // itself stays reachable through the countOverDialog field.
        TextView overCountTip = (TextView) countOverDialog.findViewById(R.id.tv_dialog_over_count_welcome_tip);

        startGameText.setOnClickListener(new GameStartClickListener2(this, overCountTip));

        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshList.getRefreshableView();

        // Starts empty, and this method sets no adapter on listView, so rows appear only once one
        // is attached.
        divinations = new ArrayList<Divination>();

        try {
            // Asks for the first page only (offset 0, pageSize 10) and reports to
            // WelcomeDataCallback; an AVException is printed and the feed stays empty.
            CloudApi.loadPublicDivinations(0, pageSize, new WelcomeDataCallback(this));
        } catch (AVException e) {
            e.printStackTrace();
        }

        refreshList.setOnRefreshListener(new WelcomeRefreshListener(this));

        // The "feedback" preferences hold today's divination count with its date, a finished flag,
        // an ignore flag and an open counter.
        SharedPreferences sp = getSharedPreferences("feedback", Context.MODE_APPEND);
        int todayDivineTimes = sp.getInt("todayDivineTimes", 0);
        String today = DateUtil.getTodayString();
        String dateStr = sp.getString("date", "");
        boolean isFinished = sp.getBoolean("finished", false);
        int ignore = sp.getInt("ignore", 0);
        int openTime = sp.getInt("openTime", 1);
        // openTime was read before this increment, so the rule below sees the value stored by the
        // previous launch: the first launch reads the default 1 and stores 2.
        sp.edit().putInt("openTime", openTime + 1).commit();

        // First way to show the prompt, for example date equal to today, todayDivineTimes 3, not
        // finished and ignore 0. The second way needs ignore 1, not finished, openTime above 1 (so
        // never on the first recorded launch) and launchCount exactly 1.
        if (dateStr.equals(today) && todayDivineTimes >= 3 && !isFinished && ignore == 0) {
            feedbackDialog.show();
        } else if (ignore == 1 && !isFinished && openTime > 1 && launchCount == 1) {
            feedbackDialog.show();
        }

    }

    private void refreshData() {
        // Only the unread reply count is refreshed here; the feed itself is not reloaded on
        // resume.
        CloudApi.countUnreadReplies(new UnreadCountCallback(this));
    }

    /**
     * Draws each public divination as a coloured stick carrying its question, next to the author's
     * head image; a tap on the question goes to WelcomeHistoryClickListener with the row position
     * and the author.
     */
    class WelcomeDivinationAdapter extends BaseAdapter {
        final WelcomeActivity activity = WelcomeActivity.this;
        List<Divination> divinations;

        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180))
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        int[][] stickImages = {{R.drawable.stick_red_left, R.drawable.stick_red_mid_v, R.drawable.stick_red_right},
                {R.drawable.stick_blue_left, R.drawable.stick_blue_mid_v, R.drawable.stick_blue_right},
                {R.drawable.stick_green_left, R.drawable.stick_green_mid_v, R.drawable.stick_green_right},
                {R.drawable.stick_purple_left, R.drawable.stick_purple_mid_v, R.drawable.stick_purple_right},
                {R.drawable.stick_yellow_left, R.drawable.stick_yellow_mid_v, R.drawable.stick_yellow_right}};

        /**
         * Ring colours for the author's head, indexed by the same colour index as stickImages, so
         * both arrays need five entries.
         */
        int[] borderColors = {Color.parseColor("#e0948f"), Color.parseColor("#9ab7c9"), Color.parseColor("#bd6e5c"),
                Color.parseColor("#c2adcc"), Color.parseColor("#d7cf88")};

        WelcomeDivinationAdapter(List<Divination> divinations) {
            this.divinations = divinations;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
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
                convertView = LayoutInflater.from(WelcomeActivity.this).inflate(
                        R.layout.ll_divination_v_item, null);
            }


            Divination divination = divinations.get(position);


            // Cycles through all five colour rows: position 7 gives 7 % 5 = 2, the green row, and
            // the same index picks the border colour.
            int colorIndex = position % 5;

            TextView midText = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.tv_mid);
            midText.setText(divination.getQuestion());

            PolygonImageView headImage = (PolygonImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_head_img);
            ImageView leftImage = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_left);

            ImageView rightImage = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.img_right);
            leftImage.setImageResource(stickImages[colorIndex][0]);
            midText.setBackgroundResource(stickImages[colorIndex][1]);
            rightImage.setImageResource(stickImages[colorIndex][2]);

            // Each divination must carry its author; that user's headImgUrl decides between a
            // network image and the bundled default.
            AVUser user = divination.getUser();
            String headUrl = user.getString("headImgUrl");

            if (!TextUtils.isEmpty(headUrl)) {
                // The border colour is set only on this branch, so a default head keeps whatever
                // border its view already had.
                headImage.setBorderColor(borderColors[colorIndex]);
                ImageLoader.getInstance().displayImage(headUrl, headImage);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.head_img_default, headImage);
            }

            // Set on the question text rather than on the row, because isEnabled returns false and
            // the list's own item click never fires.
            midText.setOnClickListener(new WelcomeHistoryClickListener(this, position, user));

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

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    /**
     * Draws one feed card per divination: coloured stick background and dot, question, author
     * head, an optional master remark and a comment summary with up to five commenter heads.
     * Comment data comes from the activity's two caches; when an entry is missing, a cloud
     * callback is given the row's views to fill.
     */
    class WelcomeFeedAdapter extends BaseAdapter {
        final WelcomeActivity activity = WelcomeActivity.this;
        private List<Divination> divinations;

        WelcomeFeedAdapter(List<Divination> divinations) {
            this.divinations = divinations;
        }

        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(180))
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        /**
         * Full stick backgrounds, used once the card shows a remark or cached comments; the mini
         * versions below are the default.
         */
        int[] stickImages = {R.drawable.welcome_stick_red, R.drawable.welcome_stick_blue, R.drawable.welcome_stick_green,
                R.drawable.welcome_stick_purple, R.drawable.welcome_stick_yellow};

        int[] miniStickImages = {R.drawable.welcome_stick_red_mini, R.drawable.welcome_stick_blue_mini,
                R.drawable.welcome_stick_green_mini,
                R.drawable.welcome_stick_purple_mini,
                R.drawable.welcome_stick_yellow_mini};

        /**
         * These arrays and borderColors are all indexed by position % 5, so each must keep five
         * entries.
         */
        int[] dotImages = {R.drawable.welcome_dot_red, R.drawable.welcome_dot_blue, R.drawable.welcome_dot_green,
                R.drawable.welcome_dot_purple, R.drawable.welcome_dot_yellow};

        int[] borderColors = {Color.parseColor("#e0948f"), Color.parseColor("#9ab7c9"), Color.parseColor("#bd6e5c"),
                Color.parseColor("#c2adcc"), Color.parseColor("#d7cf88")};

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
        public View getView(int position, View rowView, ViewGroup parent) {

            if (rowView == null) {
                rowView = LayoutInflater.from(WelcomeActivity.this).inflate(
                        R.layout.rl_welcome_dive_item, null);
            }

            Divination divination = divinations.get(position);

            // One index picks matching stick, dot and border colours; position 6 uses index 1
            // throughout.
            int index = position % 5;
            final String question = divination.getQuestion();
            final String remark = divination.getMasterAnswer();

            final PolygonImageView headImage = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_head_img);
            ImageView tipDot = (ImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_dot);
            LinearLayout mainLayout = (LinearLayout) ViewFinder.findCachedView(rowView, R.id.ll_welcome_item_main);
            TextView questionText = (TextView) ViewFinder.findCachedView(rowView, R.id.tv_welcome_item_question);

            final LinearLayout commentLayout = (LinearLayout) ViewFinder.findCachedView(rowView, R.id.ll_welcome_item_comment);
            TextView commentTipText = (TextView) ViewFinder.findCachedView(rowView, R.id.tv_welcome_item_comment);

            LinearLayout headImgLayout = (LinearLayout) ViewFinder.findCachedView(rowView, R.id.ll_welcome_item_head_imgs);
            TextView commentCountText = (TextView) ViewFinder.findCachedView(rowView, R.id.tv_welcome_item_comment_count);

            ImageView masterHeadImg = (ImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_master);

            final PolygonImageView headImg0 = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_comment_head_img_0);
            final PolygonImageView headImg1 = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_comment_head_img_1);
            final PolygonImageView headImg2 = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_comment_head_img_2);
            final PolygonImageView headImg3 = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_comment_head_img_3);
            final PolygonImageView headImg4 = (PolygonImageView) ViewFinder.findCachedView(rowView, R.id.img_welcome_item_comment_head_img_4);

            headImage.a(2.0f, 0.5f, 0.5f, Color.parseColor("#9d000000"));

            // Order matters: slot i of this array gets border colour i when it is filled below.
            final PolygonImageView[] headImgs = {headImg0, headImg1, headImg2, headImg3, headImg4};

            // Every bind first hides all five heads because rows are recycled; only heads for the
            // current divination are shown again further down.
            for (PolygonImageView piv : headImgs) {
                piv.a(0.7f, 0.5f, 0.5f, Color.BLACK);
                piv.setVisibility(View.GONE);
            }

            // Mini stick by default; switched to the full stick when a remark exists or cached
            // comments are drawn.
            mainLayout.setBackgroundResource(miniStickImages[index]);

            tipDot.setImageResource(dotImages[index]);

            questionText.setText(question);

            final AVUser user = divination.getUser();
            String headImgUrl = user.getString("headImgUrl");

            // The border is set before the URL check, so the default head also gets the row
            // colour.
            headImage.setBorderColor(borderColors[index]);
            if (!TextUtils.isEmpty(headImgUrl)) {
                ImageLoader.getInstance().displayImage(headImgUrl, headImage);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.head_img_default, headImage);
            }

            // Five head slots in total; a master remark takes one, leaving four and making
            // commenter heads start at slot 1.
            int headsLeftNum = 5;

            // A remark becomes the comment tip text and makes the summary visible before any count
            // is known.
            if (!TextUtils.isEmpty(remark)) {
                commentTipText.setText(remark);
                commentLayout.setVisibility(View.VISIBLE);
                mainLayout.setBackgroundResource(stickImages[index]);
                headsLeftNum = 4;

            }

            // Cached count by divination id. Null means not fetched yet: the count is requested,
            // and the views passed in are left for that callback to fill while the tag still
            // holds this divination.
            mainLayout.setTag(divination);
            Integer cnt = commentCounts.get(divination.getSourceId());

            if (cnt == null) {
                CloudApi.countComments(divination.getSourceId(), new CommentCountCallback(this, commentCountText, headsLeftNum, commentLayout, divination, mainLayout, index, commentTipText, headImgs, remark));
            } else  {
                // The master remark counts as one extra comment: a cached count of 2 with a remark
                // displays 3.
                int extraComment = 0;
                if (!TextUtils.isEmpty(remark)) {
                    extraComment = 1;
                }

                // The else below is reached only with no remark and a cached count of zero, so
                // hiding the summary never hides a remark.
                if (cnt+extraComment > 0) {
                    commentCountText.setText(getResources().getString(R.string.welcome_comment_count, (cnt + extraComment)
                            + ""));
                    commentLayout.setVisibility(View.VISIBLE);
                    List<AVObject> recentComments = commentsByDivination.get(divination.getSourceId());

                    if (recentComments == null) {
                        // In this bind the head slots stay hidden and the tip keeps its current
                        // text; WelcomeRowCallback receives the views, the colour index and the
                        // number of free head slots.
                        CloudApi.loadRecentCommentPage(divination.getSourceId(), 20, new WelcomeRowCallback(this, mainLayout, index, divination, headsLeftNum, commentTipText, headImgs));
                    } else {
                        // Cached comments exist, so the full stick replaces the mini one even
                        // without a remark.
                        mainLayout.setBackgroundResource(stickImages[index]);
                        if (headsLeftNum == 5) {
                            // Without a remark the tip shows the first cached comment's content,
                            // so the cached list must not be empty here; with a remark the tip
                            // keeps the remark text.
                            commentTipText.setText(recentComments.get(0).getString("content"));
                        }

                        int recentCommentsSize = recentComments.size();

                        // First free slot: 0 with no remark, 1 with one.
                        int headIndex = 5 - headsLeftNum;

                        List<String> ids = new ArrayList<String>();

                        // one head image per distinct commenter, up to the free slots
                        for (int i = 0; i < recentCommentsSize; i++) {
                            // Stops once slot 4 is filled, even if more distinct commenters
                            // remain.
                            if (headIndex >= 5) {
                                break;
                            }
                            // Each comment must carry its user with an object id; ids collects the
                            // users that already have a head.
                            AVUser commentUser = recentComments.get(i).getAVUser("user");


                            String userId = commentUser.getObjectId();


                            // A repeat commenter is skipped without using a slot: with a remark
                            // and commenters A, B, A, C, slot 1 gets A, slot 2 B and slot 3 C.
                            if (!ids.contains(userId)) {

                                headImgs[headIndex].setBorderColor(borderColors[headIndex]);
                                headImgs[headIndex].setVisibility(View.VISIBLE);
                                final String headUrl = commentUser.getString("headImgUrl");
                                if (!TextUtils.isEmpty(headUrl)) {
                                    // The listener gets this slot's index by value, so the
                                    // headIndex++ below does not change which slot it refers to.
                                    ImageLoader.getInstance().displayImage(headUrl, headImgs[headIndex], new WelcomeImageListener(this, headImgs, headIndex));
                                }  else {
                                    // A commenter without a URL gets the bundled icon set
                                    // directly, without going through the image loader.
                                    headImgs[headIndex].setImageResource(R.drawable.icon_default);
                                }

                                ids.add(userId);
                                headIndex++;
                            }
                        }
                    }
                } else {
                    commentLayout.setVisibility(View.GONE);
                }
            }


            // Rebuilt on each bind with this divination, its author and its position, so a
            // recycled row never opens the previous item.
            mainLayout.setOnClickListener(new WelcomeItemClickListener(this, divination, user, position));

            // Both branches set the master image so a recycled row does not keep the previous
            // item's state; clearing the bitmap also drops the reference to the old image.
            if (TextUtils.isEmpty(remark)) {
                masterHeadImg.setVisibility(View.GONE);
                masterHeadImg.setImageBitmap(null);
            } else {
                masterHeadImg.setImageResource(R.drawable.bg_master_head_img);
                masterHeadImg.setVisibility(View.VISIBLE);
            }

            return rowView;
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
         * Every row reports itself disabled, so taps reach only the listener set on mainLayout.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
