/*
 * Checks ChallengeContentSelector: how create spreads a number of questions over numbered boxes,
 * how selectBox uses up those tokens, that a selector keeps its state through a Parcel and
 * compares consistently, and ElementMetric's oldest-first order. The shared factory builds the
 * same five-question selector for three of the tests, with boxes 2 and 3 the only ones that hold
 * items.
 */
package org.jw.jwlanguage.data.model.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Parcel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import org.jw.jwlanguage.data.model.publication.ElementMetric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeContentSelectorTest {

    /**
     * Boxes 1, 4 and 5 are given a count of zero; the TreeMap keeps the box numbers in ascending
     * order.
     */
    private static ChallengeContentSelector fiveQuestionsOverBoxesTwoAndThree() {
        Map<Integer, Integer> boxes = new TreeMap<>();
        boxes.put(1, 0);
        boxes.put(2, 5);
        boxes.put(3, 5);
        boxes.put(4, 0);
        boxes.put(5, 0);
        return ChallengeContentSelector.Companion.create(5, boxes);
    }

    @Test
    public void spareTokensOfAnEmptyBoxGoToTheNextBoxesAndAreAllUsedUp() {
        ChallengeContentSelector selector = fiveQuestionsOverBoxesTwoAndThree();
        // the standard split 2,2,1,0,0 gives box 1's two tokens to boxes 2 and 3
        assertEquals(0, selector.getDistribution().getCountForBoxNbr(1));
        assertEquals(3, selector.getDistribution().getCountForBoxNbr(2));
        assertEquals(2, selector.getDistribution().getCountForBoxNbr(3));

        Map<Integer, Integer> picks = new HashMap<>();
        // Five calls, one per question; picks counts how many times each box number is returned.
        for (int i = 0; i < 5; i++) {
            picks.merge(selector.selectBox(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(3), picks.get(2));
        assertEquals(Integer.valueOf(2), picks.get(3));
        // Once every token is spent, no box can be selected and selectBox returns -1 instead of a
        // box number.
        assertFalse(selector.canSelectABox());
        assertEquals(-1, selector.selectBox());
    }

    @Test
    public void survivesAParcelRoundTrip() {
        ChallengeContentSelector selector = fiveQuestionsOverBoxesTwoAndThree();
        // One pick is made before parceling, so the copy must carry a partly used selector rather
        // than a fresh one; a compareTo of 0 against the original shows that it does.
        selector.selectBox();
        Parcel parcel = Parcel.obtain();
        selector.writeToParcel(parcel, 0);
        // The read position is reset to the start, or createFromParcel would begin reading after
        // the written data.
        parcel.setDataPosition(0);
        ChallengeContentSelector copy = ChallengeContentSelector.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(0, copy.compareTo(selector));
        assertEquals(3, copy.getDistribution().getCountForBoxNbr(2));
    }

    @Test
    public void comparesTheSameBothWaysWhenOnlyTheOtherHasABox() {
        ChallengeBoxDistribution distribution = fiveQuestionsOverBoxesTwoAndThree().getDistribution();
        Map<Integer, Queue<Integer>> fewer = new TreeMap<>();
        fewer.put(2, new ArrayDeque<>(List.of(1, 1)));
        // more copies fewer and then adds box 3, so only b has that box; the two comparisons must
        // give opposite signs.
        Map<Integer, Queue<Integer>> more = new TreeMap<>(fewer);
        more.put(3, new ArrayDeque<>(List.of(1)));
        ChallengeContentSelector a = new ChallengeContentSelector(distribution, fewer);
        ChallengeContentSelector b = new ChallengeContentSelector(distribution, more);

        assertEquals(-Integer.signum(b.compareTo(a)), Integer.signum(a.compareTo(b)));
    }

    @Test
    public void rankedQuestionsComeOldestMetricFirst() {
        // The two metrics differ only in id and timestamp string, so their order can come only
        // from the timestamps.
        ElementMetric newer = ElementMetric.Companion.create(1, "a", "E", ChallengeType.LOOK, "20240102000000", 5, 0f, 1f);
        ElementMetric older = ElementMetric.Companion.create(2, "b", "E", ChallengeType.LOOK, "20240101000000", 5, 0f, 1f);
        List<ElementMetric> metrics = new ArrayList<>(Arrays.asList(newer, older));
        ElementMetric.Companion.sortByOldestFirst(metrics);
        assertEquals("b", metrics.get(0).getElementId());
    }
}
