package app.ui;

import app.onboarding.ChoosePrimaryLanguageState;
import app.onboarding.ChooseTargetLanguageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The top bar of the onboarding language screens (the app's lambdas of the R8-merged
 * ComposeLambda4, under the same kinds): kind 6 shows the primary language choice's title, kind 7
 * the target language choice's title, without a back action.
 */
public final class StateLambda extends Lambda implements Function2 {
    public static final int CHOOSE_PRIMARY_LANGUAGE = 6;
    public static final int CHOOSE_TARGET_LANGUAGE = 7;

    public final int kind;
    public final Object state;

    public StateLambda(int kind, Object state) {
        super(2);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = this.kind == CHOOSE_PRIMARY_LANGUAGE
                    ? (String) ((ChoosePrimaryLanguageState) this.state).chooseTitle$delegate.getValue()
                    : (String) ((ChooseTargetLanguageState) this.state).targetLanguageLazy.getValue();
            AppTopBarKt.AppTopBar(title, null, false, null, null, 0.0f, null, composer, 384, 122);
        }
        return Unit.INSTANCE;
    }
}
