package app.actions;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.content2.LanguageItem;
import app.settings.TargetLanguageSelectionUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The app's click actions that stood in the merged ConstraintTask, chosen by {@code id}: 17 hides
 * the keyboard, closes a panel and runs its callback, 19 confirms the target language typed in the
 * language picker, and 23 closes a dropdown menu and passes the picked item on.
 */
public final class SelectionConfirmTask extends Lambda implements Function0 {
    public final int id;
    public final Object source;
    public final Object context;
    public final Object extra;

    public SelectionConfirmTask(Object source, Object context, Object extra, int id) {
        super(0);
        this.id = id;
        this.source = source;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 17: {
                SoftwareKeyboardController keyboard = (SoftwareKeyboardController) this.source;
                // The keyboard controller may be null. The visible flag is cleared in either case,
                // before the callback runs.
                if (keyboard != null) {
                    keyboard.hide();
                }
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                ((Function0) this.context).invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                // The first language whose code equals the typed value is launched. With no match,
                // nothing is launched.
                String code = (String) ((MutableState) this.context).getValue();
                LanguageItem selected = ((TargetLanguageSelectionUiState) this.source).findLanguageItem(code);
                if (selected != null) {
                    ((Function1) this.extra).invoke(selected);
                }
                return Unit.INSTANCE;
            }
            default: {
                // 23: the menu closes before the item is handed on.
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                ((Function1) this.source).invoke(this.context);
                return Unit.INSTANCE;
            }
        }
    }
}
