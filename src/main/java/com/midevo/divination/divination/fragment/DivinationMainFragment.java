/*
 * Runs the card-drawing screen of a divination: it builds a deck with CardDeck, shows it in a
 * gallery and in a strip of one FlipCard view per card, and creates listener objects that call
 * back into its package-visible fields and methods. Each call to drawCard reveals every card and
 * fills the result slot picked by drawCount. Slots 0 and 1 offer another round. Slot 2 builds the
 * final record once, loads a result picture, saves it locally and to the cloud, uses up a chance
 * and updates a per-day counter in SharedPreferences.
 */
package com.midevo.divination.divination.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.b.a.r;
import com.midevo.divination.R;
import com.midevo.divination.common.util.AppDatabase;
import com.midevo.divination.common.util.CloudApi;
import com.midevo.divination.common.util.DateUtil;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.adapter.CardPreviewAdapter;
import com.midevo.divination.divination.model.Divination;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.widget.FlipCard;
import com.midevo.divination.divination.widget.GalleryFlow3;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DivinationMainFragment extends BlankFragment {
    TextView tipText;
    List<Line> cards;
    LinearLayout contentLayout;
    HorizontalScrollView scrollView;
    GalleryFlow3 gallery;
    RelativeLayout topBar;
    LinearLayout cardContainer;
    ImageView firstArrow;
    ObjectAnimator animatorFirst, animatorSecond;
    AnimatorSet arrowLoop;
    RelativeLayout bottomBar;
    SeekBar seekBar;
    private ImageView tempShowImage;
    ImageView showImage;
    TextView paiMeaning, againButton, infoText;
    LinearLayout resultsLayout;
    ImageView resultPicture;
    TextView paiName;
    private View.OnTouchListener touchListener;
    private View rootView;
    private Dialog dialog;

    /**
     * Returns the last value passed to setSelectedPosition, or 0 before any call.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 选中位置变化时播放对应牌的动画
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Flips only on a new, positive position, so position 0 never animates and repeats do
        // nothing; for example, calls with 1, 1, 2 flip cards 1 and 2 once each.
        if (lastSelected != selectedPosition && selectedPosition > 0) {
            lastSelected = selectedPosition;
            FlipCard card = (FlipCard) cardContainer.getChildAt(selectedPosition);
            // Positions above 6 flip with a 200 ms duration, and lower ones keep the card's own
            // duration.
            if (lastSelected > 6) {
                card.setDuration(200L);
            }
            card.startFlipAnimation();
        }
    }

    /**
     * Property the swipe animator drives from 1 to 6: flips the card at each step.
     */
    public void setCardAnimTime(int cardAnimTime) {
        // Delegates so the same one-flip-per-new-position rule applies to animator steps.
        setSelectedPosition(cardAnimTime);
    }

    private int selectedPosition = 0;
    float downX = 0;

    private ImageView resultImage1, resultImage2, resultImage3;
    private ImageView[] resultImages;
    private ImageView resultShowImage1, resultShowImage2, resultShowImage3;
    private ImageView[] resultShowImages;

    /**
     * Picks the slot in both three-element result image arrays, so it must stay within 0..2;
     * values 0 and 1 take the intermediate branch of drawCard and 2 takes the final one.
     */
    int drawCount = 0;
    int lastIndex = -1;
    int turnIndex = -1;
    int pendingIndex = -1;
    boolean allFlipped = false;
    /**
     * Holds one value per round with a trailing comma, for example "3,5,2,", which the final round
     * trims to "3,5,2".
     */
    private String numberSequence = "";
    /**
     * Joins each round's level string, so after two rounds it could read "上上中平".
     */
    String resultCode = "";
    private String question = "";
    private String cardsString;
    /**
     * Opened with "[" here and closed in the final round after the card list's text is appended.
     */
    String paiArray = "[";
    String avId = "";
    boolean animating = false;
    /**
     * Starts at -1 so the first positive position always triggers a flip.
     */
    int lastSelected = -1;
    CardPreviewAdapter adapter;
    int currentStep = 1;
    private String finalResult = "";
    /**
     * Set by the final round so the record is built and saved at most once.
     */
    boolean finished;
    Bitmap bitmap;
    Dialog logoutDialog;
    private TextView cancelText;
    Divination divination;
    Dialog leftCountDialog;
    boolean networkFlag = false;
    boolean pickEnabled = true;

    /**
     * Upper-triangular table indexed by [getFirst() - 1][getSecond() - 1], so a line needs both
     * values in 1..6 with first not above second; for example first 2 and second 5 give card_2_5.
     * Entries below the diagonal hold 0.
     */
    private int[][] cardFaceIds = new int[][]{
            new int[]{R.drawable.card_1_1, R.drawable.card_1_2, R.drawable.card_1_3, R.drawable.card_1_4, R.drawable.card_1_5, R.drawable.card_1_6},
            new int[]{0, R.drawable.card_2_2, R.drawable.card_2_3, R.drawable.card_2_4, R.drawable.card_2_5, R.drawable.card_2_6},
            new int[]{0, 0, R.drawable.card_3_3, R.drawable.card_3_4, R.drawable.card_3_5, R.drawable.card_3_6},
            new int[]{0, 0, 0, R.drawable.card_4_4, R.drawable.card_4_5, R.drawable.card_4_6},
            new int[]{0, 0, 0, 0, R.drawable.card_5_5, R.drawable.card_5_6},
            new int[]{0, 0, 0, 0, 0, R.drawable.card_6_6},
    };

    private int cardWidth;
    int screenWidth;
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initViews, which finds every child view through it.
        rootView = inflater.inflate(R.layout.fragment_divination_main5, null);
        initViews();
        return rootView;
    }


    private void initViews() {
        handler = new Handler();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // Integer division into three columns; for example, a 1080 px screen at density 3 gives
        // (1080 - 75) / 3 = 335 px.
        cardWidth = (screenWidth - DisplayUtils.dpToPx(getActivity(), 25.0F)) / 3;
        Bundle args = getArguments();
        // The fragment needs an arguments bundle; with none, getString is called on null and
        // throws.
        question = args.getString("question");

        tipText = (TextView) rootView.findViewById(R.id.tv_divination_main_tip);
        tipText.setText("集中注意力，默念占卜问题，点选一张牙牌。");
        // Exit confirmation dialog; its two buttons either leave the screen or only hide the
        // dialog.
        logoutDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
        logoutDialog.setContentView(R.layout.dialog_divination_cancle);
        logoutDialog.setCanceledOnTouchOutside(false);
        TextView logout = (TextView) logoutDialog.findViewById(R.id.tv_user_logout_logout);
        TextView cancle = (TextView) logoutDialog.findViewById(R.id.tv_user_logout_cancle);
        logout.setOnClickListener(new LogoutClickListener(this));
        cancle.setOnClickListener(new HideFirstDialogClickListener(this));

        leftCountDialog = new Dialog(getActivity(), R.style.show_msg_dialog);
        leftCountDialog.setContentView(R.layout.dialog_divination_left_count);
        leftCountDialog.setCanceledOnTouchOutside(false);
        TextView known = (TextView) leftCountDialog.findViewById(R.id.tv_dialog_submit);
        known.setOnClickListener(new HideSecondDialogClickListener(this));
        // This tip view is handed to InfoClickListener below so it can fill the remaining-count
        // dialog.
        TextView left = (TextView) leftCountDialog.findViewById(R.id.tv_dialog_tip);
        topBar = (RelativeLayout) rootView.findViewById(R.id.rl_divination_main_top_bar);
        cardContainer = (LinearLayout) rootView.findViewById(R.id.ll_divination_main_2);
        firstArrow = (ImageView) rootView.findViewById(R.id.img_divination_first_arrow);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_divination_main_content);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsc_divination_main);
        tempShowImage = (ImageView) rootView.findViewById(R.id.img_divination_main_show_temp);
        showImage = (ImageView) rootView.findViewById(R.id.img_divination_main_show);
        paiMeaning = (TextView) rootView.findViewById(R.id.tv_divination_pai_mean);
        infoText = (TextView) rootView.findViewById(R.id.tv_divination_main_info);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.rl_divination_main_bottom);
        resultsLayout = (LinearLayout) rootView.findViewById(R.id.ll_divination_main_results);
        resultPicture = (ImageView) rootView.findViewById(R.id.img_divination_result);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar_divination_main);
        infoText.setOnClickListener(new InfoClickListener(this, left));
        cancelText = (TextView) rootView.findViewById(R.id.tv_divination_main_cancle);
        cancelText.setOnClickListener(new GameOverClickListener(this));
        paiName = (TextView) rootView.findViewById(R.id.tv_divination_pai_name);
        gallery = (GalleryFlow3) rootView.findViewById(R.id.gallery_flow_divination);

        cards = CardDeck.createDeck();
        // Max equals the deck size, and SeekBarListener passes each progress value straight to the
        // gallery as a position.
        seekBar.setMax(cards.size());
        adapter = new CardPreviewAdapter(cards, getActivity());
        gallery.setAdapter(adapter);

        touchListener = new CardSwipeTouchListener(this);
        gallery.setOnItemSelectedListener(new ProgressSpinnerListener(this));
        gallery.setOnItemClickListener(new CardItemClickListener(this));
        scrollView.setOnTouchListener(touchListener);


        resultImage1 = (ImageView) rootView.findViewById(R.id.img_divination_result_1);
        resultImage2 = (ImageView) rootView.findViewById(R.id.img_divination_result_2);
        resultImage3 = (ImageView) rootView.findViewById(R.id.img_divination_result_3);
        resultImages = new ImageView[]{resultImage1, resultImage2, resultImage3};

        resultShowImage1 = (ImageView) rootView.findViewById(R.id.img_divination_result_show_1);
        resultShowImage2 = (ImageView) rootView.findViewById(R.id.img_divination_result_show_2);
        resultShowImage3 = (ImageView) rootView.findViewById(R.id.img_divination_result_show_3);
        resultShowImages = new ImageView[]{resultShowImage1, resultShowImage2, resultShowImage3};

        againButton = (TextView) rootView.findViewById(R.id.tv_divination_again);
        againButton.setOnClickListener(new NextRoundClickListener(this));

        // Starts disabled, so the user cannot scrub the gallery until it is enabled.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // Must run after the deck exists, because it creates one card view per deck entry.
        addCardViews();


    }

    /**
     * Maps the five level strings to result_1..result_5 in order; for example "中平" gives index 2
     * and so result_3. Any other string falls back to result_1, and a null code throws in the
     * String switch.
     */
    private int resultDrawableId(String code) {
        int result;
        int[] ids = new int[]{R.drawable.result_1, R.drawable.result_2, R.drawable.result_3,
                R.drawable.result_4, R.drawable.result_5};
        switch (code) {
            case "上上":
                result = 0;
                break;
            case "上中":
                result = 1;
                break;
            case "中平":
                result = 2;
                break;
            case "中下":
                result = 3;
                break;
            case "下下":
                result = 4;
                break;
            default:
                result = 0;
        }

        return ids[result];
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The arrow loop restarts itself from its end, so it is stopped here to let this screen go.
        if (arrowLoop != null) {
            arrowLoop.removeAllListeners();
            arrowLoop.cancel();
        }
    }


    /**
     * Moves the card at index to the front and marks it as moving, then rebinds every card view to
     * the new order. Moving cards show their face and the rest show their back. An index of 0 or
     * below skips the reorder but still rebinds. For example, [A, B, C] with index 2 becomes [C,
     * A, B]. The container needs at least as many children as there are cards.
     */
    public void moveCardToFront(int index) {
        Log.d("初始数列", cards.toString());
        if (index > 0) {
            Line temp = cards.remove(index);
            temp.setMoving(true);
            // The existing list object is refilled instead of being replaced, so any holder of
            // this same list sees the new order.
            List<Line> list = new ArrayList<>();
            list.add(0, temp);
            list.addAll(cards);
            cards.clear();
            cards.addAll(list);
        }
        for (int i = 0; i < cards.size(); i++) {
            FlipCard card = (FlipCard) cardContainer.getChildAt(i);
            Line line = cards.get(i);
            card.setFrontImage(cardFaceIds[line.getFirst() - 1][line.getSecond() - 1]);
            if (line.isMoving()) {
                card.showFront();
            } else {
                card.showBack();
            }
        }
        // Returns the strip to its left edge and keeps the vertical offset, so the card just moved
        // to the front is in view.
        scrollView.scrollTo(0, scrollView.getScrollY());
        Log.d("选中后数列", cards.toString());
    }

    /**
     * 将牙牌 view 添加到容器中
     */
    public void addCardViews() {
        // Rebuilds only when fewer than 32 card views exist, so repeated calls don't add
        // duplicates.
        if (cardContainer.getChildCount() < 32) {
            cardContainer.removeAllViews();
            int padding = DisplayUtils.dpToPx(getActivity(), 5.0F);
            cardContainer.setPadding(padding, 0, padding, 0);
            padding = DisplayUtils.dpToPx(getActivity(), 15.0F);
            for (int i = 0; i < cards.size(); i++) {
                FlipCard card = new FlipCard(getActivity());
                // Each card is 102 by 170 dp, converted to pixels for the current display.
                card.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 102.0F), DisplayUtils.dpToPx(getActivity(), 170.0F)));
                cardContainer.addView(card);
            }
        }
    }

    /**
     * 翻转所有的牌
     */
    final void flipRemainingCards() {
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            FlipCard card = (FlipCard) cardContainer.getChildAt(i);
            // Cards already open are left alone; only face-down ones are turned.
            if (!card.isOpened()) {
                card.showFront();
            }
        }
        allFlipped = true;
    }

    /**
     * 抽出一张牌，放入result
     */
    final void drawCard() {
        // Every call reveals all cards and advances turnIndex first, even a repeated final call
        // that then returns early.
        flipRemainingCards();
        turnIndex++;
        if (drawCount < 2) {
            int value = CardDeck.calculateNumber(cards);
            numberSequence += value + ",";
            String result = CardDeck.getLevel(cards);
            resultCode += result;
            int index = drawCount;
            // Labels for the next round's button, indexed by drawCount: slot 0 offers "二" and slot
            // 1 offers "三".
            String[] startIndex = new String[]{"二", "三"};
            resultShowImages[index].setImageResource(resultDrawableId(result));
            new r(resultImages[index]).a(resultShowImages[index])
                    .b(500).a();
            // Clears the busy flag as soon as the slot is filled, while the slot's animation may
            // still be running.
            animating = false;
            againButton.setVisibility(View.VISIBLE);
            againButton.setText(getResources().getString(R.string.divination_again, startIndex[index]));
        } else {
            // A second final call stops here, so nothing is saved or counted twice.
            if (finished)
                return;
            finished = true;
            animating = false;
            cancelText.setText("完成");
            int value = CardDeck.calculateNumber(cards);
            numberSequence += value + ",";
            String result = CardDeck.getLevel(cards);
            resultCode += result;

            int index = drawCount;
            resultShowImages[index].setImageResource(resultDrawableId(result));
            new r(resultImages[index]).a(resultShowImages[index])
                    .b(500).a();
            infoText.setVisibility(View.VISIBLE);
            // The picture URL is derived from all joined level strings, so it must be built after
            // the last level is appended.
            finalResult = CardDeck.getResultImageUrl(resultCode);
            networkFlag = CloudApi.canDivineToday();
            // The image loads asynchronously, and CardImageLoadListener gets its callbacks while
            // the code below goes on at once.
            ImageLoader.getInstance().displayImage(finalResult, resultPicture, new CardImageLoadListener(this));
            // Drops the trailing comma; the value appended just above ensures the string isn't
            // empty.
            numberSequence = numberSequence.substring(0, numberSequence.length() - 1);
            paiArray += cards.toString() + "]";
            divination = new Divination();
            divination.setCards(paiArray);
            Log.d("paiArray.toString()   ", paiArray);
            AVUser currentUser = CloudApi.getCurrentUser();
            // When no user is logged in, the record is saved with an empty user id.
            divination.setUserId(currentUser != null ? currentUser.getUsername() : "");
            divination.setQuestion(question);
            divination.setResult(resultCode);
            cardsString = resultCode;
            divination.setScore(numberSequence);
            // Stored in the local database first, then sent to the cloud with a callback, and then
            // one divine chance is used up.
            AppDatabase.getInstance(getActivity()).insertDivination(divination);
            CloudApi.saveDivination(divination, new SaveObjectCallback(this));
            CloudApi.consumeDivineChance(getActivity(), false);
            SharedPreferences feedback = getActivity().getSharedPreferences("feedback", Context.MODE_APPEND);
            int times = feedback.getInt("todayDivineTimes", 0);
            SharedPreferences.Editor editor = feedback.edit();
            String date = DateUtil.getTodayString();
            // Counts divinations per day; for example, a stored date of yesterday with a count of
            // 4 resets to 1 and stores today's date, while a matching date raises the count to 5.
            if (feedback.getString("date", "").equals(date)) {
                editor.putInt("todayDivineTimes", times + 1);
            } else {
                editor.putInt("todayDivineTimes", 1);
                editor.putString("date", date);
            }
            // commit writes synchronously, so the count is stored before this method returns.
            editor.commit();
            ++VersionTwoWelcomeFragment.openCount;
        }
    }
}
