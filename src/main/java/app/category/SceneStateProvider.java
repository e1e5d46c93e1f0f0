/*
 * Supplies one of three view model values on demand, chosen by the index given at construction.
 */
package app.category;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsContentType;
import app.analytics.AnalyticsEventQueue;
import app.content.PhraseCheckLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Lazy initializers of the scene view model, selected by index.
public final class SceneStateProvider extends Lambda implements Function0 {
    public final int index;
    public final SceneViewModel viewModel;

    public SceneStateProvider(SceneViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override public Object invoke() {
        switch (index) {
            case 0: {
                // Unwraps the install state holder; its value must be non-null, since the check
                // throws otherwise.
                MutableLiveData value = (MutableLiveData) viewModel.installState.getValue();
                Intrinsics.checkNotNullParameter(value, "<this>");
                return value;
            }
            case 1: {
                SceneViewModel viewModel = this.viewModel;
                String sceneId = viewModel.sceneId;
                // Builds the scene's analytics queue from its id, tagged with the scene content
                // type.
                PhraseCheckLambda phraseCheck = new PhraseCheckLambda(viewModel, null, 2);
                Intrinsics.checkNotNullParameter(sceneId, "sceneId");
                return new AnalyticsEventQueue(sceneId, AnalyticsContentType.SCENE, phraseCheck);
            }
            default:
                // Any other index returns the same live data that SceneLoadCoroutine posts Pending
                // and Success into.
                return viewModel.contentLiveData;
        }
    }
}
