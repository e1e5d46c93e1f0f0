package app.ui;

import M.c1_2;
import M.y3_2;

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
    public final int caseIndex;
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
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f),
                            app.theme.AppTheme.currentPadding(composer).horizontal,
                            0.0F,
                            2
                    );
                    // The padding is applied before the 0.54 value, so changing the order changes
                    // which modifier it wraps.
                    androidx.compose.ui.Modifier scaledModifier = androidx.compose.ui.draw.AlphaKt.alpha(modifier, 0.54F);
                    long fontSize = p5.a_2.E(14);
                    String description = localizer.getLocalizedString(AppStringKey.COLLECTIONS_HELP_DESCRIPTION);

                    y3_2.b(
                            description, scaledModifier, 0L, fontSize,
                            null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3072, 0, 131060
                    );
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
                    c1_2.a(GrammarIcons.close, description, null, l0.u_2.d, composer, 3078, 4);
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
                    y3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                int flags = ((Number) arg2).intValue();
                if ((flags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The menu icon is built once and cached.
                    androidx.compose.ui.graphics.vector.ImageVector cachedValue = H7.a_2.a;
                    if (cachedValue == null) {
                        // Path coordinates below are in this 24×24 viewport.
                        r0.e_2 builder = new r0.e_2("Filled.Menu", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        l0.Q_2 backgroundBrush = new l0.Q_2(l0.u_2.b);

                        D3.d_2 pathBuilder = new D3.d_2(5);
                        // The path has three subpaths, each closed by e() before the next starts.
                        pathBuilder.n(3.0F, 18.0F);
                        pathBuilder.k(18.0F);
                        pathBuilder.s(-2.0F);
                        pathBuilder.l(3.0F, 16.0F);
                        pathBuilder.s(2.0F);
                        pathBuilder.e();

                        pathBuilder.n(3.0F, 13.0F);
                        pathBuilder.k(18.0F);
                        pathBuilder.s(-2.0F);
                        pathBuilder.l(3.0F, 11.0F);
                        pathBuilder.s(2.0F);
                        pathBuilder.e();

                        pathBuilder.n(3.0F, 6.0F);
                        pathBuilder.s(2.0F);
                        pathBuilder.k(18.0F);
                        pathBuilder.l(21.0F, 6.0F);
                        pathBuilder.l(3.0F, 6.0F);
                        pathBuilder.e();

                        r0.e_2.a(builder, pathBuilder.b, backgroundBrush);
                        cachedValue = builder.b();
                        H7.a_2.a = cachedValue;
                    }
                    // Only the description is localized per call; the cached icon is the same for
                    // every localizer.
                    String description = localizer.getLocalizedString(AppStringKey.COMMON_MENU);
                    c1_2.a(cachedValue, description, null, 0L, composer, 0, 12);
                }
                break;
            }
        }
        return result;
    }
}
