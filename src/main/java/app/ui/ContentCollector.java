/*
 * Collects a flow for one content key. Each emitted value is cast to OnboardingViewModel and
 * passed with that key to HomeViewModel.handleEvent on the captured view model, and emit then
 * returns Unit without suspending.
 */
package app.ui;

import app.content.uninstall.OnboardingViewModel;
import org.jw.jwlanguage.data.model.ContentKey;

public final class ContentCollector implements kotlinx.coroutines.flow.FlowCollector {


    public final ContentKey contentKey;
    public final int variant;
    public final HomeViewModel this$0;

    public ContentCollector(HomeViewModel homeViewModel, ContentKey contentKey, int variant) {
        this.variant = variant;
        this.this$0 = homeViewModel;
        this.contentKey = contentKey;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Whatever the variant, the value is forwarded the same way. A value of another type
        // throws ClassCastException here.
        switch (this.variant) {
            case 0:
                OnboardingViewModel event = (OnboardingViewModel) value;
                HomeViewModel.handleEvent(this.this$0, this.contentKey, event);
                return kotlin.Unit.INSTANCE;
            default:
                OnboardingViewModel event2 = (OnboardingViewModel) value;
                HomeViewModel.handleEvent(this.this$0, this.contentKey, event2);

                return kotlin.Unit.INSTANCE;
        }
    }
}
