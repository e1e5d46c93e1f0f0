/*
 * Opens one activity mode of the category dialog when a view is clicked; kind fixes the mode when
 * the listener is built.
 */
package app.category;

import android.view.View;

import app.downloads2.ActivityMode;

import kotlin.jvm.internal.Intrinsics;

public final class ModeClickListener implements View.OnClickListener {
    /**
     * 0 opens LOOK, 1 MATCH, 2 LISTEN and 3 FLASHCARDS; every other value, such as 4 or -1, opens
     * AUDIO_LESSON.
     */
    public final int kind;
    public final CategoryDialog dialog;

    /**
     * The constructor takes the dialog first and the kind second, the reverse of the field order.
     */
    public ModeClickListener(CategoryDialog categoryDialog, int i) {
        this.kind = i;
        this.dialog = categoryDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CategoryDialog this$0 = this.dialog;
                // Each case checks the dialog for null first, so a null dialog throws before
                // openMode runs.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openMode(ActivityMode.LOOK);
                return;
            }
            case 1: {
                CategoryDialog this$0 = this.dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openMode(ActivityMode.MATCH);
                return;
            }
            case 2: {
                CategoryDialog this$0 = this.dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openMode(ActivityMode.LISTEN);
                return;
            }
            case 3: {
                CategoryDialog this$0 = this.dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openMode(ActivityMode.FLASHCARDS);
                return;
            }
            default: {
                CategoryDialog this$0 = this.dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.openMode(ActivityMode.AUDIO_LESSON);
                return;
            }
        }
    }
}
