/*
 * Shared RxJava helpers for the playback streams. apply unwraps an OptionalValue, and test picks
 * one of four boolean checks by the kind number fixed in each constant. The static initializer
 * builds the five constants once, with kinds 0 to 4.
 */
package app.galdara;

import app.challenge.ChallengeEvent;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import app.util.OptionalValue;
import kotlin.jvm.internal.Intrinsics;

public final class GaldaRaFilter implements Function, Predicate {
    public static final GaldaRaFilter CONDITION_BOOLEAN;
    public static final GaldaRaFilter CONDITION_HAS_DATA;
    public static final GaldaRaFilter CONDITION_NON_NULL;
    public static final GaldaRaFilter CONDITION_PLAYBACK_READY;
    public static final GaldaRaFilter CONDITION_TRUE;
    public final int switching_field;

    static {
        GaldaRaFilter galdaRaFilter = new GaldaRaFilter(0);
        CONDITION_TRUE = galdaRaFilter;
        GaldaRaFilter galdaRaFilter2 = new GaldaRaFilter(1);
        CONDITION_PLAYBACK_READY = galdaRaFilter2;
        GaldaRaFilter galdaRaFilter3 = new GaldaRaFilter(2);
        CONDITION_HAS_DATA = galdaRaFilter3;
        GaldaRaFilter galdaRaFilter4 = new GaldaRaFilter(3);
        CONDITION_BOOLEAN = galdaRaFilter4;
        GaldaRaFilter galdaRaFilter5 = new GaldaRaFilter(4);
        CONDITION_NON_NULL = galdaRaFilter5;
    }

    public GaldaRaFilter(int switchingField) {
        this.switching_field = switchingField;
    }

    @Override
    public Object apply(Object input) {
        // An absent (null) value throws instead of being passed on, so a stream needs a presence
        // check such as CONDITION_HAS_DATA before this step.
        OptionalValue optionalValue = (OptionalValue) input;
        Intrinsics.checkNotNullParameter(optionalValue, "it");
        Object value = optionalValue.value;
        Intrinsics.checkNotNull(value);
        return value;
    }

    @Override
    public boolean test(Object input) {
        switch (this.switching_field) {
            // Kind 0 (CONDITION_TRUE): a null Boolean throws; otherwise the value itself is the
            // result.
            case 0:
                Boolean bool = (Boolean) input;
                Intrinsics.checkNotNull(bool);
                return bool;
            // Expects a ChallengeEvent whose payload is GaldaRaPlaybackData.
            case 1:
                return ((GaldaRaPlaybackData) ((ChallengeEvent) input).content).hasLessonCards;
            case 2:
                OptionalValue optionalValue = (OptionalValue) input;
                Intrinsics.checkNotNullParameter(optionalValue, "it");
                return optionalValue.present;
            // Kinds 3 and 4 (CONDITION_BOOLEAN and CONDITION_NON_NULL) both unbox the input, so a
            // null input throws NullPointerException.
            default:
                return (Boolean) input;
        }
    }
}
