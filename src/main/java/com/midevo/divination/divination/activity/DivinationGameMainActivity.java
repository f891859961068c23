/*
 * Runs a three-round card-drawing divination. A deck from CardDeck is shown both in a GalleryFlow3
 * gallery and as a row of FlipCard views in a horizontal scroll view, and each listener object is
 * handed the activity itself so it can reach the package-visible fields and methods. refreshCards
 * moves a chosen card to the front and redraws the faces. onCardDrawn turns every card up, scores
 * the deck, and shows that round's level image. After the third round the three levels pick a
 * result image, and the record is saved locally and to the cloud while a per-day counter in shared
 * preferences is updated.
 */
package com.midevo.divination.divination.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.model.Divination;
import com.midevo.divination.divination.widget.FlipCard;
import com.midevo.divination.divination.widget.GalleryFlow3;
import android.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DivinationGameMainActivity extends Activity {
    TextView infoText;
    ObjectAnimator flipAnimator;
    ObjectAnimator scrollAnimator;
    HorizontalScrollView scrollView;
    GalleryFlow3 galleryFlow;
    private View.OnTouchListener touchListener;
    CardPreviewAdapter cardAdapter;
    ImageView showImage;
    private ImageView showTempImage;
    RelativeLayout bottomBar;
    RelativeLayout topBar;
    Dialog cancelDialog;
    Dialog countDialog;
    LinearLayout contentLayout;
    float offset = 0;
    Handler handler;
    Divination divinationRecord;
    SeekBar seekBar;
    private TextView completeText;
    TextView nameText;
    TextView meanView;
    LinearLayout resultsLayout;
    ImageView firstArrow;
    /**
     * Round index read by onCardDrawn: 0 and 1 take the intermediate branch and larger values the
     * final one. It also indexes the three-element result view arrays, so it must stay between 0
     * and 2 there.
     */
    int drawCount = 0;
    TextView againText;
    TextView tipView;
    /**
     * Cleared by onCardDrawn at the end of each round.
     */
    boolean busy = false;

    int currentIndex;
    String notes;
    List<Line> cards;
    int pickCount = -1;

    /**
     * Starts at -1 and rises on every onCardDrawn call, including calls after the final round, so
     * it reads 0 after the first call.
     */
    int flipCount = -1;
    int reportedFlipCount = -1;
    LinearLayout cardContainer;

    boolean allFlipped = false;
    /**
     * Set once the final round has run, so saving and counting happen at most once per activity
     * instance.
     */
    boolean resultsComplete;

    int screenWidth;
    private int cardWidth;
    private String savedResult;
    /**
     * Gets the deck's string form and a closing bracket appended exactly once, in the final round.
     */
    String paiArray = "[";
    /**
     * The level string of each round, joined with no separator: 上上, then 中平, then 下下 gives 上上中平下下.
     * The joined value becomes both the stored result and the input for the result image URL.
     */
    String cardTypes = "";
    String resultName = "";
    private String question = "";
    /**
     * Holds one number per round, each followed by a comma; the final round trims the last comma.
     */
    private String cardIndexes = "";
    private String resultKey = "";
    // Card face drawables, indexed by [first - 1][second - 1]
    private int[][] cardFaceIds = {
            {
                    R.drawable.card_1_1,
                    R.drawable.card_1_2,
                    R.drawable.card_1_3,
                    R.drawable.card_1_4,
                    R.drawable.card_1_5,
                    R.drawable.card_1_6,
            },
            {
                    0,
                    R.drawable.card_2_2,
                    R.drawable.card_2_3,
                    R.drawable.card_2_4,
                    R.drawable.card_2_5,
                    R.drawable.card_2_6,
            },
            {
                    0,
                    0,
                    R.drawable.card_3_3,
                    R.drawable.card_3_4,
                    R.drawable.card_3_5,
                    R.drawable.card_3_6,
            },
            {
                    0,
                    0,
                    0,
                    R.drawable.card_4_4,
                    R.drawable.card_4_5,
                    R.drawable.card_4_6,
            },
            {
                    0,
                    0,
                    0,
                    0,
                    R.drawable.card_5_5,
                    R.drawable.card_5_6,
            },
            {
                    0,
                    0,
                    0,
                    0,
                    0,
                    R.drawable.card_6_6,
            }
    };

    Bitmap bitmap;
    ImageView resultImage;
    private ImageView resultView1;
    private ImageView resultView2;
    private ImageView resultView3;
    /**
     * Built in initViews in slot order 1, 2, 3, so drawCount selects the view for the current
     * round.
     */
    private ImageView[] resultViews;
    private ImageView resultShowView1;
    private ImageView resultShowView2;
    private ImageView resultShowView3;
    private ImageView[] resultShowViews;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The value is used as a card position, because the call only forwards it to selectCard.
     */
    public void setCardAnimTime(int i) {
        selectCard(i);
    }

    /**
     * Always stores the index, but flips the view at that container position only when the index
     * differs from the last one and is above 0, so position 0 never animates and reselecting does
     * nothing. Positions above 6 flip in 200 ms: selecting 3 and then 7 flips card 3 at the view's
     * own speed and card 7 at 200 ms.
     */
    public void selectCard(int index) {
        this.currentIndex = index;
        if (lastIndex != index && index > 0) {
            lastIndex = index;
            FlipCard currentView = ((FlipCard) cardContainer.getChildAt(index));
            if (lastIndex > 6) {
                currentView.setDuration(200L);
            }
            currentView.startFlipAnimation();
        }
    }

    /**
     * -1 before any selection, so the first positive index always triggers a flip.
     */
    int lastIndex = -1;
    int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_game_main);
        initViews();
    }

    private void initViews() {
        // getExtras returns null when the intent carries no extras, so the launching intent must
        // supply the question.
        Bundle bundle = getIntent().getExtras();
        handler = new Handler();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Three cards share the width left after 25 dp: if that is 75 px on a 1080 px screen, each
        // card gets (1080 - 75) / 3 = 335 px.
        cardWidth = (screenWidth - DisplayUtils.dpToPx(this, 25)) / 3;

        question = bundle.getString("question");

        tipView = (TextView) findViewById(R.id.tv_divination_main_tip);
        tipView.setText("集中注意力，默念占卜问题，点选一张牙牌。");

        cancelDialog = new Dialog(this, R.style.show_msg_dialog);
        cancelDialog.setContentView(R.layout.dialog_divination_cancle);
        cancelDialog.setCanceledOnTouchOutside(false);
        TextView confirmText = (TextView) cancelDialog.findViewById(R.id.tv_user_logout_logout);
        TextView cancleText = (TextView) cancelDialog.findViewById(R.id.tv_user_logout_cancle);

        confirmText.setOnClickListener(new CloseGameListener(this));

        cancleText.setOnClickListener(new DialogHideListener(this));

        countDialog = new Dialog(this, R.style.show_msg_dialog);
        countDialog.setContentView(R.layout.dialog_divination_left_count);
        countDialog.setCanceledOnTouchOutside(false);

        TextView submitText = (TextView) countDialog.findViewById(R.id.tv_dialog_submit);
        submitText.setOnClickListener(new SecondDialogHideListener(this));
        TextView dialogTipText = (TextView) countDialog.findViewById(R.id.tv_dialog_tip);


        topBar = (RelativeLayout) findViewById(R.id.rl_divination_main_top_bar);
        cardContainer = (LinearLayout) findViewById(R.id.ll_divination_main_2);
        firstArrow = (ImageView) findViewById(R.id.img_divination_first_arrow);
        contentLayout = (LinearLayout) findViewById(R.id.ll_divination_main_content);

        scrollView = (HorizontalScrollView) findViewById(R.id.hsc_divination_main);
        showTempImage = (ImageView) findViewById(R.id.img_divination_main_show_temp);
        showImage = (ImageView) findViewById(R.id.img_divination_main_show);
        meanView = (TextView) findViewById(R.id.tv_divination_pai_mean);
        infoText = (TextView) findViewById(R.id.tv_divination_main_info);

        bottomBar = (RelativeLayout) findViewById(R.id.rl_divination_main_bottom);
        resultsLayout = (LinearLayout) findViewById(R.id.ll_divination_main_results);
        resultImage = (ImageView) findViewById(R.id.img_divination_result);
        seekBar = (SeekBar) findViewById(R.id.seekBar_divination_main);
        // The tip view from countDialog is passed in, which ties the info button to that dialog's
        // text.
        infoText.setOnClickListener(new ShowInfoClickListener(this, dialogTipText));


        completeText = (TextView) findViewById(R.id.tv_divination_main_cancle);
        completeText.setOnClickListener(new GameOverClickListener(this));
        nameText = (TextView) findViewById(R.id.tv_divination_pai_name);

        galleryFlow = (GalleryFlow3) findViewById(R.id.gallery_flow_divination);

        // The deck must exist before the seek bar range, the adapter and ensureCardViews, since
        // all three are sized from it.
        cards = CardDeck.createDeck();

        // One seek step per card, so a deck of N cards gives the range 0 to N.
        seekBar.setMax(cards.size());

        cardAdapter = new CardPreviewAdapter(cards, this);
        galleryFlow.setAdapter(cardAdapter);

        touchListener = new CardDragTouchListener(this);

        galleryFlow.setOnItemSelectedListener(new ProgressItemSelectedListener(this));

        galleryFlow.setOnItemClickListener(new CardItemClickListener(this));

        scrollView.setOnTouchListener(touchListener);
        resultView1 = (ImageView) findViewById(R.id.img_divination_result_1);
        resultView2 = (ImageView) findViewById(R.id.img_divination_result_2);
        resultView3 = (ImageView) findViewById(R.id.img_divination_result_3);
        resultViews = new ImageView[]{
                resultView1, resultView2, resultView3
        };
        resultShowView1 = (ImageView) findViewById(R.id.img_divination_result_show_1);
        resultShowView2 = (ImageView) findViewById(R.id.img_divination_result_show_2);
        resultShowView3 = (ImageView) findViewById(R.id.img_divination_result_show_3);
        resultShowViews = new ImageView[]{
                resultShowView1, resultShowView2, resultShowView3
        };
        againText = (TextView) findViewById(R.id.tv_divination_again);
        againText.setOnClickListener(new ContinueClickListener(this));

        // Disabling stops user drags only; setProgress calls from code still reach the listener,
        // with fromUser false.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener2(this));

        // Runs last, after cards is filled, because it builds one view per deck entry.
        ensureCardViews();

    }

    /**
     * Maps the five level names to the result drawables by position: 中平 gives position 2 and
     * R.drawable.result_3. Any other name keeps position 0 and returns the first drawable, and a
     * null name throws NullPointerException from the string switch.
     */
    private int getResultImage(String resultName) {
        int position = 0;
        int[] ids = {
                R.drawable.result_1,
                R.drawable.result_2,
                R.drawable.result_3,
                R.drawable.result_4,
                R.drawable.result_5,
        };
        switch (resultName) {
            case "上上":
                position = 0;
                break;
            case "上中":
                position = 1;
                break;
            case "中平":
                position = 2;
                break;
            case "中下":
                position = 3;
                break;
            case "下下":
                position = 4;
                break;
        }
        return ids[position];
    }

    /**
     * Expects cardContainer to hold at least cards.size() FlipCard children, as ensureCardViews
     * creates, because child i is paired with deck entry i.
     */
    public void refreshCards(int position) {
        Log.d("初始数列", cards.toString());

        // Move the picked card to the front of the deck
        if (position > 0) {
            // With deck A, B, C and position 2, C is removed and flagged moving, and the deck
            // becomes C, A, B. Position 0 skips the move because that card is already first.
            Line toAdd = cards.remove(position);

            toAdd.setMoving(true);

            List<Line> lines = new ArrayList<Line>();
            lines.add(0, toAdd);
            lines.addAll(cards);
            // The same list object is refilled rather than replaced, so every holder of this
            // reference sees the new order.
            cards.clear();
            cards.addAll(lines);
        }

        for (int i = 0; i < cards.size(); i++) {
            FlipCard cardView = (FlipCard) cardContainer.getChildAt(i);
            Line line = cards.get(i);
            // Face lookup needs first and second in 1 to 6 with first not above second. For
            // example, 2 and 5 give card_2_5, while 5 and 2 hit a 0 entry, and values outside 1 to
            // 6 throw ArrayIndexOutOfBoundsException.
            cardView.setFrontImage(cardFaceIds[line.getFirst() - 1][line.getSecond() - 1]);
            // Each card whose moving flag is set shows its front; every other card shows its back.
            if (line.isMoving()) {
                cardView.showFront();
            } else {
                cardView.showBack();
            }
        }
        // Scrolls horizontally back to x 0, where the moved card now sits, and keeps the current
        // vertical scroll.
        scrollView.scrollTo(0, scrollView.getScrollY());

        Log.d("选中后数列", cards.toString());


    }


    /**
     * Rebuilds the row only when it holds fewer than 32 views, clearing any partial set first.
     * Each deck entry gets one 102 × 170 dp FlipCard, so a rebuild is skipped later only while 32
     * or more views exist.
     */
    public void ensureCardViews() {
        if (cardContainer.getChildCount() < 32) {
            cardContainer.removeAllViews();

            int padding = DisplayUtils.dpToPx(this, 5);

            cardContainer.setPadding(padding, 0, padding, 0);
            int paddingHeight = DisplayUtils.dpToPx(this, 15);

            for (int i = 0; i < cards.size(); i++) {
                FlipCard cv = new FlipCard(this);
                cv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this, 102), DisplayUtils.dpToPx(this, 170)));
                cardContainer.addView(cv);
            }

        }
    }

    /**
     * Sets allFlipped even when every card was already open and nothing changed.
     */
    final void flipRemainingCards() {
        // Show the front of every card that is not opened yet
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            FlipCard cv = (FlipCard) cardContainer.getChildAt(i);
            if (!cv.isOpened()) {
                cv.showFront();
            }
        }
        allFlipped = true;
    }

    /**
     * Every call flips the remaining cards and increments flipCount. With drawCount 0 or 1 it
     * records that round's number and level, shows the level image and offers another round; with
     * any higher drawCount it finishes the game once, guarded by resultsComplete.
     */
    final void onCardDrawn() {
        flipRemainingCards();
        flipCount++;
        if (drawCount < 2) {

            // calculateNumber and getLevel receive the deck in its current order, which
            // refreshCards changes when a card is picked.
            int index = CardDeck.calculateNumber(cards);
            cardIndexes += index + ",";

            String cardType = CardDeck.getLevel(cards);
            cardTypes += cardType;
            // Indexed by drawCount to name the next round in the again prompt: 0 gives 二 and 1
            // gives 三.
            String[] roundNumerals = new String[]{
                    "二", "三",
            };
            resultShowViews[drawCount].setImageResource(getResultImage(cardType));

            new r(resultViews[drawCount])
                    .a(resultShowViews[drawCount])
                    .b(500)
                    .a();
            // Clearing busy and showing the again button ends this round's handling.
            busy = false;
            againText.setVisibility(View.VISIBLE);
            againText.setText(getResources().getString(R.string.divination_again, roundNumerals[drawCount]));


        } else {
            if (!resultsComplete) {
                resultsComplete = true;
                busy = false;

                completeText.setText("完成");

                int index = CardDeck.calculateNumber(cards);
                cardIndexes += index + ",";

                String cardType = CardDeck.getLevel(cards);
                cardTypes += cardType;
                String[] roundNumerals = new String[]{
                        "二", "三",
                };
                // Here drawCount indexes the three-element view arrays, so it must be exactly 2.
                resultShowViews[drawCount].setImageResource(getResultImage(cardType));
                new r(resultViews[drawCount])
                        .a(resultShowViews[drawCount])
                        .b(500)
                        .a();
                infoText.setVisibility(View.VISIBLE);
                // Built from all three levels joined, for example 上上中平下下; the same value is the
                // URL loaded into resultImage.
                resultKey = CardDeck.getResultImageUrl(cardTypes);
                loggedIn = CloudApi.canDivineToday();

                ImageLoader.getInstance().displayImage(resultKey, resultImage, new BackgroundImageListener(this));

                // Drops the trailing comma, so 12,5,30, becomes 12,5,30.
                cardIndexes = cardIndexes.substring(0, cardIndexes.length() - 1);

                // Appended once, which closes the bracket that paiArray started with.
                paiArray += cards.toString() + "]";

                divinationRecord = new Divination();

                divinationRecord.setCards(paiArray);

                Log.d("paiArray.toString()   ", paiArray + "");

                // userId stays empty when no user is signed in, so the record is saved either way.
                AVUser currentUser = CloudApi.getCurrentUser();
                String userId = "";
                if (currentUser != null) {
                    userId = currentUser.getUsername();
                }

                divinationRecord.setUserId(userId);
                divinationRecord.setQuestion(question);
                divinationRecord.setResult(cardTypes);
                savedResult = cardTypes;
                divinationRecord.setScore(cardIndexes);

                // The record goes to the local database first and then to the cloud with a
                // callback holding this activity, and only after that is one divination chance
                // consumed.
                AppDatabase.getInstance(this).insertDivination(divinationRecord);

                CloudApi.saveDivination(divinationRecord, new ObjectIdCallback(this));
                CloudApi.consumeDivineChance(this, false);

                // Counts divinations per day: a stored date equal to today increments the count,
                // so 2 becomes 3. Any other stored date, including none, resets the count to 1 and
                // stores today.
                SharedPreferences sharedPreferences = getSharedPreferences("feedback", Context.MODE_PRIVATE);
                int times = sharedPreferences.getInt("todayDivineTimes", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String today = DateUtil.getTodayString();
                if (sharedPreferences.getString("date", "").equals(today)) {
                    times += 1;
                    editor.putInt("todayDivineTimes", times);

                } else {
                    editor.putInt("todayDivineTimes", 1);
                    editor.putString("date", today);
                }
                // commit writes to disk synchronously on the calling thread before returning.
                editor.commit();
                // A static counter on WelcomeActivity, shared process-wide and raised once per
                // finished game.
                WelcomeActivity.launchCount = WelcomeActivity.launchCount + 1;

            }
        }

    }

    /**
     * Holds the value returned by CloudApi.canDivineToday() in the final round and is false until
     * then.
     */
    boolean loggedIn = false;
    boolean canDraw = true;
}
