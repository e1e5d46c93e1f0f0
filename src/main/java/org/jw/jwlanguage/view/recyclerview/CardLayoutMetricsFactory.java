/*
 * Builds the candidate card widths and minimum column count for a grid of document cards from the
 * device size class and orientation. It then hands them, with the default card padding and the
 * RecyclerView, to CardLayoutMetrics.calculateBestSize. Large and extra-large tablets share one
 * set of six widths; other devices use a set of nine.
 */
package org.jw.jwlanguage.view.recyclerview;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DeviceUtil;
import org.jw.mobile.android.core.JwCoreContextExtensionsKt;

public class CardLayoutMetricsFactory {
    public static CardLayoutMetrics getMetricsForDocumentCards(RecyclerView view) {
        boolean isTabletLarge = DeviceUtil.INSTANCE.isDeviceSizeTabletLarge();
        boolean isTabletXLarge = DeviceUtil.INSTANCE.isDeviceSizeTabletXLarge();

        Context context = view.getContext();
        boolean isPortrait = JwCoreContextExtensionsKt.isOrientationPortrait(context);

        Resources res = context.getResources();

        // Build list of card sizes to check
        List<Integer> cardWidths = new ArrayList<>();

        // Dimensions are converted from px to dp because calculateBestSize works in dp. The first
        // entry added is the width it uses to cap the column count and for the fallback, since it
        // reads index 0 before sorting.
        if(isTabletLarge || isTabletXLarge) {
            cardWidths.addAll(Arrays.asList(
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_196)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_200)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_204)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_208)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_212)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_216))
            ));
        } else {
            cardWidths.addAll(Arrays.asList(
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_148)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_168)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_180)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_184)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_188)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_192)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_196)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_200)),
                    AppUtils.convertPxToDp(context, (int) res.getDimension(R.dimen.dynamic_card_size_204))
            ));
        }

        int minimumColumns;

        // Extra-large is tested first, so it wins if both flags are set. Examples: extra-large
        // portrait gives 4, large landscape gives 4, a phone in portrait gives 2.
        if(isTabletXLarge) {
            minimumColumns = isPortrait ? 4 : 6;
        }
        else if(isTabletLarge) {
            minimumColumns = isPortrait ? 3 : 4;
        } else {
            minimumColumns = isPortrait ? 2 : 3;
        }

        // The view is passed so its measured width can replace the screen width once the list has
        // been laid out.
        return CardLayoutMetrics.calculateBestSize(
                context,
                view,
                CardLayoutMetrics.getCardPadding(view.getContext()),
                cardWidths,
                minimumColumns
        );
    }
}
