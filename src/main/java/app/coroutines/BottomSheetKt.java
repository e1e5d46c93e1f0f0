/*
 * Compose building blocks for a bottom sheet, plus helpers that turn window settings into sizes
 * and layout codes. Each composable opens a restart group and skips its body when its change flags
 * report unchanged inputs and the composer allows skipping. On exit, each registers a lambda that
 * calls it again with bit 0 of the flags set. The composables read the device, the stored theme
 * setting and the back dispatcher from composition locals and Koin. The WindowSettings helpers
 * switch on orientation, and sometimes width, with null settings falling to the default branch.
 * rememberSheetExpanded turns list scrolling into a shown or hidden flag through
 * SheetStateCalculator.
 */
package app.coroutines;

import androidx.compose.ui.layout.ContentScale;

import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.content.SheetBackPressAction;

import androidx.compose.runtime.RecomposeScopeImplKt;


import androidx.compose.material3.SheetState;

import app.core.ContentLoader;
import app.core.ViewModelState;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.foundation.layout.WindowInsets;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.AppTheme;

import androidx.activity.OnBackPressedDispatcher;

import java.util.WeakHashMap;

import androidx.compose.ui.graphics.RectangleShapeKt;

import app.deck.ThemeOptionCompanion;
import app.deck.DarkThemeOption;
import app.deck.LightThemeOption;
import app.deck.SystemThemeOption;
import app.deck.ThemeOption;
import org.jw.jwlanguage.data.model.user.AppSettingType;

import androidx.core.view.WindowCompat;

import kotlin.Unit;

import androidx.compose.foundation.layout.WindowInsets_androidKt;

public abstract class BottomSheetKt {
    public static final float iconSize = 48;
    public static final float iconPadding = 24;
    public static final float largeIconSize = 88;
    public static final float maxWidth = 500;
    public static final float maxHeight = 320;

    /**
     * Draws the launcher icon in a square box of the given size, or a background-coloured box in
     * preview. Bit 0 of i forces the body to run.
     */
    public static final void AppIcon(float size, androidx.compose.runtime.Composer p_, int i) {
        try {
            p_.startRestartGroup(-1903156611);
            // When the size's change bits are unknown (i & 0xe is 0), the composer is asked: 4 if
            // changed, 2 if same. The body is skipped only when the flags masked with 0xb equal
            // exactly 2 (size same, bit 0 clear) and the composer is skipping.
            if ((((i & 0xe) == 0 ? (p_.changed(size) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
                p_.skipToGroupEnd();
            } else {
                boolean inspectionMode = p_.consume(InspectionModeKt.getLocalInspectionMode());
                androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                // In preview mode a plain box stands in for the installed app's icon.
                if (inspectionMode) {
                    // Separate replaceable groups keep the slots of the preview branch and the
                    // real branch apart, so switching between them does not mix their stored
                    // state.
                    p_.startReplaceableGroup(2008193569);
                    androidx.compose.ui.Modifier sized = JavaComposeBridge.size(modifier, size);
                    AppTheme theme = AppTheme.instance;
                    androidx.compose.foundation.layout.SpacerKt.Spacer(JavaComposeBridge.background(sized, AppTheme.currentColors(p_).backgroundColor, RectangleShapeKt.getRectangleShape()), p_, 0);
                    p_.endReplaceableGroup();
                } else {
                    p_.startReplaceableGroup(2008498144);
                    androidx.compose.runtime.ProvidableCompositionLocal key = AndroidCompositionLocals_androidKt.getLocalContext();
                    Context context = (Context) p_.consume(key);
                    android.graphics.drawable.Drawable icon;
                    // PackageManager.getApplicationIcon throws the checked NameNotFoundException
                    // when the package is not installed. The surrounding try rethrows it unchanged
                    // through sneakyThrow, so it reaches AppIcon's caller.
                    icon = context.getPackageManager().getApplicationIcon("org.jw.jwlanguage");
                    // aspectRatio 1 on top of the size modifier keeps the icon box square.
                    androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(JavaComposeBridge.size(modifier, size), 1.0F, false);
                    AppTheme theme = AppTheme.instance;
                    // The same placeholder colour becomes three separate ColorPainters, which fill
                    // all three painter parameters of appIcon.
                    long b1 = AppTheme.currentColors(p_).placeholderColor;
                    androidx.compose.ui.graphics.painter.Painter b_ = JavaComposeBridge.colorPainter(b1);
                    long b2 = AppTheme.currentColors(p_).placeholderColor;
                    androidx.compose.ui.graphics.painter.Painter b_1 = JavaComposeBridge.colorPainter(b2);
                    long b3 = AppTheme.currentColors(p_).placeholderColor;
                    androidx.compose.ui.graphics.painter.Painter b_3 = JavaComposeBridge.colorPainter(b3);
                    // ContentScale.None draws the image at its own size, without scaling it to the
                    // box.
                    ContentScale d1 = ContentScale.Companion.getNone();
                    JavaComposeBridge.appIcon(icon, "Example App", sized, b_, b_1, b_3, AppIconErrorLogger.INSTANCE, d1, p_, 0);
                    p_.endReplaceableGroup();
                }
            }
            // A null scope means no restart is needed. Otherwise AppIconContent is registered, so
            // Compose can rerun AppIcon with the same size and flags.
            androidx.compose.runtime.ScopeUpdateScope scope = p_.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new AppIconContent(i, size));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the sheet's collecting coroutine. LaunchedEffect is keyed on Unit, which never
     * changes, so its block runs once when this call enters composition and is not relaunched on
     * recomposition. The block only launches CollectingLambda into the caller's scope, so that
     * job's lifetime follows scope, not this composable.
     */
    public static final void BottomSheet(kotlinx.coroutines.CoroutineScope scope, SheetState bottomSheetState, Function1 content, androidx.compose.runtime.Composer p_, int i) {
        // Only bottomSheetState is null-checked here; scope and content are passed on as they are.
        Intrinsics.checkNotNullParameter(bottomSheetState, "bottomSheetState");
        p_.startRestartGroup(444895120);
        Unit a1 = Unit.INSTANCE;
        androidx.compose.runtime.EffectsKt.LaunchedEffect(a1, new BottomSheetLaunchLambda(scope, bottomSheetState, content, null), p_, 6);
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope((c, ch) -> { BottomSheet(scope, bottomSheetState, content, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * The darkTheme argument is overwritten whenever the body runs. It comes from DarkThemeKt.isSystemInDarkTheme in
     * inspection mode, otherwise from the stored USER_THEME option.
     */
    public static final void ThemedSheet(boolean darkTheme, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.Composer p_, int i) {
        // The Javadoc above describes how darkTheme is chosen; content decides whether the whole
        // body is skipped.
        p_.startRestartGroup(1499940649);
        int i1;
        // darkTheme's change bits are marked as 2 ("same") when unknown, without asking the
        // composer, so only content is compared.
        if ((i & 0xe) == 0) {
            i1 = i | 2;
        } else {
            i1 = i;
        }
        // content is compared by instance (32 if changed, 16 if same). The body is skipped only
        // when the masked flags equal 18, meaning both parameters are the same and bit 0 is clear.
        if ((((i & 0x70) == 0 ? i1 | (p_.changedInstance(content) ? 32 : 16) : i1) & 0x5b) == 18 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            p_.startDefaults();
            // On a forced restart (bit 0 set) with valid defaults, the lookup is skipped.
            // darkTheme then keeps the value the restart lambda captured below.
            if ((i & 1) != 0 && !p_.getDefaultsInvalid()) {
                p_.skipToGroupEnd();
            } else {
                p_.startReplaceableGroup(468298533);
                if (p_.consume(InspectionModeKt.getLocalInspectionMode())) {
                    p_.startReplaceableGroup(-1599189082);
                    darkTheme = androidx.compose.foundation.DarkThemeKt.isSystemInDarkTheme(p_, 0);
                    p_.endReplaceableGroup();
                } else {
                    p_.startReplaceableGroup(-1599064369);
                    // Koin resolves the ContentLoader; it must also be a ViewModelState, or the
                    // cast throws ClassCastException.
                    ViewModelState o0_ = (ViewModelState) (ContentLoader) org.koin.java.KoinJavaComponent.get(ContentLoader.class);
                    ThemeOptionCompanion g_ = ThemeOption.Companion;
                    // The stored USER_THEME id is mapped by ThemeOptionCompanion.fromId to an
                    // option. Light gives false, dark gives true, and system follows the device
                    // setting.
                    int b = o0_.getIntSetting(AppSettingType.USER_THEME);
                    g_.getClass();
                    ThemeOption k_ = ThemeOptionCompanion.fromId(b);
                    if (k_.equals(LightThemeOption.instance)) {
                        darkTheme = false;
                    } else if (k_.equals(DarkThemeOption.instance)) {
                        darkTheme = true;
                    } else {
                        if (!k_.equals(SystemThemeOption.instance)) {
                            // Any option other than these three throws
                            // NoWhenBranchMatchedException.
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        darkTheme = androidx.compose.foundation.DarkThemeKt.isSystemInDarkTheme(p_, 0);
                    }
                    p_.endReplaceableGroup();
                }
                p_.endReplaceableGroup();
            }
            p_.endDefaults();
            AppTheme.instance.Theme(darkTheme, null, null, null, (kotlin.jvm.functions.Function2) content, p_, 221184, 14);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            // The resolved darkTheme is captured, so a restart reuses it together with the forced
            // bit instead of reading the setting again.
            final boolean dark = darkTheme; l0_.updateScope((c, ch) -> { ThemedSheet(dark, content, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Installs a back-press handler for the sheet. a_ is handed to SheetBackPressAction together
     * with a coroutine scope tied to this composition, a remembered flag and the activity's
     * dispatcher.
     */
    public static final void SheetHost(Function0 a_, androidx.compose.runtime.Composer p_, int i) {
        p_.startRestartGroup(-444721050);
        // Same skip rule as AppIcon, with a_ compared by instance.
        if ((((i & 0xe) == 0 ? (p_.changedInstance(a_) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            kotlinx.coroutines.CoroutineScope w1 = androidx.compose.runtime.EffectsKt.rememberCoroutineScope(null, p_, 0, 1);
            Object a1 = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Reuses the remembered holder if there is one. Otherwise it creates one from
            // EffectsKt.rememberCoroutineScope.
            // The scope is cancelled when SheetHost leaves the composition.
            androidx.activity.OnBackPressedDispatcherOwner f_ = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(p_, 6);
            // e_ is null when d.g.a returns null. SheetBackPressAction receives it as is.
            OnBackPressedDispatcher e_ = f_ != null ? f_.getOnBackPressedDispatcher() : null;
            p_.startReplaceableGroup(21212811);
            // The Empty sentinel marks the first composition. Then the flag is created as false
            // and stored, so later recompositions read back the same state object.
            Object o1 = p_.rememberedValue();
            if (o1 == a1) {
                o1 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                p_.updateRememberedValue(o1);
            }
            androidx.compose.runtime.MutableState x_ = (androidx.compose.runtime.MutableState) o1;
            p_.endReplaceableGroup();
            // The handler is enabled while the flag is false. SheetBackPressAction holds the same
            // flag object, so setting it to true there disables interception on the next
            // recomposition, because the flag is read here.
            androidx.activity.compose.BackHandlerKt.BackHandler(!(Boolean) x_.getValue(), new SheetBackPressAction(a_, w1, x_, e_), p_, 0, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope((c, ch) -> { SheetHost(a_, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    /**
     * Vertical gap whose height is size times getSpacing. Example: a bottom bar inset of 48 px at
     * density 2.0 gives spacing 24, and size 0.5 gives a height of 12.
     */
    public static final void Spacer(float size, androidx.compose.runtime.Composer p_, int i, int i1) {
        p_.startRestartGroup(-142193530);
        int i2 = i1 & 1;
        // Bit 0 of i1 means size was omitted. It is then treated as static (i | 6) with no
        // composer check, and set to 1 below.
        if (((i2 != 0 ? i | 6 : (i & 0xe) == 0 ? (p_.changed(size) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            if (i2 != 0) {
                size = 1.0F;
            }
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, getSpacing(p_) * size), p_, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            // SpacerContent keeps both i and i1, so a restart also knows whether size was
            // defaulted.
            l0_.updateScope(new SpacerContent(i, size, i1));
        }
    }

    /**
     * Returns the bottom system-bar inset, converted from pixels by dividing by the current
     * density. Example: 63 px at density 2.625 gives 24. It gives 0 when the bars have no bottom
     * inset.
     */
    public static final float getSpacing(androidx.compose.runtime.Composer p_) {
        p_.startReplaceableGroup(1312210341);
        WindowInsets.Companion u = WindowInsets.Companion;
        WindowInsets d0_ = WindowInsets_androidKt.getSystemBars(u, p_, 6);
        androidx.compose.ui.unit.Density b_ = p_.consume(CompositionLocalsKt.getLocalDensity());
        float r0 = d0_.getBottom(b_) / b_.getDensity();
        p_.endReplaceableGroup();
        return r0;
    }

    /**
     * Landscape and square windows give 224. Portrait, any other orientation and null settings
     * give 192.
     */
    public static final float getSheetHeight(WindowSettings r_) {
        return switch (r_ != null ? r_.orientation : null) {
            case LANDSCAPE -> 224.0F;
            case SQUARE -> 224.0F;
            case null, default -> 192.0F;
        };
    }

    /**
     * Returns whether the sheet should show for the list's current scroll position. It keeps five
     * remembered slots, each rebuilt when g_ changes: the last first-visible index, two offset
     * counters seeded with the current scroll offset, the last result (initially true), and a
     * derivedStateOf over SheetStateCalculator with threshold 20. Reading the derived value
     * subscribes the caller, so it recomposes only when the result flips.
     */
    public static final boolean rememberSheetExpanded(androidx.compose.foundation.lazy.LazyListState g_, androidx.compose.runtime.Composer p_) {
        Intrinsics.checkNotNullParameter(g_, "<this>");
        p_.startReplaceableGroup(1259868263);
        p_.startReplaceableGroup(790342169);
        boolean f = p_.changed(g_);
        Object o = p_.rememberedValue();
        Object a1 = androidx.compose.runtime.Composer.Companion.getEmpty();
        androidx.compose.foundation.lazy.LazyListState d1 = g_;
        // A different list state, or an empty slot on first composition, reseeds the value from
        // g_'s current position.
        if (f || o == a1) {
            o = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(d1.getFirstVisibleItemIndex());
            p_.updateRememberedValue(o);
        }
        MutableIntState b0_ = (MutableIntState) o;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790345120);
        boolean f1 = p_.changed(g_);
        Object o1 = p_.rememberedValue();
        if (f1 || o1 == a1) {
            o1 = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(d1.getFirstVisibleItemScrollOffset());
            p_.updateRememberedValue(o1);
        }
        MutableIntState b0_1 = (MutableIntState) o1;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790348524);
        boolean f2 = p_.changed(g_);
        Object o2 = p_.rememberedValue();
        if (f2 || o2 == a1) {
            o2 = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(d1.getFirstVisibleItemScrollOffset());
            p_.updateRememberedValue(o2);
        }
        MutableIntState b0_3 = (MutableIntState) o2;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790351909);
        boolean f3 = p_.changed(g_);
        Object o3 = p_.rememberedValue();
        if (f3 || o3 == a1) {
            o3 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            p_.updateRememberedValue(o3);
        }
        androidx.compose.runtime.MutableState x_ = (androidx.compose.runtime.MutableState) o3;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790354374);
        boolean f4 = p_.changed(g_);
        Object o4 = p_.rememberedValue();
        if (f4 || o4 == a1) {
            // Argument order matters here. The counter from the third group becomes the
            // calculator's second (its threshold anchor), and the counter from the second group
            // becomes its third (the last seen offset).
            o4 = androidx.compose.runtime.SnapshotStateKt.derivedStateOf(new SheetStateCalculator(g_, 20, b0_, b0_3, b0_1, x_));
            p_.updateRememberedValue(o4);
        }
        State m0_ = (State) o4;
        p_.endReplaceableGroup();
        boolean booleanValue = (Boolean) m0_.getValue();
        p_.endReplaceableGroup();
        return booleanValue;
    }

    /**
     * Example: a square window gives 3 columns; null settings or an unlisted orientation give 1.
     */
    public static final int getGridColumns(WindowSettings r_) {
        return switch (r_ != null ? r_.orientation : null) {
            case LANDSCAPE -> 4;
            case SQUARE -> 3;
            case PORTRAIT -> 2;
            case null, default -> 1;
        };
    }

    /**
     * Returns 3 only for landscape windows at least 1080 wide. Narrower landscape windows and all
     * square windows give 2, and everything else gives 1. Example: landscape width 1000 gives 2.
     * Null settings read as width 0 with no orientation, so they give 1.
     */
    public static final int getLayoutType(WindowSettings r_) {
        int i = r_ != null ? r_.width : 0;
        WindowOrientation d;
        if (r_ != null) {
            d = r_.orientation;
        } else {
            d = (WindowOrientation) null;
        }
        int i1 = 3;
        return switch (d) {
            case LANDSCAPE -> i >= 1080 ? i1 : 2;
            case SQUARE -> 2;
            case null, default -> 1;
        };
    }

    /**
     * Landscape gives 5 from width 1080 up, else 4. Square gives 4 from width 900 up, else 3, so
     * square width 850 gives 3. Any other orientation uses isCompactLayout: 2 if compact,
     * otherwise 3. Null settings count as not compact and give 3.
     */
    public static final int getSizeClass(WindowSettings r_) {
        boolean margin = r_ != null ? r_.isCompactLayout : false;
        int i = r_ != null ? r_.width : 0;
        WindowOrientation d;
        if (r_ != null) {
            d = r_.orientation;
        } else {
            d = (WindowOrientation) null;
        }
        int i1 = 4;
        return switch (d) {
            case LANDSCAPE -> i >= 1080 ? 5 : 4;
            case SQUARE -> i >= 900 ? i1 : 3;
            case null, default -> margin ? 2 : 3;
        };
    }

    /**
     * 104 for landscape or square, 88 for portrait, 72 for any other orientation or null settings.
     */
    public static final float getElevation(WindowSettings r_) {
        return switch (r_ != null ? r_.orientation : null) {
            case LANDSCAPE -> 104.0F;
            case SQUARE -> 104.0F;
            case PORTRAIT -> 88.0F;
            case null, default -> 72.0F;
        };
    }

    /**
     * Makes the window draw behind the system bars, then sets b_ as the activity's Compose
     * content. The content must then apply insets itself, as getSpacing does for the bottom bar.
     */
    public static void configureActivity(androidx.activity.ComponentActivity m_, androidx.compose.runtime.internal.ComposableLambda b_) {
        Intrinsics.checkNotNullParameter(m_, "<this>");
        WindowCompat.setDecorFitsSystemWindows(m_.getWindow(), false);
        androidx.activity.compose.ComponentActivityKt.setContent(m_, null, (kotlin.jvm.functions.Function2) b_);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler does not require the
        // checked exception to be declared. The cast is erased, and the original Throwable is
        // thrown as it is. The return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
