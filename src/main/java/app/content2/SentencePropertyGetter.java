/*
 * Supplies single-argument selector functions that each pull one property from a sentence-related
 * object, for use with Kotlin comparison helpers such as compareValuesBy. Each static instance
 * fixes a kind number, and invoke switches on it to cast the argument to the expected type and
 * return the chosen property, boxing primitives. An instance holds no state besides kind, so the
 * static instances are shared; Sentence2.compareTo uses the first two.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;

import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;

import org.jw.jwlanguage.data.model.publication.SentenceControlValue;

import org.jw.jwlanguage.data.model.publication.SentenceControl;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Property selectors, chosen by kind, used for comparing and sorting. */
public final class SentencePropertyGetter extends Lambda implements Function1 {

    public static final SentencePropertyGetter GETTING_STARTED = new SentencePropertyGetter(1, 0);
    public static final SentencePropertyGetter SENTENCE_ORDER = new SentencePropertyGetter(1, 1);
    public static final SentencePropertyGetter SENTENCE_CONTROL_SENTENCE_ID = new SentencePropertyGetter(1, 2);
    public static final SentencePropertyGetter SENTENCE_CONTROL_LANGUAGE_CODE = new SentencePropertyGetter(1, 3);
    public static final SentencePropertyGetter SENTENCE_CONTROL_COORDINATE = new SentencePropertyGetter(1, 4);
    public static final SentencePropertyGetter SENTENCE_CONTROL_VALUE_COUNT = new SentencePropertyGetter(1, 5);
    public static final SentencePropertyGetter CONTROL_VALUE_SENTENCE_ID = new SentencePropertyGetter(1, 6);
    public static final SentencePropertyGetter CONTROL_VALUE_LANGUAGE_CODE = new SentencePropertyGetter(1, 7);
    public static final SentencePropertyGetter CONTROL_VALUE_CONTROL_COORDINATE = new SentencePropertyGetter(1, 8);
    public static final SentencePropertyGetter CONTROL_VALUE_COORDINATE = new SentencePropertyGetter(1, 9);
    public static final SentencePropertyGetter CONTROL_VALUE_TEXT = new SentencePropertyGetter(1, 10);
    public static final SentencePropertyGetter CONTROL_VALUE_HELP_TEXT = new SentencePropertyGetter(1, 11);
    public static final SentencePropertyGetter PAIR_SENTENCE_ID = new SentencePropertyGetter(1, 12);
    public static final SentencePropertyGetter PAIR_PRIMARY_LANGUAGE_CODE = new SentencePropertyGetter(1, 13);
    public static final SentencePropertyGetter PAIR_PRIMARY_CONTROL_COORDINATE = new SentencePropertyGetter(1, 14);
    public static final SentencePropertyGetter PAIR_PRIMARY_VALUE_COORDINATE = new SentencePropertyGetter(1, 15);
    public static final SentencePropertyGetter PAIR_PRIMARY_VALUE_TEXT = new SentencePropertyGetter(1, 16);
    public static final SentencePropertyGetter PAIR_PRIMARY_VALUE_HELP_TEXT = new SentencePropertyGetter(1, 17);
    public static final SentencePropertyGetter PAIR_TARGET_LANGUAGE_CODE = new SentencePropertyGetter(1, 18);
    public static final SentencePropertyGetter PAIR_TARGET_VALUE_TEXT = new SentencePropertyGetter(1, 19);
    public static final SentencePropertyGetter PAIR_TARGET_VALUE_HELP_TEXT = new SentencePropertyGetter(1, 20);
    public static final SentencePropertyGetter ITEM_PAIR_VIEW = new SentencePropertyGetter(1, 21);
    public static final SentencePropertyGetter ITEM_SELECTED = new SentencePropertyGetter(1, 22);
    public static final SentencePropertyGetter SENTENCE_DISPLAY_ORDER = new SentencePropertyGetter(1, 23);
    public static final SentencePropertyGetter SENTENCE_SHUFFLED = new SentencePropertyGetter(1, 24);
    public static final SentencePropertyGetter PERMUTATION_COORDINATES = new SentencePropertyGetter(1, 25);
    public static final SentencePropertyGetter PERMUTATION = new SentencePropertyGetter(1, 26);
    public static final SentencePropertyGetter PERMUTATION_PAIR_COORDINATES = new SentencePropertyGetter(1, 27);
    public static final SentencePropertyGetter PERMUTATION_PAIR_PRIMARY = new SentencePropertyGetter(1, 28);
    public static final SentencePropertyGetter PERMUTATION_PAIR_TARGET = new SentencePropertyGetter(1, 29);
    /**
     * Selects the branch in invoke. The static instances use 0 to 29, and any value outside 0 to
     * 28 falls to the last branch.
     */
    public final int kind;

    /**
     * arity goes to Lambda as the function's parameter count; every static instance passes 1,
     * matching Function1.
     */
    public SentencePropertyGetter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // A selector must only receive the type its kind expects. A wrong type fails the cast with
        // ClassCastException, and null passes the cast but is rejected by the following null
        // check.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 read a Sentence2. The boxed Boolean from kind 0 orders false
                // before true when compared.
                Sentence2 sentence2 = (Sentence2) obj;
                Intrinsics.checkNotNullParameter(sentence2, "it");
                return Boolean.valueOf(sentence2.gettingStarted);
            case 1:
                Sentence2 orderedSentence = (Sentence2) obj;
                Intrinsics.checkNotNullParameter(orderedSentence, "it");
                return Integer.valueOf(orderedSentence.sentenceOrder);
            case 2:
                // Kinds 2 to 5 read a SentenceControl: its sentence id, language code, control
                // coordinate and number of values.
                SentenceControl sentenceControl = (SentenceControl) obj;
                Intrinsics.checkNotNullParameter(sentenceControl, "it");
                return sentenceControl.getSentenceId();
            case 3:
                SentenceControl languageControl = (SentenceControl) obj;
                Intrinsics.checkNotNullParameter(languageControl, "it");
                return languageControl.getLanguageCode();
            case 4:
                SentenceControl coordinateControl = (SentenceControl) obj;
                Intrinsics.checkNotNullParameter(coordinateControl, "it");
                return coordinateControl.getControlCoordinate();
            case 5:
                SentenceControl valuesControl = (SentenceControl) obj;
                Intrinsics.checkNotNullParameter(valuesControl, "it");
                // A null value list counts as 0, so a control with no list sorts together with
                // controls whose list is empty.
                List controlValues = valuesControl.getControlValues();
                return Integer.valueOf(controlValues != null ? controlValues.size() : 0);
            case 6:
                // Kinds 6 to 11 read a SentenceControlValue: its sentence id, language code, both
                // coordinates, text and help text.
                SentenceControlValue sentenceControlValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(sentenceControlValue, "it");
                return sentenceControlValue.getSentenceId();
            case 7:
                SentenceControlValue languageValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(languageValue, "it");
                return languageValue.getLanguageCode();
            case 8:
                SentenceControlValue controlCoordinateValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(controlCoordinateValue, "it");
                return controlCoordinateValue.getControlCoordinate();
            case 9:
                SentenceControlValue valueCoordinateValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(valueCoordinateValue, "it");
                return valueCoordinateValue.getControlValueCoordinate();
            case 10:
                SentenceControlValue textValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(textValue, "it");
                return textValue.getControlValueText();
            case 11:
                SentenceControlValue helpTextValue = (SentenceControlValue) obj;
                Intrinsics.checkNotNullParameter(helpTextValue, "it");
                return helpTextValue.getControlValueHelpText();
            case 12:
                // Kinds 12 to 20 read a SentenceControlValuePairView. Besides the shared sentence
                // id, the primary side exposes five properties and the target side only three:
                // language code, text and help text.
                SentenceControlValuePairView sentenceControlValuePairView = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(sentenceControlValuePairView, "it");
                return sentenceControlValuePairView.getSentenceId();
            case 13:
                SentenceControlValuePairView primaryLanguagePair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(primaryLanguagePair, "it");
                return primaryLanguagePair.getPrimaryLanguageCode();
            case 14:
                SentenceControlValuePairView primaryControlPair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(primaryControlPair, "it");
                return primaryControlPair.getPrimaryControlCoordinate();
            case 15:
                SentenceControlValuePairView primaryValueCoordinatePair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(primaryValueCoordinatePair, "it");
                return primaryValueCoordinatePair.getPrimaryControlValueCoordinate();
            case 16:
                SentenceControlValuePairView primaryTextPair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(primaryTextPair, "it");
                return primaryTextPair.getPrimaryControlValueText();
            case 17:
                SentenceControlValuePairView primaryHelpTextPair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(primaryHelpTextPair, "it");
                return primaryHelpTextPair.getPrimaryControlValueHelpText();
            case 18:
                SentenceControlValuePairView targetLanguagePair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(targetLanguagePair, "it");
                return targetLanguagePair.getTargetLanguageCode();
            case 19:
                SentenceControlValuePairView targetTextPair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(targetTextPair, "it");
                return targetTextPair.getTargetControlValueText();
            case 20:
                SentenceControlValuePairView targetHelpTextPair = (SentenceControlValuePairView) obj;
                Intrinsics.checkNotNullParameter(targetHelpTextPair, "it");
                return targetHelpTextPair.getTargetControlValueHelpText();
            case 21:
                // Kind 21 returns the nested pair view object itself, so comparing by it relies on
                // that type's own ordering.
                SentenceControlViewItem sentenceControlViewItem = (SentenceControlViewItem) obj;
                Intrinsics.checkNotNullParameter(sentenceControlViewItem, "it");
                return sentenceControlViewItem.getSentenceControlValuePairView();
            case 22:
                // Kind 22 boxes the selected flag, which orders unselected items before selected
                // ones.
                SentenceControlViewItem selectedItem = (SentenceControlViewItem) obj;
                Intrinsics.checkNotNullParameter(selectedItem, "it");
                return Boolean.valueOf(selectedItem.getSelected());
            case 23:
                // Kinds 23 and 24 read the order and shuffled fields of a Sentence, which is a
                // different type from Sentence2.
                Sentence sentence = (Sentence) obj;
                Intrinsics.checkNotNullParameter(sentence, "it");
                return Integer.valueOf(sentence.order);
            case 24:
                Sentence shuffledSentence = (Sentence) obj;
                Intrinsics.checkNotNullParameter(shuffledSentence, "it");
                return Boolean.valueOf(shuffledSentence.shuffled);
            case 25:
                // Kinds 25 and 26 read a SentencePermutation's coordinates and its permutation.
                SentencePermutation sentencePermutation = (SentencePermutation) obj;
                Intrinsics.checkNotNullParameter(sentencePermutation, "it");
                return sentencePermutation.coordinates;
            case 26:
                SentencePermutation permutation = (SentencePermutation) obj;
                Intrinsics.checkNotNullParameter(permutation, "it");
                return permutation.permutation;
            case 27:
                // Kinds 27 and 28 read a SentencePermutationPairView's coordinates and its primary
                // permutation.
                SentencePermutationPairView sentencePermutationPairView = (SentencePermutationPairView) obj;
                Intrinsics.checkNotNullParameter(sentencePermutationPairView, "it");
                return sentencePermutationPairView.coordinates;
            case 28:
                SentencePermutationPairView primaryPermutationPair = (SentencePermutationPairView) obj;
                Intrinsics.checkNotNullParameter(primaryPermutationPair, "it");
                return primaryPermutationPair.primaryPermutation;
            default:
                // Kind 29 and any unlisted kind read the target permutation, so an unknown kind
                // given any other argument type ends in ClassCastException.
                SentencePermutationPairView targetPermutationPair = (SentencePermutationPairView) obj;
                Intrinsics.checkNotNullParameter(targetPermutationPair, "it");
                return targetPermutationPair.targetPermutation;
        }
    }
}
