/*
 * A shared two-argument function, reached through INSTANCE, that merges an audio service state
 * into a search section item. Element results come back as a copy that carries the state, and any
 * other section is returned as it was. Both arguments must be non-null, and arguments of the wrong
 * type fail the casts.
 */
package app.parcelable;

import org.jw.jwlanguage.service.audio.AudioServiceState;
import app.search.ElementResult;
import app.search.SearchSection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemStateCombiner extends Lambda implements Function2 {
    public static final ItemStateCombiner INSTANCE = new ItemStateCombiner(2);

    // Element results are updated with the audio state; other items pass through unchanged.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SearchSection item = (SearchSection) obj;
        AudioServiceState audioServiceState = (AudioServiceState) obj2;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
        return item instanceof ElementResult ? ((ElementResult) item).copyWith(audioServiceState) : item;
    }

    /**
     * The arity given to Lambda is 2, which matches Function2; INSTANCE is built with that value.
     */
    public ItemStateCombiner(int arity) {
        super(arity);
    }
}
