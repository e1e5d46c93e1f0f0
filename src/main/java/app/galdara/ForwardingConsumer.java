/*
 * Pushes each received OptionalValue into one of the LessonViewModel's subjects, chosen by
 * eventKind.
 */
package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.OptionalValue;

public final class ForwardingConsumer implements Consumer {
    public final LessonViewModel viewModel;
    public final int eventKind;

    public ForwardingConsumer(LessonViewModel viewModel, int arg) {
        eventKind = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        LessonViewModel lessonViewModel;
        // Kind 0 feeds progressSubject with a non-null check and carries audio states from
        // LessonLoadCoroutine. Any other kind feeds eventSubject and carries the loaded element
        // from subscribeToLessonEvents.
        switch (eventKind) {
            case 0:
                OptionalValue optional = (OptionalValue) o;
                Intrinsics.checkNotNullParameter(optional, "it");
                lessonViewModel = viewModel;
                lessonViewModel.progressSubject.onNext(optional);
                break;
            default:
                OptionalValue optionalSubmitAction = (OptionalValue) o;
                lessonViewModel = viewModel;
                lessonViewModel.eventSubject.onNext(optionalSubmitAction);
                break;
        }
    }
}
