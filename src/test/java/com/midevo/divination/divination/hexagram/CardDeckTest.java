/*
 * Checks the card deck's pure functions: the three fixed deals of the first-run demo must give
 * known numbers and grades, a newly shuffled deck must hold the same 32 tiles as a demo deal, and
 * tile names and result images follow set rules.
 */
package com.midevo.divination.divination.hexagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardDeckTest {

    /** The three deals of the first-run demo (DivinationStartupMain3Activity.sequences). */
    private static final int[][][] DEMO = {
            {{2, 3}, {1, 5}, {1, 1}, {2, 2}, {3, 6}, {4, 6}, {6, 6}, {1, 4}, {4, 4}, {6, 6}, {3, 3}, {1, 6}, {1, 3}, {4,
                    6}, {5, 5}, {2, 4}, {1, 5}, {2, 2}, {5, 6}, {3, 4}, {3, 5}, {1, 6}, {1, 1}, {2, 6}, {4, 5}, {1, 3},
                    {5, 6}, {1, 2}, {5, 5}, {3, 3}, {2, 5}, {4, 4}},
            {{2, 4}, {2, 2}, {1, 2}, {5, 6}, {1, 6}, {2, 3}, {1, 5}, {3, 3}, {5, 6}, {2, 5}, {4, 6}, {3, 5}, {1, 1},
                    {3, 6}, {5, 5}, {6, 6}, {1, 3}, {4, 4}, {4, 5}, {6, 6}, {4, 6}, {1, 3}, {3, 3}, {1, 5}, {5, 5}, {1,
                    4}, {1, 1}, {2, 6}, {4, 4}, {3, 4}, {1, 6}, {2, 2}},
            {{6, 6}, {1, 2}, {1, 6}, {4, 6}, {4, 6}, {3, 4}, {1, 6}, {1, 1}, {2, 2}, {3, 6}, {3, 5},
                    {1, 3}, {2, 3}, {2, 5}, {4, 5}, {1, 1}, {3, 3}, {1, 5}, {2, 2}, {4, 4}, {1, 5},
                    {1, 3}, {5, 6}, {2, 6}, {5, 5}, {1, 4}, {5, 5}, {6, 6}, {5, 6}, {3, 3}, {2, 4}, {4, 4}}
    };

    /**
     * Each deal yields one number and one grade; the three grades, joined in deal order, must form
     * the result checked last.
     */
    @Test
    public void demoDealsGiveTheSampleResult() {
        int[] numbers = new int[3];
        String grades = "";
        for (int i = 0; i < DEMO.length; i++) {
            // The demo draws the first tile of each deal, so the order stays as dealt.
            List<Line> cards = CardDeck.createLines(DEMO[i]);
            numbers[i] = CardDeck.calculateNumber(cards);
            grades += CardDeck.getLevel(cards);
        }
        assertEquals(53, numbers[0]);
        assertEquals(48, numbers[1]);
        assertEquals(58, numbers[2]);
        // The sample result of OpenDivinationClickListener.
        assertEquals("中下下下中平", grades);
    }

    @Test
    public void shuffledDeckHoldsThe32Tiles() {
        List<Line> deck = CardDeck.createDeck();
        assertEquals(32, deck.size());
        // An equal tally means the same tiles with the same counts as demo deal 0, whatever the
        // shuffle order.
        assertEquals(tally(CardDeck.createLines(DEMO[0])), tally(deck));
        Map<Integer, Integer> kinds = tally(deck);
        // 21 kinds: the 11 below twice each, 22 tiles, and the other 10 once, 22 + 10 = 32.
        assertEquals(21, kinds.size());
        for (int civil : new int[]{66, 11, 44, 13, 55, 33, 22, 56, 46, 16, 15}) {
            assertEquals(Integer.valueOf(2), kinds.get(civil));
        }
        for (Line line : deck) {
            // Every tile holds its smaller number first, each from 1 to 6, which tally's keys rely
            // on.
            assertTrue(1 <= line.getFirst() && line.getFirst() <= line.getSecond() && line.getSecond() <= 6);
        }
    }

    @Test
    public void namesAndImages() {
        // Line(5, 3) is named 3-5, smaller number first.
        assertEquals("3-5", CardDeck.getCardName(new Line(5, 3)));
        assertTrue(CardDeck.getResultImageUrl("中下下下中平").startsWith("drawable://"));
        // The six-character result and its first two characters, 中下, give the same URL.
        assertEquals(CardDeck.getResultImageUrl("中下"), CardDeck.getResultImageUrl("中下下下中平"));
    }

    private static Map<Integer, Integer> tally(List<Line> cards) {
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        for (Line line : cards) {
            // Tens hold the first number and units the second: (1, 6) gives 16; both run 1 to 6,
            // so no two kinds share a key.
            int key = line.getFirst() * 10 + line.getSecond();
            Integer n = counts.get(key);
            counts.put(key, n == null ? 1 : n + 1);
        }
        return counts;
    }
}
