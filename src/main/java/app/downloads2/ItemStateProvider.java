/*
 * Computes derived values of an ElementItem, chosen by kind. One kind gives display text for
 * flashcard-type elements; the others give flags for audio state, picture type, selection, and
 * membership in the flashcard type set.
 */
package app.downloads2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.ContentLoader;

import app.core.ViewModelState;

import org.jw.jwlanguage.data.model.publication.ElementType;


import app.audio.AudioServiceState;

import app.audio.AudioStateUtilsKt;

public final class ItemStateProvider extends Lambda implements Function0 {
    public final ElementItem item;
    public final int kind;

    public ItemStateProvider(ElementItem elementItem, int kind) {
        super(0);
        this.kind = kind;
        this.item = elementItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ElementItem elementItem = this.item;
                boolean hasSecondaryText = elementItem.elementType.isFlashcard();
                // Element types that are not flashcards get null text. Example: primary a, target
                // b and romanized c with romanization on give a, b and c on three lines; a blank
                // romanized text gives just a and b.
                String text = null;
                if (hasSecondaryText) {
                    String combined = elementItem.primaryText + "\n" + elementItem.targetText;
                    // The romanization setting is read from Koin only when the romanized text is
                    // non-blank, because the check short-circuits.
                    String romanizedText = elementItem.romanizedText;
                    // Romanized text is appended only when present and enabled in settings
                    text = romanizedText != null && !kotlin.text.StringsKt.isBlank(romanizedText) && ((ViewModelState) (ContentLoader) org.koin.java.KoinJavaComponent.get(ContentLoader.class)).isRomanizationEnabled()
                            ? combined + "\n" + romanizedText : combined;
                }
                return text;
            }
            case 1: {
                AudioServiceState audioServiceState = this.item.audioServiceState;
                Intrinsics.checkNotNullParameter(audioServiceState, "<this>");
                int ordinal = audioServiceState.ordinal();
                // True only for the first two AudioServiceState constants by ordinal, so
                // reordering that enum changes this result.
                return Boolean.valueOf(ordinal == 0 || ordinal == 1);
            }
            case 2:
                return Boolean.valueOf(this.item.elementType == ElementType.Picture);
            case 3: {
                ElementItem elementItem = this.item;
                // A selected flag left over after selection mode ends reads as false.
                return Boolean.valueOf(elementItem.isSelectionMode && elementItem.isSelected);
            }
            // Any kind other than 0 to 3 reports whether the element type is one of flashcardTypes.
            default:
                ElementType.Companion.getClass();
                return Boolean.valueOf(ElementType.Companion.getFlashcardTypes().contains(this.item.elementType));
        }
    }
}
