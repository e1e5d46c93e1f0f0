/*
 * Holds measured pixel sizes for a challenge screen, together with a screen-width class and window
 * settings, and turns them into layout numbers for a given Challenge. Each of the three compute
 * methods branches on the ordinal of the challenge's type and on window traits such as tablet,
 * portrait, split view or orientation. A type ordinal above 3 throws NoWhenBranchMatchedException.
 * computeAnswerSpacing returns a pixel height, computeAnswerStage an int and
 * computeBottomMarginRatio a fraction. Instances are immutable values with field-by-field equals
 * and hashCode.
 */
package app.challenge;
import kotlin.NoWhenBranchMatchedException;

import org.jw.jwlanguage.util.StandardScreenWidth;

import app.coroutines.WindowSettings;

import challenge.Challenge;
import challenge.ChallengeType;
import challenge.ElementDisplayType;

import kotlin.jvm.internal.Intrinsics;


import java.math.BigDecimal;
import java.math.RoundingMode;



public final class ChallengeViewDimensions {

    public static final LayoutFactory Companion = new LayoutFactory();
    public final float answerGridSpacingPx;
    public final float defaultPictureHeightPx;
    public final float extraPictureAnswerHeightPx;
    public final int totalMeasuredViewHeightPx;
    public final StandardScreenWidth standardScreenWidth;
    public final WindowSettings jwlWindowSize;

    public ChallengeViewDimensions(float answerGridSpacingPx, float defaultPictureHeightPx, float extraPictureAnswerHeightPx,
                                   int totalMeasuredViewHeightPx, StandardScreenWidth screenWidth, WindowSettings windowSize) {
        this.answerGridSpacingPx = answerGridSpacingPx;
        this.defaultPictureHeightPx = defaultPictureHeightPx;
        this.extraPictureAnswerHeightPx = extraPictureAnswerHeightPx;
        this.totalMeasuredViewHeightPx = totalMeasuredViewHeightPx;
        this.standardScreenWidth = screenWidth;
        this.jwlWindowSize = windowSize;
    }

    /**
     * Type ordinal 0 gives 0. Ordinals 1 and 2 give 3 on a tablet in portrait and 2 otherwise, the
     * same as their column count in computeAnswerSpacing. For ordinal 3 the window orientation
     * decides: orientation ordinals 0 or 1 give 1 for a text pair and 2 otherwise, ordinal 2 gives
     * 2, ordinal 3 gives 4, and any other throws.
     */
    public final int computeAnswerStage(Challenge challengeInProgress) {
        int ordinal = challengeInProgress.challengeType.ordinal();
        WindowSettings windowSettings = this.jwlWindowSize;
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1 || ordinal == 2) {
            if (!windowSettings.isTablet || !windowSettings.isPortrait) {
                return 2;
            }
            return 3;
        }
        if (ordinal != 3) {
            throw new NoWhenBranchMatchedException();
        }

        boolean isAnswerPair = (boolean) challengeInProgress.isTextPair.getValue();
        int ordinal2 = windowSettings.orientation.ordinal();
        if (ordinal2 != 0 && ordinal2 != 1) {
            if (ordinal2 != 2) {
                if (ordinal2 != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                return 4;
            }
        } else if (isAnswerPair) {
            return 1;
        }

        return 2;
    }

    /**
     * Returns the height for one answer cell. Answer counts below 1, and each case that is not a
     * picture or MATCH grid, fall back to defaultPictureHeightPx. FLASHCARD gets 45 percent of the
     * measured view height, and grids split the available height over their rows.
     */
    public final float computeAnswerSpacing(Challenge challengeInProgress, int answerCount, float availableHeight) {
        int columns;
        float defaultHeight = this.defaultPictureHeightPx;
        if (answerCount < 1) {
            return defaultHeight;
        }
        int ordinal = challengeInProgress.challengeType.ordinal();
        WindowSettings windowSettings = this.jwlWindowSize;
        // Column count is 0 for type ordinal 0. Ordinals 1 and 2 get 2 or 3, with 3 only on a
        // tablet in portrait. Ordinal 3 gets 2 or 4, with 4 only for a picture challenge on a
        // tablet. This type switch throws before the FLASHCARD test below.
        if (ordinal == 0) {
            columns = 0;
        } else if (ordinal == 1 ||
                ordinal == 2) {
            boolean isTablet = windowSettings.isTablet;
            columns = (!isTablet || !windowSettings.isPortrait) ? 2 : 3;
        } else {
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            boolean isPicturePair = (boolean) challengeInProgress.isPicture.getValue();
            boolean isTablet = windowSettings.isTablet;
            columns = (!isPicturePair || !isTablet) ? 2 : 4;
        }
        ChallengeType challengeType = challengeInProgress.challengeType;
        if (challengeType == ChallengeType.FLASHCARD) {
            // Example: a measured height of 1001 becomes 1001.00, times 0.45 gives 450.45, and
            // rounding down to scale 0 returns 450. The factor is built from a double, so it
            // carries that double's exact binary value.
            BigDecimal bigDecimalValueOf = BigDecimal.valueOf(this.totalMeasuredViewHeightPx);
            Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf, "valueOf(...)");
            return bigDecimalValueOf.setScale(2, RoundingMode.HALF_UP).multiply(new BigDecimal(0.45d)).setScale(0, RoundingMode.DOWN).floatValue();
        }
        boolean isMatch = challengeType == ChallengeType.MATCH;
        // MATCH on a compact layout uses the default height before any column check.
        if (isMatch && windowSettings.isCompactLayout) {
            return defaultHeight;
        }
        // Besides MATCH, only types whose target display is PICTURE and that have at least two
        // columns reach the grid math.
        if (columns < 2 || (!isMatch && challengeInProgress.getTargetDisplayType() != ElementDisplayType.PICTURE)) {
            return defaultHeight;
        }
        // Split the available height evenly over the rows of the answer grid.
        BigDecimal bigDecimalValueOf2 = BigDecimal.valueOf(answerCount);
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf2, "valueOf(...)");
        BigDecimal bigDecimalValueOf3 = BigDecimal.valueOf(columns);
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf3, "valueOf(...)");
        // Rows round up: 5 answers over 2 columns give 3 rows.
        int rows = bigDecimalValueOf2.divide(bigDecimalValueOf3, RoundingMode.UP).intValue();
        float heightWithoutSpacing = availableHeight - (this.answerGridSpacingPx * rows);
        float extraHeight = this.extraPictureAnswerHeightPx;
        float remainingHeight = heightWithoutSpacing - extraHeight;
        // Built from the float's decimal string, so the dividend keeps that scale and divide
        // rounds down to it. Example: available 1000, spacing 16 and 3 rows give 952; subtracting
        // an extra 101 leaves 851.0, and 851.0 / 3 returns 283.6.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(remainingHeight));
        BigDecimal bigDecimalValueOf4 = BigDecimal.valueOf(rows);
        Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf4, "valueOf(...)");
        return bigDecimal.divide(bigDecimalValueOf4, RoundingMode.DOWN).floatValue();
    }

    /**
     * Picks a fraction from type and window. Ordinal 0 gives 1.0, ordinal 1 gives 0.45 in split
     * view or 0.25 otherwise, ordinal 3 gives 0.35, and other ordinals throw.
     */
    public final float computeBottomMarginRatio(Challenge challengeInProgress) {
        int ordinal = challengeInProgress.challengeType.ordinal();
        WindowSettings windowSettings = this.jwlWindowSize;
        float ratio;
        if (ordinal != 0) {
            if (ordinal == 1) {
                return windowSettings.isSplitView ? 0.45f : 0.25f;
            }
            if (ordinal == 2) {
                boolean isSplitView = windowSettings.isSplitView;
                // For ordinal 2 with a picture prompt, a tablet gives 0.65. Otherwise screen-width
                // ordinal 1 gives 0.45, ordinal 2 gives 0.5, ordinal 3 gives 0.55 in landscape or
                // 0.7, and any other width gives 0.6. A non-picture prompt gives 0.25 on a tablet
                // outside split view and 0.3 otherwise.
                boolean isPicture = (challengeInProgress.getPrimaryDisplayType() == ElementDisplayType.PICTURE);
                boolean isTablet = windowSettings.isTablet;
                if (isPicture) {
                    if (isTablet) {
                        return 0.65f;
                    }
                    int ordinal2 = this.standardScreenWidth.ordinal();
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            return ordinal2 != 3 ? 0.6f : windowSettings.isLandscape ? 0.55f : 0.7f;
                        }
                        return 0.5f;
                    }
                    return 0.45f;
                }

                if (!isSplitView && isTablet) {
                    ratio = 0.25f;
                } else {
                    ratio = 0.3f;
                }
                return ratio;
            }
            if (ordinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            return 0.35f;
        }
        return 1.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeViewDimensions)) {
            return false;
        }
        ChallengeViewDimensions challengeViewDimensions = (ChallengeViewDimensions) obj;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0.
        // This stays consistent with the Float.hashCode values combined in hashCode.
        return Float.compare(this.answerGridSpacingPx, challengeViewDimensions.answerGridSpacingPx) == 0 && Float.compare(this.defaultPictureHeightPx, challengeViewDimensions.defaultPictureHeightPx) == 0 && Float.compare(this.extraPictureAnswerHeightPx, challengeViewDimensions.extraPictureAnswerHeightPx) == 0 && this.totalMeasuredViewHeightPx == challengeViewDimensions.totalMeasuredViewHeightPx && this.standardScreenWidth == challengeViewDimensions.standardScreenWidth && Intrinsics.areEqual(this.jwlWindowSize, challengeViewDimensions.jwlWindowSize);
    }

    @Override
    public final int hashCode() {
        return this.jwlWindowSize.hashCode() + ((this.standardScreenWidth.hashCode() + ((((((Float.hashCode(this.answerGridSpacingPx) * 31) + Float.hashCode(this.defaultPictureHeightPx)) * 31) + Float.hashCode(this.extraPictureAnswerHeightPx)) * 31) + Integer.hashCode(this.totalMeasuredViewHeightPx)) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "ChallengeViewDimensions(answerGridSpacingPx=" + this.answerGridSpacingPx + ", defaultPictureHeightPx=" + this.defaultPictureHeightPx + ", extraPictureAnswerHeightPx=" + this.extraPictureAnswerHeightPx + ", totalMeasuredViewHeightPx=" + this.totalMeasuredViewHeightPx + ", standardScreenWidth=" + this.standardScreenWidth + ", jwlWindowSize=" + this.jwlWindowSize + ")";
    }
}
