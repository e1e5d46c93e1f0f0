/*
 * Lets through only audio states whose element id equals the id of the element shown in the
 * LessonViewModel. As a Consumer, it starts a reload of the lesson element.
 */
package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import app.content2.LessonElement;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Predicate;
import app.util.OptionalValue;

public final class LessonMatchFilter implements Predicate, Consumer {
    public final LessonViewModel viewModel;

    public LessonMatchFilter(LessonViewModel viewModel) {

        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        ((Boolean) o).booleanValue();
        // Any received value starts a new load of the lesson element through
        // subscribeToLessonEvents.
        viewModel.subscribeToLessonEvents();

    }

    @Override
    public boolean test(Object o) {
        OptionalValue optional = (OptionalValue) o;
        Intrinsics.checkNotNullParameter(optional, "it");
        // Reads the element current at test time, so each state is matched against whatever
        // eventSubject last received.
        Object current = viewModel.eventSubject.getValue();
        Intrinsics.checkNotNull(current);
        LessonElement element = (LessonElement) ((OptionalValue) current).value;
        // With no loaded element the state is rejected. For example, shown id "a" passes a state
        // for "a" and rejects one for "b". A state with a null id passes only if the shown
        // element's id is also null.
        if (element != null) {
            GaldaRaElementAudioState elementState = (GaldaRaElementAudioState) optional.value;
            String elementId = elementState != null ? elementState.elementId : null;
            // Only states belonging to the element currently shown pass
            if (Intrinsics.areEqual(element.elementId, elementId)) {
                return true;
            }
        }
        return false;
    }
}
