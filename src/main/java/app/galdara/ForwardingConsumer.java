package app.galdara;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;
import app.rx.functions.Action;
import app.util.OptionalValue;

/**
 * Kind 0 forwards the value to progressSubject. Every other kind forwards it to eventSubject.
 */
public final class ForwardingConsumer implements Action {
    public final LessonViewModel viewModel;
    public final int eventKind;

    public ForwardingConsumer(LessonViewModel viewModel, int arg) {
        eventKind = arg;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        LessonViewModel lessonViewModel;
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
