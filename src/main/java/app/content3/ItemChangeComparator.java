/*
 * Shared two-argument function that takes two OptionalValue wrappers of LanguagePairView and
 * returns Boolean true when the primary or the target language code differs; an empty wrapper
 * counts as both codes being null.
 */
package app.content3;

import app.content2.LanguagePairView;
import app.util.OptionalValue;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Tells whether the language pair changed between two values.
public final class ItemChangeComparator extends Lambda implements Function2 {
    public static final ItemChangeComparator INSTANCE = new ItemChangeComparator(2);

    @Override
    public final Object invoke(Object oldValue, Object newValue) {
        OptionalValue oldItem = (OptionalValue) oldValue;
        OptionalValue newItem = (OptionalValue) newValue;
        LanguagePairView oldPair = (LanguagePairView) oldItem.value;
        String oldPrimary = oldPair != null ? oldPair.primaryLanguageCode : null;
        LanguagePairView newPair = (LanguagePairView) newItem.value;
        // Codes are compared with null-safe equality: an empty old value against a new pair with
        // primary code 'en' gives true, and two empty values give false.
        return !Intrinsics.areEqual(oldPrimary, newPair != null ? newPair.primaryLanguageCode : null)
                || !Intrinsics.areEqual(oldPair != null ? oldPair.targetLanguageCode : null, newPair != null ? newPair.targetLanguageCode : null);
    }

    public ItemChangeComparator(int arity) {
        super(arity);
    }
}
