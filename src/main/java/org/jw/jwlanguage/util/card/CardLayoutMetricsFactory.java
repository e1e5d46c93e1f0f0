/*
 * Builds CardLayoutMetrics for each kind of card grid by reading candidate card widths from
 * dimension resources, converting them to dp, and passing them to calculateBestSize with the
 * shared card padding. Publication cards offer eight candidate sizes and need at least two
 * columns; deck, video and link cards each have a single width and allow one column.
 */
package org.jw.jwlanguage.util.card;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;

public class CardLayoutMetricsFactory
{
    public static CardLayoutMetrics getMetricsForPublicationCards(RecyclerView recyclerView)
    {
        // Arrays.asList gives a fixed-size but writable list, which calculateBestSize needs
        // because it sorts and reverses the list in place; the resource order here therefore does
        // not matter.
        List<Integer> cardSizes = Arrays.asList(
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_1)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_2)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_3)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_4)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_5)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_6)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_7)),
                AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.publication_card_size_8))
        );
        // The minimum of 2 columns is also the column count of the fallback result when no size
        // fits.
        return CardLayoutMetrics.calculateBestSize(recyclerView, CardLayoutMetrics.CARD_PADDING, cardSizes, 2);
    }

    public static CardLayoutMetrics getMetricsForDeckCards(RecyclerView recyclerView)
    {
        // With a single size only the column count varies, and the least leftover among fitting
        // layouts means the most columns that still fit.
        List<Integer> cardSizes =
                Arrays.asList(AppUtils.convertPxToDp((int) App.getAppContext().getResources().getDimension(R.dimen.deck_card_width)));
        return CardLayoutMetrics.calculateBestSize(recyclerView, CardLayoutMetrics.CARD_PADDING, cardSizes, 1);
    }

    public static CardLayoutMetrics getMetricsForVideoCards(RecyclerView recyclerView)
    {
        List<Integer> cardSizes =
                Arrays.asList(AppUtils.convertPxToDp((int) App.getAppContext().getResources().getDimension(R.dimen.video_card_width)));
        return CardLayoutMetrics.calculateBestSize(recyclerView, CardLayoutMetrics.CARD_PADDING, cardSizes, 1);
    }

    public static CardLayoutMetrics getMetricsForLinkCards(RecyclerView recyclerView)
    {
        List<Integer> cardSizes =
                Arrays.asList(AppUtils.convertPxToDp((int) App.getAppContext().getResources().getDimension(R.dimen.link_card_width)));
        return CardLayoutMetrics.calculateBestSize(recyclerView, CardLayoutMetrics.CARD_PADDING, cardSizes, 1);
    }
}
