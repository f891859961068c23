package com.midevo.divination.divination.hexagram;

import com.midevo.divination.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 32-tile domino deck and the rules of a draw.
 * <p>
 * The deck holds the 21 kinds of tile once, and the 11 civil kinds (6-6, 1-1, 4-4, 1-3, 5-5, 3-3,
 * 2-2, 5-6, 4-6, 1-6, 1-5) a second time, as the demo's fixed deals do. A draw is read after the
 * picked tile has been moved to the front of the deck: its number is the sum of the pips of the
 * first eight tiles (the picked one and the seven after it), and its grade is the band of five
 * that number falls in around the mean of 56.75: up to 50 下下, 51-55 中下, 56-60 中平,
 * 61-65 上中, 66 and more 上上.
 */
public class CardDeck {
    /** Grades from best to worst; result_1 .. result_5 show them in this order. */
    static final String[] LEVELS = {"上上", "上中", "中平", "中下", "下下"};
    static final int DRAWN_TILES = 8;

    private static final int[] CIVIL = {66, 11, 44, 13, 55, 33, 22, 56, 46, 16, 15};

    private static final int[] RESULT_IMAGES = {R.drawable.result_1, R.drawable.result_2, R.drawable.result_3,
            R.drawable.result_4, R.drawable.result_5};

    /** Faces indexed [first - 1][second - 1]; only first <= second is filled. */
    private static final int[][] CARD_IMAGES = {
            {R.drawable.card_1_1, R.drawable.card_1_2, R.drawable.card_1_3, R.drawable.card_1_4, R.drawable.card_1_5, R.drawable.card_1_6},
            {0, R.drawable.card_2_2, R.drawable.card_2_3, R.drawable.card_2_4, R.drawable.card_2_5, R.drawable.card_2_6},
            {0, 0, R.drawable.card_3_3, R.drawable.card_3_4, R.drawable.card_3_5, R.drawable.card_3_6},
            {0, 0, 0, R.drawable.card_4_4, R.drawable.card_4_5, R.drawable.card_4_6},
            {0, 0, 0, 0, R.drawable.card_5_5, R.drawable.card_5_6},
            {0, 0, 0, 0, 0, R.drawable.card_6_6}};

    private static Map<Integer, Hexagram> cardMap;

    /** A new shuffled deck of the 32 tiles. */
    public static List<Line> createDeck() {
        List<Line> cards = new ArrayList<Line>();
        for (int first = 1; first <= 6; first++) {
            for (int second = first; second <= 6; second++) {
                cards.add(new Line(first, second));
            }
        }
        for (int key : CIVIL) {
            cards.add(new Line(key / 10, key % 10));
        }
        Collections.shuffle(cards);
        return cards;
    }

    /** A deck dealt in the given order, one {first, second} pair per tile. */
    public static List<Line> createLines(int[][] pairs) {
        List<Line> cards = new ArrayList<Line>();
        for (int[] pair : pairs) {
            cards.add(new Line(pair[0], pair[1]));
        }
        return cards;
    }

    /** The number of a draw: the pips of the first eight tiles of the deck. */
    public static int calculateNumber(List<Line> cards) {
        int sum = 0;
        for (int i = 0; i < cards.size() && i < DRAWN_TILES; i++) {
            sum += cards.get(i).getFirst() + cards.get(i).getSecond();
        }
        return sum;
    }

    /** The grade of a draw, from its number. */
    public static String getLevel(List<Line> cards) {
        int number = calculateNumber(cards);
        if (number <= 50) {
            return LEVELS[4];
        } else if (number <= 55) {
            return LEVELS[3];
        } else if (number <= 60) {
            return LEVELS[2];
        } else if (number <= 65) {
            return LEVELS[1];
        }
        return LEVELS[0];
    }

    /** Names and meanings of the 21 kinds of tile, keyed first * 10 + second. */
    public static Map<Integer, Hexagram> createCardMap() {
        Map<Integer, Hexagram> map = new HashMap<Integer, Hexagram>();
        for (int first = 1; first <= 6; first++) {
            for (int second = first; second <= 6; second++) {
                map.put(first * 10 + second, new Hexagram(first + "-" + second,
                        first + "点与" + second + "点，共" + (first + second) + "点"));
            }
        }
        return map;
    }

    private static Hexagram find(Line line) {
        if (cardMap == null) {
            cardMap = createCardMap();
        }
        return cardMap.get(line.getFirst() * 10 + line.getSecond());
    }

    public static String getCardName(Line line) {
        return find(line).getName();
    }

    public static String getCardMeaning(Line line) {
        return find(line).getMeaning();
    }

    /**
     * The result image for one or more grades run together (e.g. "中下下下中平"): the image of
     * their mean grade, rounded. Text with no grade shows the first image, as the screens'
     * own grade switches do.
     */
    public static String getResultImageUrl(String grades) {
        int total = 0;
        int count = 0;
        for (int i = 0; grades != null && i + 2 <= grades.length(); i += 2) {
            String grade = grades.substring(i, i + 2);
            for (int rank = 0; rank < LEVELS.length; rank++) {
                if (LEVELS[rank].equals(grade)) {
                    total += rank;
                    count++;
                }
            }
        }
        int rank = count == 0 ? 0 : (total + count / 2) / count;
        return "drawable://" + RESULT_IMAGES[rank];
    }

    /** The image for one comma item of a result: a tile written as "a-b", or grades. */
    public static String getCardImageUrl(String item) {
        String text = item == null ? "" : item.trim();
        if (text.matches("[1-6]-[1-6]")) {
            int a = text.charAt(0) - '0';
            int b = text.charAt(2) - '0';
            return "drawable://" + CARD_IMAGES[Math.min(a, b) - 1][Math.max(a, b) - 1];
        }
        return getResultImageUrl(text);
    }
}
