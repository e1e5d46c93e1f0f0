/*
 * Draws one of four small composable pieces for the collections screen, chosen by the caseIndex
 * fixed at construction: a dimmed, padded help line, a white close icon, a plain title for the
 * user's own collection, or a menu icon. Each call receives a Composer and an int of flags. It
 * skips when the flags and the composer allow it, and otherwise looks up the piece's text through
 * the localizer before emitting it. Every path returns Unit.
 */
package app.ui;


import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.theme.GrammarIcons;
import app.theme.JwlTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Composable lambda; caseIndex picks what it draws: the collections help text,
// the close icon, the title of the user's own collection, or the menu icon.
public final class CollectionComposables extends Lambda implements Function2 {
    /**
     * Fixed at construction; 0, 1 and 2 pick their own piece, and every other value, negatives
     * included, falls to the menu icon.
     */
    public final int caseIndex;
    /**
     * Supplies every user-visible string; each drawing call looks its key up again, so the text
     * follows whatever the dictionary returns at that moment.
     */
    public final LocalizedStringDictionary localizer;

    public CollectionComposables(LocalizedStringDictionary localizer, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.localizer = localizer;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Unit result = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int flags = ((Number) arg2).intValue();
                // The check uses only bits 0, 1 and 3 of flags. flags 6 gives 6&11=2 and can skip,
                // while flags 3 gives 3 and always draws. When it skips, only composer.skipToGroupEnd() runs
                // and nothing is emitted.
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Fills the full width, with the theme's current horizontal padding on both
                    // sides and 0 vertical padding.
                    androidx.compose.ui.Modifier modifier = UiInterop.paddingSymmetric(
                            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                            app.theme.AppTheme.currentPadding(composer).horizontal,
                            0.0F,
                            2
                    );
                    // Applies 54% opacity to the help text and its padded area.
                    androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.AlphaKt.alpha(modifier, 0.54F);
                    float fontSize = 14.0f;
                    String description = localizer.getLocalizedString(AppStringKey.COLLECTIONS_HELP_DESCRIPTION);

                    UiInterop.text(description, scaledModifier, 0L, fontSize, 0, 0, composer, 0);
                }
                break;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String description = localizer.getLocalizedString(AppStringKey.COMMON_CLOSE);
                    // Tinted with UiInterop.WHITE, unlike the menu icon, which passes 0L for the
                    // tint.
                    UiInterop.icon(GrammarIcons.close, description, null, UiInterop.WHITE, composer, 0);
                }
                break;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String text = localizer.getLocalizedString(AppStringKey.COLLECTION_NAME_YOURS);
                    // Goes through ComposeInterop.text with every styling argument null or zero,
                    // so none of the help line's padding, alpha or 14.0 font size applies here.
                    app.compose.ComposeInterop.text(text, null, null, 0, 0, null, composer, 0);
                }
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The menu icon is material's Filled.Menu (the same three 24x24 bars).
                    androidx.compose.ui.graphics.vector.ImageVector cachedValue = androidx.compose.material.icons.filled.MenuKt.getMenu(androidx.compose.material.icons.Icons.Filled.INSTANCE);
                    String description = localizer.getLocalizedString(AppStringKey.COMMON_MENU);
                    UiInterop.icon(cachedValue, description, null, 0L, composer, 0);
                }
                break;
            }
        }
        return result;
    }
}
