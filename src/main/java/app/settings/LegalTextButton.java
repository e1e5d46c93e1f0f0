/*
 * Supplies the content lambdas for three text buttons, each rendering one localized label from the
 * captured dictionary. Index 0 shows TERMS_OF_USE, index 1 shows LICENSE_AGREEMENT and any other
 * index shows PRIVACY_POLICY. Compose calls invoke with the row scope, the Composer and a
 * changed-flags int. Each branch first decides whether it may skip and otherwise emits a single
 * text call. The branches differ only in the AppStringKey, so another button means another case
 * with its own key.
 */
package app.settings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material3.TextKt;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.Unit;

public final class LegalTextButton extends Lambda implements Function3 {
    public final int index;
    public final LocalizedStringDictionary strings;

    public LegalTextButton(LocalizedStringDictionary strings, int i) {
        super(3);
        this.index = i;
        this.strings = strings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (index) {
            case 0: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changedValue = ((Number) obj3).intValue();
                // The receiver must be non-null, and the string given to the check only appears in
                // the exception message.
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // When changedValue & 81 equals 16 and composer.getSkipping() is true, only composer.skipToGroupEnd()
                // runs. For example, 16 and 18 pass the first test, since 18 & 81 = 16, while 17
                // does not, since 17 & 81 = 17.
                if ((changedValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppStringKey stringKey = AppStringKey.TERMS_OF_USE;
                    // The label is looked up on each composition that is not skipped. The literal
                    // arguments go to ComposeInterop.text unchanged in all three branches.
                    app.compose.ComposeInterop.text(this.strings.getLocalizedString(stringKey), null, null, 1, 1, null, composer, 0);
                }
                // Unit is returned on both the skip path and the emit path, because Function3 must
                // produce an Object.
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changedValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // This uses the same skip test as case 0: a changed value of 18 with a skipping
                // composer emits nothing.
                if ((changedValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppStringKey stringKey = AppStringKey.LICENSE_AGREEMENT;
                    app.compose.ComposeInterop.text(this.strings.getLocalizedString(stringKey), null, null, 1, 1, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changedValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The default branch catches every index other than 0 and 1, such as 2 or -1, and
                // always renders the privacy policy text.
                if ((changedValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppStringKey stringKey = AppStringKey.PRIVACY_POLICY;
                    app.compose.ComposeInterop.text(this.strings.getLocalizedString(stringKey), null, null, 1, 1, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
