/*
 * Handles two kinds of click on the scene screen. Kind 0 starts a coroutine in the scene view
 * model's scope that runs PostResultContinuation. Any other kind subscribes the activity to the
 * shared event bus and then shows the category dialog.
 */
package app.category;

import android.view.View;

import listeners.EventBus;
import listeners.EventBusHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class SceneClickListener implements View.OnClickListener {
    public final int kind;
    public final SceneActivity activity;

    public SceneClickListener(SceneActivity sceneActivity, int i) {
        this.kind = i;
        this.activity = sceneActivity;
    }

    @Override
    public final void onClick(View view) {
        SceneActivity this$0 = this.activity;
        switch (this.kind) {
            case 0: {
                Object companion = SceneActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SceneViewModel sceneViewModel = this$0.viewModel;
                // A viewModel that was never assigned throws the uninitialized-property exception
                // before anything is launched.
                if (sceneViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The coroutine belongs to the view model's scope, so it is cancelled when the
                // view model is cleared, not when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(sceneViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PostResultContinuation(sceneViewModel, null));
                return;
            }
            default: {
                Object companion = SceneActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                EventBus eventBus = EventBusHolder.bus;
                Intrinsics.checkNotNullExpressionValue(eventBus, "getInstance(...)");
                // The activity is added as a listener before the dialog is shown, so it is already
                // registered once the dialog exists.
                eventBus.listeners.addListener(this$0);
                androidx.fragment.app.DialogFragment categoryDialog = new CategoryDialog();
                androidx.fragment.app.FragmentManager supportFragmentManager = this$0.getSupportFragmentManager();
                // The class name serves as the fragment tag, so the dialog can be found again
                // later with findFragmentByTag.
                String name = CategoryDialog.class.getName();
                // show() adds the dialog in a reordering-allowed transaction, with its class name
                // as the tag, and commits it.
                categoryDialog.show(supportFragmentManager, name);
                return;
            }
        }
    }
}
