/*
 * Entry composable for the learning bottom sheet, plus the three composition locals its content
 * reads. StartLearningBottomSheet follows the Compose restartable-call pattern: it opens a restart
 * group and turns the caller's change masks and default mask into per-parameter flags. It then
 * either skips, or resolves defaults between startDefaults and endDefaults and renders through
 * AppTheme.Content and LearningSheetContentLambda. On leaving the group it registers a
 * StartLearningSheetLambda that replays the call with the resolved values.
 * LearningSheetContentLambda provides the three locals declared here.
 */
package app.compose;

import androidx.compose.ui.platform.CompositionLocalsKt;

import app.coroutines.SheetScaffold;
import app.coroutines.ScaffoldState;
import androidx.compose.material3.SheetState;


import app.theme.AppTheme;

import java.util.WeakHashMap;

public abstract class StartLearningBottomSheetKt {
    /**
     * Static composition locals, so a newly provided value invalidates the whole subtree under the
     * provider rather than only its readers; each default comes from a DefaultValueProvider
     * singleton.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal LocalHostContext;
    public static final androidx.compose.runtime.ProvidableCompositionLocal LocalMaterialTheme;
    public static final androidx.compose.runtime.ProvidableCompositionLocal LocalCoroutineScope;

    static {
        DefaultValueProvider dVP = DefaultValueProvider.Variant4;
        LocalHostContext = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(dVP);
        DefaultValueProvider dVP3 = DefaultValueProvider.Variant5;
        LocalMaterialTheme = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(dVP3);
        DefaultValueProvider dVP5 = DefaultValueProvider.Variant6;
        LocalCoroutineScope = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(dVP5);
    }

    public static final void StartLearningBottomSheet(kotlin.jvm.functions.Function2 titleSlot, kotlin.jvm.functions.Function2 subtitleSlot, kotlin.jvm.functions.Function3 dismissSlot,
            kotlin.jvm.functions.Function2 contentSlot, int mode, boolean added, ScaffoldState materialTheme, SheetState shapeStyle, kotlin.jvm.functions.Function4 actionSlot,
            kotlin.jvm.functions.Function3 onDismiss, boolean setExpandedState, androidx.compose.foundation.layout.PaddingValues windowInsets, float paddingStart, float paddingTop,
            float paddingEnd, float paddingBottom, androidx.compose.runtime.internal.ComposableLambda contentLambda, androidx.compose.runtime.Composer composer, int changed, int changed1,
            int defaults) {
        // Paired with endRestartGroup at the end; both the skip branch and the render branch fall
        // through to it.
        composer.startRestartGroup(1439588373);
        // Change and default bit flags follow the Compose calling convention.
        int titleDefault = defaults & 1;
        int flags;
        kotlin.jvm.functions.Function2 title;
        // For each parameter, a default bit marks its flag group as already known, an empty caller
        // group is filled by comparing the value, and a set caller group is kept. Example: with
        // defaults 0, changed 0 and the same titleSlot instance as last time, flags = 2; a new
        // instance gives 4.
        if (titleDefault != 0) {
            flags = changed | 6;
            title = titleSlot;
        } else if ((changed & 0xe) == 0) {
            title = titleSlot;
            flags = (composer.changedInstance(titleSlot) ? 4 : 2) | changed;
        } else {
            title = titleSlot;
            flags = changed;
        }
        // 0x30 fills the second three-bit group without comparing subtitleSlot.
        int flags1 = flags | 0x30;
        int dismissDefault = 4 & defaults;
        kotlin.jvm.functions.Function3 dismiss;
        if (dismissDefault != 0) {
            // With a defaulted dismissSlot, 0x1b0 sets the second and third groups together,
            // starting from flags so the 0x30 bits stay.
            flags1 = flags | 0x1b0;
            dismiss = dismissSlot;
        } else if ((changed & 0x380) == 0) {
            dismiss = dismissSlot;
            flags1 |= composer.changedInstance(dismissSlot) ? 256 : 128;
        } else {
            dismiss = dismissSlot;
        }
        // The next groups are set from constants without composer.changed calls; the caller's
        // 0xe000 group decides only whether 0x2000 is added.
        int flags2 = ((changed & 0xe000) == 0 ? flags1 | 0x2c00 : flags1 | 0xc00) | 0x30000;
        // 524288 is reused at flags4 as the unchanged mark for contentLambda.
        int sameContentFlag = 524288;
        ScaffoldState theme;
        if ((changed & 0x380000) == 0) {
            theme = materialTheme;
            // A defaulted materialTheme is marked unchanged without comparison, because a
            // remembered ScaffoldState replaces it later.
            flags2 |= (defaults & 0x40) == 0 && composer.changed(materialTheme) ? 1048576 : 524288;
        } else {
            theme = materialTheme;
        }
        if ((changed & 0x1c00000) == 0) {
            // Same rule for shapeStyle, with default bit 0x80.
            flags2 |= (defaults & 0x80) == 0 && composer.changed(shapeStyle) ? 8388608 : 4194304;
        }
        int actionDefault = 0x100 & defaults;
        kotlin.jvm.functions.Function4 action;
        if (actionDefault != 0) {
            flags2 |= 0x6000000;
            action = actionSlot;
        } else {
            action = actionSlot;
            if ((changed & 0xe000000) == 0) {
                flags2 |= composer.changedInstance(actionSlot) ? 67108864 : 33554432;
            }
        }
        int onDismissDefault = defaults & 0x200;
        if (onDismissDefault != 0) {
            flags2 |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            flags2 |= composer.changedInstance(onDismiss) ? 536870912 : 268435456;
        }
        // The second mask covers the remaining parameters; its first groups are filled from
        // constants, and only paddingBottom and contentLambda are compared.
        int flags3 = (changed1 & 0x70) == 0 ? changed1 | 0x16 : changed1 | 6;
        if ((changed1 & 0x380) == 0) {
            flags3 |= 0x80;
        }
        if ((changed1 & 0x1c00) == 0) {
            flags3 |= 0x400;
        }
        if ((0xe000 & changed1) == 0) {
            flags3 |= 0x2000;
        }
        int bottomDefault = 0x8000 & defaults;
        if (bottomDefault != 0) {
            flags3 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            flags3 |= composer.changed(paddingBottom) ? 131072 : 65536;
        }
        int flags4 = (changed1 & 0x380000) == 0
                ? flags3 | (composer.changedInstance(contentLambda) ? 1048576 : sameContentFlag)
                : flags3;
        kotlin.jvm.functions.Function2 subtitle;
        kotlin.jvm.functions.Function2 content;
        androidx.compose.foundation.layout.PaddingValues insets;
        SheetState shape;
        kotlin.jvm.functions.Function3 onDismissValue;
        // Rendering is skipped only when both flag words match these patterns and composer.getSkipping() is
        // true. The passed values are then kept and also captured for the restart lambda.
        if ((flags2 & 0x5b6db6db) == 306783378 && (flags4 & 0x2db6db) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            subtitle = subtitleSlot;
            content = contentSlot;
            insets = windowInsets;
            shape = shapeStyle;
            onDismissValue = onDismiss;
        } else {
            // Default resolution runs between startDefaults and endDefaults, which the composer
            // requires as a pair.
            composer.startDefaults();
            // When bit 0 of changed is set and composer.getDefaultsInvalid() is false, the passed arguments are
            // kept instead of defaults being resolved. The restart lambda takes this path.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                subtitle = subtitleSlot;
                content = contentSlot;
                onDismissValue = onDismiss;
                insets = windowInsets;
                shape = shapeStyle;
            } else {
                if (titleDefault != 0) {
                    title = SheetSlotDefaults.titleSlot;
                }
                subtitle = SheetSlotDefaults.subtitleSlot;
                if (dismissDefault != 0) {
                    dismiss = SheetSlotDefaults.dismissSlot;
                }
                content = SheetSlotDefaults.contentSlot;
                if ((defaults & 0x40) != 0) {
                    theme = SheetScaffold.rememberScaffoldState(composer, 0);
                }
                if ((0x80 & defaults) != 0) {
                    // true skips the partially expanded state, so the sheet is either fully
                    // expanded or hidden.
                    shape = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2);
                } else {
                    shape = shapeStyle;
                }
                action = actionDefault != 0 ? SheetSlotDefaults.actionSlot : action;
                // A defaulted onDismiss becomes null, and LearningSheetContentLambda passes that
                // null on.
                onDismissValue = onDismissDefault != 0 ? null : onDismiss;
                androidx.compose.foundation.layout.WindowInsets.Companion insetsCache = androidx.compose.foundation.layout.WindowInsets.Companion;
                // System bar insets are read in the current LocalDensity and turned into
                // PaddingValues, which also become the restart lambda's insets.
                androidx.compose.foundation.layout.WindowInsets windowInsetsHolder = androidx.compose.foundation.layout.WindowInsets_androidKt.getSystemBars(insetsCache, composer, 6);
                androidx.compose.ui.unit.Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                androidx.compose.foundation.layout.WindowInsets systemInsets = windowInsetsHolder;
                insets = androidx.compose.foundation.layout.WindowInsetsKt.asPaddingValues(systemInsets, density);
                androidx.compose.runtime.ProvidableCompositionLocal layoutDirectionKey = CompositionLocalsKt.getLocalLayoutDirection();
                // Start and end are resolved against LocalLayoutDirection, so in right-to-left
                // layouts the left and right insets swap.
                paddingStart = androidx.compose.foundation.layout.PaddingKt.calculateStartPadding(insets, (androidx.compose.ui.unit.LayoutDirection) composer.consume(layoutDirectionKey));
                paddingTop = app.coroutines.JavaComposeBridge.topPadding(insets);
                paddingEnd = androidx.compose.foundation.layout.PaddingKt.calculateEndPadding(insets, (androidx.compose.ui.unit.LayoutDirection) composer.consume(layoutDirectionKey));
                added = false;
                if (bottomDefault != 0) {
                    // With default bit 0x8000, the bottom padding becomes 0 instead of a system
                    // bar inset.
                    paddingBottom = 0;
                }
                mode = 2;
                setExpandedState = true;
            }
            composer.endDefaults();
            // AppTheme.Content gets its body as a variant-1 LearningSheetContentLambda built from
            // the resolved values, so the theme wraps both the local providers and the layout.
            AppTheme.INSTANCE.Content(false, null, null, null,
                    (kotlin.jvm.functions.Function2) app.compose.ComposeInterop.lambda(-227366738,
                            new LearningSheetContentLambda(theme, paddingStart, paddingTop, paddingEnd,
                                    paddingBottom, shape, action, title, subtitle, dismiss, content, mode, added,
                                    onDismissValue, setExpandedState, contentLambda),
                            composer),
                    composer, 221184, 15);
        }
        // A non-null scope from composer.endRestartGroup() stores the restart lambda. When it is null, no
        // restart is registered.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the caller's original masks together with the resolved
            // values, so on replay bit 0 of changed can select the branch that keeps them.
            scope.updateScope(new StartLearningSheetLambda(title, subtitle, dismiss, content, mode, added, theme, shape,
                    action, onDismissValue, setExpandedState, insets, paddingStart, paddingTop, paddingEnd,
                    paddingBottom, contentLambda, changed, changed1, defaults));
        }
    }
}
