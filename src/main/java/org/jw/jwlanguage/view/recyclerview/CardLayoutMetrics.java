/*
 * Chooses a card width and a column count so that a grid of cards fills the available width,
 * working in dp. calculateBestSize tries each candidate width, largest first, against each column
 * count from the minimum upward. Each pair becomes a CardLayoutMetrics whose constructor works out
 * the leftover space and whether the cards fit. A perfect fit is returned at once. Otherwise the
 * fitting layouts are narrowed to the smallest leftover, and the widest card among them wins.
 * calculateBestSize sorts and reverses the caller's width list in place.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;

/**
 * Helper class for calculating how to layout a grid of cards
 * such that all available space is utilized.
 */
public class CardLayoutMetrics implements Comparable<CardLayoutMetrics> {
    /**
     * Ascending leftover, so the layout wasting the least space sorts first.
     */
    private static final Comparator<CardLayoutMetrics> leftoverComparator = (v1,v2) ->
            Integer.compare(v1.leftover, v2.leftover
    );

    /**
     * Ascending card width; the caller reverses after sorting to put the widest card first.
     */
    private static final Comparator<CardLayoutMetrics> cardWidthComparator = (v1,v2) ->
            Integer.compare(v1.getCardSize(), v2.getCardSize()
    );

    // Card Padding
    static int getCardPadding(Context context) {
        // getDimension yields pixels, which are converted to dp to match the dp card widths and
        // screen width used in calculateBestSize.
        int defaultCardPadding = (int)context.getResources().getDimension(R.dimen.default_card_layout_padding);
        return AppUtils.convertPxToDp(context, defaultCardPadding);
    }

    static CardLayoutMetrics calculateBestSize(Context context, View view, int cardPadding, List<Integer> cardWidths, int minColumns) {
        // Callers get null for a missing context or an empty width list.
        if(context == null || cardWidths == null || cardWidths.isEmpty()) {
            return null;
        }

        if(minColumns < 1) {
            minColumns = 1;
        }

        // Read before sorting, so this is the caller's first width, not necessarily the smallest;
        // it caps maxColumns and is used for the fallback.
        Integer minCardSize = cardWidths.get(0);
        int availableWidth = DeviceUtil.INSTANCE.getScreenWidthDp(context);

        // The measured width replaces the screen width only when it exceeds the first card width;
        // an unmeasured view reports 0 and keeps the screen width.
        if(view != null) {
            int viewWidth = AppUtils.convertPxToDp(context, view.getMeasuredWidth());
            if(viewWidth > minCardSize) {
                availableWidth = viewWidth;
            }
        }

        Collections.sort(cardWidths);
        // Example: 360 available with a first width of 148 gives 360 / 148 = 2; with minColumns 2
        // only one column count is tried. If the quotient is smaller, max still keeps minColumns.
        int maxColumns = Math.max(minColumns, availableWidth / minCardSize);
        List<Integer> validColumns = new ArrayList<>();
        for(int i = minColumns; i <= maxColumns; ++i) {
            validColumns.add(i);
        }

        // Start fitting cards beginning from the largest width
        // if no optimal layout found, choose the best of leftover
        // and card size
        Collections.reverse(cardWidths);

        List<CardLayoutMetrics> metricsList = new LinkedList<>();

        for(Integer cardWidth : cardWidths) {
            for(Integer columnCount : validColumns) {
                CardLayoutMetrics metrics = calculateMetrics(availableWidth, cardPadding, columnCount, cardWidth);
                // With exactly one width and one column count, that layout is returned even when
                // the cards do not fit.
                if((cardWidths.size() == 1 && validColumns.size() == 1) || metrics.isPerfect()) {
                    // Only one possible layout, or this layout fits perfectly
                    return metrics;
                } else if(metrics.isEligible()) {
                    metricsList.add(metrics);
                }
            }
        }

        if(!metricsList.isEmpty()) {
            // Now that we have a list of plausible layouts
            // determine the smallest leftover, and from
            // there which card size will be the best fit
            Collections.sort(metricsList, leftoverComparator);
            // -1 means not set yet; eligible layouts have leftover of at least 0, so the first
            // entry sets it.
            int leftover = -1;

            Map<Integer, CardLayoutMetrics> filteredMetricsMap = new TreeMap<>();

            // Get a list of the candidates with the smallest leftover
            for(CardLayoutMetrics metrics : metricsList) {
                if(metrics.getColumnCount() < minColumns) {
                    continue;
                }

                if(leftover < 0) {
                    leftover = metrics.getLeftover();
                }

                // The list is in ascending order, so only ties with the smallest leftover pass.
                // Keying by column count lets a later tie with the same count replace an earlier
                // one.
                if(metrics.getLeftover() <= leftover) {
                    filteredMetricsMap.put(metrics.getColumnCount(), metrics);
                }
            }

            if(filteredMetricsMap.size() == 1) {
                Iterator<CardLayoutMetrics> it = filteredMetricsMap.values().iterator();
                return it.next();
            }

            // The TreeMap yields values in column order; sorting by width and then reversing puts
            // the widest card first.
            LinkedList<CardLayoutMetrics> filteredMetrics = new LinkedList<>(filteredMetricsMap.values());
            Collections.sort(filteredMetrics, cardWidthComparator);
            Collections.reverse(filteredMetrics);
            return filteredMetrics.getFirst();
        }

        // if no eligible layout found, fall back to the first given card size
        // and the minimum column count
        return calculateMetrics(availableWidth, cardPadding, validColumns.get(0), minCardSize);
    }

    /**
     * Padding is counted twice in each of the columnCount + 1 gaps. Example: 360 wide, padding 4,
     * 2 columns gives 360 - 3 * 8 = 336 of space.
     */
    private static CardLayoutMetrics calculateMetrics(int containerWidth, int cardPadding, int columnCount, int cardSize) {
        return new CardLayoutMetrics(
                containerWidth,
                cardSize,
                columnCount,
                containerWidth - ((columnCount + 1) * (cardPadding * 2))
        );
    }

    private int viewWidth;
    private int cardSize;
    private int columnCount;
    /**
     * availableSpace is the width after padding; leftover is that width minus all card widths.
     */
    private int availableSpace;
    private int leftover;
    private boolean eligible;

    /**
     * Example: 336 available with 2 cards of 160 makes the sum 320, so leftover is 16 and the
     * layout is eligible. If the sum exceeds the space, leftover is negative and eligible is false.
     */
    private CardLayoutMetrics(int viewWidth, int cardSize, int columnCount, int availableSpace) {
        this.viewWidth = viewWidth;
        this.cardSize = cardSize;
        this.columnCount = columnCount;
        this.availableSpace = availableSpace;
        int sum = columnCount * cardSize;
        this.leftover = availableSpace - sum;
        this.eligible = sum <= availableSpace;
    }

    private int getViewWidth() {
        return viewWidth;
    }

    public int getCardSize() {
        return cardSize;
    }

    public int getColumnCount() {
        return columnCount;
    }

    private int getAvailableSpace() {
        return availableSpace;
    }

    private int getLeftover() {
        return leftover;
    }

    private boolean isEligible() {
        return eligible;
    }

    private boolean isPerfect() {
        // Needs the cards to fill the space exactly. Example: space 336, card 168, 2 columns gives
        // 336 / 168 = 2 and leftover 0.
        return availableSpace / cardSize == columnCount && eligible && leftover == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardLayoutMetrics)) return false;

        CardLayoutMetrics metrics = (CardLayoutMetrics) o;

        // All six fields take part, matching the fields hashed in hashCode.
        return viewWidth == metrics.getViewWidth() &&
                cardSize == metrics.getCardSize() &&
                columnCount == metrics.getColumnCount() &&
                availableSpace == metrics.getAvailableSpace() &&
                leftover == metrics.getLeftover() &&
                eligible == metrics.isEligible();
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
                viewWidth,
                cardSize,
                columnCount,
                availableSpace,
                leftover,
                eligible ? 1 : 0
        });
    }

    @Override
    public int compareTo(CardLayoutMetrics metrics) {
        // The natural order puts the smaller leftover first and then the smaller card;
        // calculateBestSize ranks with its own comparators and prefers larger cards.
        int value = Integer.compare(leftover, metrics.leftover);
        if(value != 0) {
            return value;
        }

        return Integer.compare(cardSize, metrics.cardSize);
    }

    @Override
    public String toString() {
        return StringUtils.join(new String[] {
                "View Width: " + viewWidth,
                "Card Width: " + cardSize,
                "Columns: " + columnCount,
                "Available: " + availableSpace,
                "Leftover: " + leftover,
                "Eligible: " + eligible
        }, ", ");
    }
}
