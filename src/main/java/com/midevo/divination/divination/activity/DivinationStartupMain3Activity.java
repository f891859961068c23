/*
 * Runs a demonstration divination round with a fixed question and a fixed deck. initViews builds
 * the card list from the first entry of cardSequences. It shows that list both in a GalleryFlow3
 * and as a horizontal row of FlipCard children whose positions match the list indices. selectCard
 * flips a card, and moveCardToFront reorders the shared cards list and repaints every child to
 * match. The animation end of the last card is routed to CardSwipeCallback. onCardPicked scores
 * each of up to three draws with CardDeck, showing a result image per round, and after the third
 * draw builds a Divination record from the final card order.
 */
package com.midevo.divination.divination.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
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

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.midevo.divination.R;
import com.midevo.divination.common.util.DisplayUtils;
import com.midevo.divination.divination.adapter.CardSingleAdapter;
import com.midevo.divination.divination.hexagram.CardDeck;
import com.midevo.divination.divination.hexagram.Hexagram;
import com.midevo.divination.divination.hexagram.Line;
import com.midevo.divination.divination.model.Divination;
import com.midevo.divination.divination.widget.FlipCard;
import com.midevo.divination.divination.widget.GalleryFlow3;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DivinationStartupMain3Activity extends Activity {
    GalleryFlow3 galleryFlow;
    SeekBar seekBar;
    LinearLayout contentLayout;
    RelativeLayout topBarLayout;
    /**
     * Shared by galleryAdapter and the FlipCard row, so reordering it here changes what both show;
     * child i of cardContainer always displays cards.get(i).
     */
    List<Line> cards;
    float offset = 0.0F;
    int drawCount = 0;
    LinearLayout cardContainer;
    CardSingleAdapter galleryAdapter;
    TextView infoText;
    ImageView firstArrowImage;
    RelativeLayout bottomLayout;
    LinearLayout resultsLayout;
    private TextView cancelText;
    private ImageView resultImage1;
    private ImageView resultImage2;
    private ImageView resultImage3;
    ImageView resultImage;
    private ImageView[] resultImages;

    private ImageView resultShowImage3;
    private ImageView resultShowImage2;
    private ImageView resultShowImage1;
    private ImageView[] resultShowImages;

    /**
     * Accumulates one CardDeck.calculateNumber sum per draw, each followed by a comma that is
     * trimmed after the last draw.
     */
    private String drawnIndexes = "";
    /**
     * Concatenates the level string of each draw with no separator.
     */
    private String drawnTypes = "";
    String question = "";
    private Map<Integer, Hexagram> cardMap;
    private ImageView tempShowImage;
    TextView tipText;
    ObjectAnimator cardAnimator;
    ObjectAnimator scrollAnimator;
    Dialog logoutDialog;
    int screenWidth;
    private int cardWidth;
    AVUser currentUser;

    /**
     * Starts as "[" and is closed with "]" around the final card order when the last draw
     * finishes.
     */
    String paiArray = "[";
    TextView paiMeanText;
    TextView paiNameText;
    TextView againText;
    private String note = "";
    ImageView showImage;
    boolean flipping = false;
    /**
     * Set once the third draw has been scored, so a repeated callback cannot append results twice.
     */
    private boolean finished;
    /**
     * Starts at -1 so the first selectCard call with a positive index is never taken as a repeat.
     */
    int selectedIndex = -1;
    int currentStep = 1;
    private View.OnTouchListener touchListener;
    HorizontalScrollView scrollView;
    private Divination divinationRecord;
    Handler handler;

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Delegates to selectCard; the argument is a card index, not a time.
     */
    public void setCardAnimTime(int i) {
        selectCard(i);
    }

    private int currentIndex = 0;
    boolean touchEnabled = true;

    /**
     * currentIndex is updated on every call, but a flip starts only for a positive index that
     * differs from the last flipped one. Calling twice with 4 therefore flips card 4 once. Cards
     * beyond index 6 get a 200 ms flip duration, set before the animation starts.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void selectCard(int index) {
        currentIndex = index;
        if (selectedIndex != index && index > 0) {
            selectedIndex = index;
            FlipCard card = (FlipCard) cardContainer.getChildAt(index);
            if (selectedIndex > 6) {
                card.setDuration(200);
            }
            card.startFlipAnimation();
        }
    }

    /**
     * Front images indexed as [first - 1][second - 1] of a Line. Only cells with first <= second
     * hold a drawable, and the rest are 0. For example, the pair {2, 3} selects cardImages[1][2],
     * which is card_2_3. Every pair in cardSequences keeps first <= second.
     */
    private int[][] cardImages = {{R.drawable.card_1_1, R.drawable.card_1_2, R.drawable.card_1_3, R.drawable.card_1_4,
            R.drawable.card_1_5, R.drawable.card_1_6}, {0, R.drawable.card_2_2, R.drawable.card_2_3,
            R.drawable.card_2_4, R.drawable.card_2_5, R.drawable.card_2_6},
            {0, 0, R.drawable.card_3_3, R.drawable.card_3_4, R.drawable.card_3_5, R.drawable.card_3_6},
            {0, 0, 0, R.drawable.card_4_4, R.drawable.card_4_5, R.drawable.card_4_6},
            {0, 0, 0, 0, R.drawable.card_5_5, R.drawable.card_5_6},
            {0, 0, 0, 0, 0, R.drawable.card_6_6}};
    AVObject divinationObject = null;

    /**
     * Three fixed orders of 32 value pairs each; initViews uses only the first.
     */
    int[][][] cardSequences = {
            {{2, 3}, {1, 5}, {1, 1}, {2, 2}, {3, 6}, {4, 6}, {6, 6}, {1, 4}, {4, 4}, {6, 6}, {3, 3}, {1, 6}, {1, 3}, {4,
                    6}, {5, 5}, {2, 4}, {1, 5}, {2, 2}, {5, 6}, {3, 4}, {3, 5}, {1, 6}, {1, 1}, {2, 6}, {4, 5}, {1, 3},
                    {5, 6}, {1, 2}, {5, 5}, {3, 3}, {2, 5}, {4, 4}},
            {{2, 4}, {2, 2}, {1, 2}, {5, 6}, {1, 6}, {2, 3}, {1, 5}, {3, 3}, {5, 6}, {2, 5}, {4, 6}, {3, 5}, {1, 1},
                    {3, 6}, {5, 5}, {6, 6}, {1, 3}, {4, 4}, {4, 5}, {6, 6}, {4, 6}, {1, 3}, {3, 3}, {1, 5}, {5, 5}, {1,
                            4}, {1, 1}, {2, 6}, {4, 4}, {3, 4}, {1, 6}, {2, 2}},
            {{6, 6} ,{1, 2}, {1, 6}, {4, 6}, {4, 6}, {3, 4}, {1, 6}, {1, 1}, {2, 2}, {3, 6}, {3, 5},
                    {1, 3}, {2, 3}, {2, 5}, {4, 5}, {1, 1}, {3, 3}, {1, 5}, {2, 2}, {4, 4}, {1, 5},
                    {1, 3}, {5, 6}, {2, 6}, {5, 5},{1, 4},  {5, 5}, {6, 6}, {5, 6}, {3, 3}, {2, 4}, {4, 4} }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divination_startup_game);
        initViews();
    }

    private void initViews() {

        // The question is hard-coded for this demonstration flow.
        question = "问去日本。";
        handler = new Handler();

        // Fetches one Divination row by a fixed objectId, with its user pointer included, and
        // hands the result to StartupQuestionCallback off the UI thread.
        AVQuery<AVObject> query = AVQuery.getQuery("Divination");
        query.whereEqualTo("objectId", "5523abfde4b04c5e454a3d01");
        query.include("user");
        query.findInBackground(new StartupQuestionCallback(this));

        logoutDialog = new Dialog(this, R.style.show_msg_dialog);
        logoutDialog.setContentView(R.layout.dialog_divination_cancle2);
        TextView logoutText = (TextView) logoutDialog.findViewById(R.id.tv_user_logout_logout);
        TextView logoutCancleText = (TextView) logoutDialog.findViewById(R.id.tv_user_logout_cancle);
        logoutText.setOnClickListener(new StartMainClickListener(this));
        logoutCancleText.setOnClickListener(new HideClickListener(this));
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Three cards per screen width after a 25 dp margin. For example, on a 1080 px screen
        // where 25 dp is 75 px, cardWidth = (1080 - 75) / 3 = 335.
        cardWidth = (screenWidth - DisplayUtils.dpToPx(this, 25)) / 3;

        tipText = (TextView) findViewById(R.id.tv_divination_main_tip);
        tipText.setText("集中注意力，默念占卜问题，点选一张牙牌。");
        topBarLayout = (RelativeLayout) findViewById(R.id.rl_divination_main_top_bar);
        cardContainer = (LinearLayout) findViewById(R.id.ll_divination_main_2);
        contentLayout = (LinearLayout) findViewById(R.id.ll_divination_main_content);
        scrollView = (HorizontalScrollView) findViewById(R.id.hsc_divination_main);

        tempShowImage = (ImageView) findViewById(R.id.img_divination_main_show_temp);
        showImage = (ImageView) findViewById(R.id.img_divination_main_show);
        paiMeanText = (TextView) findViewById(R.id.tv_divination_pai_mean);
        infoText = (TextView) findViewById(R.id.tv_divination_main_info);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_divination_main_bottom);
        resultsLayout = (LinearLayout) findViewById(R.id.ll_divination_main_results);
        resultImage = (ImageView) findViewById(R.id.img_divination_result);

        seekBar = (SeekBar) findViewById(R.id.seekBar_divination_main);
        firstArrowImage = (ImageView) findViewById(R.id.img_divination_first_arrow);


        infoText.setOnClickListener(new OpenDivinationClickListener(this));

        cancelText = (TextView) findViewById(R.id.tv_divination_main_cancle);
        cancelText.setOnClickListener(new ShowClickListener(this));

        paiNameText = (TextView) findViewById(R.id.tv_divination_pai_name);

        galleryFlow = (GalleryFlow3) findViewById(R.id.gallery_flow_divination);
        // cards must exist before the adapter, the seek bar maximum and ensureCardViews, which all
        // size themselves from it.
        cards = CardDeck.createLines(cardSequences[0]);

        CardDeck.calculateNumber(cards);

        cardMap = CardDeck.createCardMap();

        seekBar.setMax(cards.size());

        galleryAdapter = new CardSingleAdapter(cards, this);
        galleryFlow.setAdapter(galleryAdapter);
        touchListener = new CardTouchListener(this);

        galleryFlow.setOnItemSelectedListener(new SpinnerProgressListener(this));
        galleryFlow.setOnItemClickListener(new DivinationItemClickListener(this));
        scrollView.setOnTouchListener(touchListener);

        resultImage1 = (ImageView) findViewById(R.id.img_divination_result_1);
        resultImage2 = (ImageView) findViewById(R.id.img_divination_result_2);
        resultImage3 = (ImageView) findViewById(R.id.img_divination_result_3);
        resultImages = new ImageView[]{resultImage1, resultImage2, resultImage3};

        resultShowImage1 = (ImageView) findViewById(R.id.img_divination_result_show_1);
        resultShowImage2 = (ImageView) findViewById(R.id.img_divination_result_show_2);
        resultShowImage3 = (ImageView) findViewById(R.id.img_divination_result_show_3);
        resultShowImages = new ImageView[]{resultShowImage1, resultShowImage2, resultShowImage3};

        againText = (TextView) findViewById(R.id.tv_divination_again);
        againText.setOnClickListener(new NextRoundClickListener(this));

        // The seek bar starts disabled; its maximum equals the card count.
        seekBar.setEnabled(false);

        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        // Runs last so the FlipCard row is sized from the finished cards list.
        ensureCardViews();

    }

    /**
     * Maps the five level strings to result_1 through result_5. For example, "中平" gives index 2
     * and so result_3. Any unmatched string keeps index 0 and gets result_1.
     */
    private int getResultImageRes(String resultType) {
        int[] results = {R.drawable.result_1, R.drawable.result_2, R.drawable.result_3, R.drawable.result_4,
                R.drawable.result_5};
        int index = 0;
        switch (resultType) {
            case "上上":
                index = 0;
                break;
            case "上中":
                index = 1;
                break;
            case "中平":
                index = 2;
                break;
            case "中下":
                index = 3;
                break;
            case "下下":
                index = 4;
                break;
        }
        return results[index];
    }

    /**
     * Moves the card at index to the head of cards and marks it as moving, keeping the others in
     * order. For example, [A, B, C] with index 2 becomes [C, A, B]. Index 0 leaves the order
     * unchanged, but the repaint still runs. Every child is then repainted so that moving cards
     * show their face and the rest their back. This assumes cardContainer has at least
     * cards.size() children.
     */
    public void moveCardToFront(int index) {
        Log.d("初始数列", cards.toString());
        if (index > 0) {
            Line card = cards.remove(index);
            card.setMoving(true);
            List<Line> movedCards = new ArrayList<Line>();
            movedCards.add(0, card);
            movedCards.addAll(cards);
            cards.clear();
            cards.addAll(movedCards);
        }
        for (int i = 0; i < cards.size(); i++) {
            FlipCard flipCard = (FlipCard) cardContainer.getChildAt(i);
            Line line = cards.get(i);
            flipCard.setFrontImage(cardImages[line.getFirst() - 1][line.getSecond() - 1]);
            if (line.isMoving()) {
                flipCard.showFront();
            } else {
                flipCard.showBack();
            }
        }
        // Scrolls horizontally back to the start so the card just moved to position 0 is in view;
        // the vertical scroll is kept.
        scrollView.scrollTo(0, scrollView.getScrollY());
        Log.d("选中后数列", cards.toString());
    }

    /**
     * Rebuilds the row only when it holds fewer than 32 children, then adds one 102 x 170 dp
     * FlipCard per entry in cards. Whether or not a rebuild happens, the end listener is attached
     * to the child at cards.size() - 1, so the row must have at least that many children.
     */
    public void ensureCardViews() {
        if (cardContainer.getChildCount() < 32) {
            cardContainer.removeAllViews();
            int horizontalPadding = DisplayUtils.dpToPx(this, 5);
            cardContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            DisplayUtils.dpToPx(this, 15);
            for (int i = 0; i < cards.size(); i++) {
                FlipCard card = new FlipCard(this);
                card.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this, 102), DisplayUtils
                        .dpToPx(this, 170)));
                cardContainer.addView(card);
            }
        }

        FlipCard card = (FlipCard) cardContainer.getChildAt(cards.size() - 1);
        card.setOnAnimationEndListener(new CardSwipeCallback(this));
    }

    /**
     * Shows the face of every child that isn't already opened, so the whole spread is visible
     * after a pick.
     */
    final void flipUnselectedCards() {
        for (int i = 0; i < cardContainer.getChildCount(); i++) {
            FlipCard card = (FlipCard) cardContainer.getChildAt(i);
            if (!card.isOpened()) {
                card.showFront();
            }
        }
    }

    /**
     * drawCount 0 and 1 are intermediate rounds. Each one scores the current order, fills
     * resultShowImages[drawCount] and offers another round, labelled by roundNumerals[drawCount]
     * ("二" after the first draw, "三" after the second). drawCount is not changed here.
     */
    final void onCardPicked() {
        flipUnselectedCards();
        if (drawCount < 2) {
            int sum = CardDeck.calculateNumber(cards);
            drawnIndexes += sum + ",";
            String type = CardDeck.getLevel(cards);
            drawnTypes += type;
            String[] roundNumerals = {"二", "三"};
            resultShowImages[drawCount].setImageResource(getResultImageRes(type));
            new com.b.a.r(resultImages[drawCount]).a(resultShowImages[drawCount]).b(500).a();
            flipping = false;
            againText.setVisibility(View.VISIBLE);
            againText.setText(getResources().getString(R.string.divination_again, roundNumerals[drawCount]));
        } else if (!finished) {
            finished = true;
            flipping = false;
            cancelText.setText("完成");
            int sum = CardDeck.calculateNumber(cards);
            drawnIndexes += sum + ",";
            String type = CardDeck.getLevel(cards);
            drawnTypes += type;

            String[] roundNumerals = {"二", "三"};

            resultShowImages[drawCount].setImageResource(getResultImageRes(type));
            new com.b.a.r(resultImages[drawCount]).a(resultShowImages[drawCount]).b(500).a();
            infoText.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.startup_result_demo, resultImage,
                    new StartupImageLoadListener(this));

            // Drops the trailing comma; if the sums were 12, 7 and 20, "12,7,20," becomes
            // "12,7,20".
            drawnIndexes = drawnIndexes.substring(0, drawnIndexes.length() - 1);
            // paiArray ends up as "[" + cards.toString() + "]", recording the final order in the
            // new Divination record.
            paiArray = paiArray + cards.toString();
            paiArray = paiArray + "]";
            divinationRecord = new Divination();
            divinationRecord.setCards(paiArray);
            Log.d("paiArray.toString()   ", paiArray);
        }
    }
}
