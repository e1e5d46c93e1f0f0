/*
 * Composable lambdas for the search bar's label content, chosen by the id passed at construction.
 * Id 0 emits a layout node measured by a Row policy with start arrangement and vertical centring.
 * Inside it are a leading element from com.bumptech.glide.c_2.B and the localized COMMON_SEARCH
 * label passed to TextKt.b, each with its own padding and factor. Any other id makes only the
 * c_2.B call with the same string. Both branches skip their work when Compose reports nothing
 * changed, and both pass the negation of $showDivider as the last argument to c_2.B.
 */
package app.search2;

import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.theme.AppTheme;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

public final class SearchBarComposable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0 selects the full row, and any other value selects the single c_2.B call.
     */
    private final int $r8$classId;
    /**
     * Supplies the COMMON_SEARCH string. Branch 0 looks it up twice, once for the leading element
     * and once for the label.
     */
    final /* synthetic */ LocalizedStringDictionary $stringProvider;
    /**
     * Never used directly. Both branches pass its negation to c_2.B.
     */
    final /* synthetic */ boolean $showDivider;

    public SearchBarComposable(boolean z, LocalizedStringDictionary localizedStringDictionary, int i) {
        super(2);
        this.$r8$classId = i;
        this.$showDivider = z;
        this.$stringProvider = localizedStringDictionary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $changed;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch ($r8$classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Only the bits under mask 11 are read. A value of 2 together with a skipping
                // composer means the previous output can be kept.
                $changed = ((Number) obj2).intValue();
                // When the changed bits masked with 11 equal 2 and composer.getSkipping() holds, the body is
                // skipped through M() and nothing is emitted.
                if (($changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                    // The key hash, the current composition locals and the materialized modifier
                    // are captured here and written into the node by the setters after it is
                    // opened.
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Opens the node that the setters below configure. nodeFactory creates it only
                    // while composer.getInserting() is set, and otherwise f0 runs. The node stays open until
                    // q(true) at the end of this branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are applied in
                    // that order, each through its ComposeUiNode setter.
                    app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The composite key hash is written only while composer.getInserting() is set or when the
                    // stored value differs from compositeKeyHash.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    app.compose.ComposeInterop.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    AppTheme appTheme = AppTheme.instance;
                    // Only the start edge is padded, with the theme's small size, and the other
                    // three edges are 0.
                    androidx.compose.ui.Modifier leadingPadding = app.compose.ComposeInterop.padding(modifier, AppTheme.currentPadding(composer).small, 0.0f, 0.0f, 0.0f, 14);
                    androidx.compose.runtime.ProvidableCompositionLocal localContentColor = androidx.compose.material3.ContentColorKt.getLocalContentColor();
                    long leadingColor = ((androidx.compose.ui.graphics.Color) composer.consume(localContentColor)).a;
                    androidx.compose.runtime.ProvidableCompositionLocal localColorScheme = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
                    // The factor passed to c_2.D depends on the scheme's i() and on ColorKt.u of
                    // the content color. If i() is true it is 0.74 when u exceeds 0.5, and if i()
                    // is false it is 0.74 when u is below 0.5; otherwise it is 0.6. For example,
                    // i() true with u 0.8 gives 0.74, and with u 0.3 gives 0.6.
                    androidx.compose.ui.Modifier leadingModifier = com.bumptech.glide.c_2.D(leadingPadding,
                            (((androidx.compose.material3.ColorScheme) composer.consume(localColorScheme)).i() ? androidx.compose.ui.graphics.ColorKt.u(leadingColor) > 0.5 : androidx.compose.ui.graphics.ColorKt.u(leadingColor) < 0.5) ? 0.74f : 0.6f);
                    AppStringKey searchKey = AppStringKey.COMMON_SEARCH;
                    // The leading call gets 0 and 0 as its first two arguments and the padded,
                    // scaled modifier. The string is the same localized COMMON_SEARCH value the
                    // label uses below.
                    com.bumptech.glide.c_2.B(0, 0, composer, leadingModifier, this.$stringProvider.getLocalizedString(searchKey), !this.$showDivider);
                    String searchLabel = this.$stringProvider.getLocalizedString(searchKey);
                    // The label is indented by the theme's medium padding, whereas the leading
                    // element uses small.
                    androidx.compose.ui.Modifier labelPadding = app.compose.ComposeInterop.padding(modifier, AppTheme.currentPadding(composer).medium, 0.0f, 0.0f, 0.0f, 14);
                    long labelColor = ((androidx.compose.ui.graphics.Color) composer.consume(localContentColor)).a;
                    // The label is drawn with the bodyMedium style from androidx.compose.material3.TypographyKt.getLocalTypography() and the color White, and
                    // it gets the same 0.74 or 0.6 factor as the leading element.
                    androidx.compose.material3.TextKt.b(searchLabel,
                            com.bumptech.glide.c_2.D(labelPadding,
                            (((androidx.compose.material3.ColorScheme) composer.consume(localColorScheme)).i() ? androidx.compose.ui.graphics.ColorKt.u(labelColor) > 0.5 : androidx.compose.ui.graphics.ColorKt.u(labelColor) < 0.5) ? 0.74f : 0.6f), 0L,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            androidx.compose.ui.text.TextStyle.a(((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyMedium(), androidx.compose.ui.graphics.ColorKt.Color(4294967295L), 0L, null, null, null, 0L, null, 0, 0, 0L,
                            null, null, null, 16777214), composer, 0, 0, 65532);
                    // This closes the node opened by startReusableNode. Every emitting path must
                    // reach it to keep the composer's node nesting balanced.
                    composer.endNode();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                $changed = ((Number) obj2).intValue();
                // Any id other than 0 uses the same skip rule, so the c_2.B call happens only when
                // recomposition is needed.
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    boolean enabled = !this.$showDivider;
                    // 0 and 1 are passed as the first two arguments with a null modifier, unlike
                    // branch 0, which passes 0 and 0 and a padded modifier.
                    com.bumptech.glide.c_2.B(0, 1, $composer, null, this.$stringProvider.getLocalizedString(AppStringKey.COMMON_SEARCH), enabled);
                }
                return unit;
            }
        }
    }
}
