package app.coroutines;

import B0.N;

import E0.F0;
import E0.s0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.content.ActionLambda;

import H.F_2;

import M.M_2;
import androidx.compose.material3.SheetState;

import app.core.ContentLoader;
import app.core.ViewModelState;

import S.M0_2;
import S.b0_2;
import S.w_2;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.AppTheme;

import c.E_2;

import java.util.WeakHashMap;

import l0.K_2;

import app.deck.ThemeOptionCompanion;
import app.deck.DarkThemeOption;
import app.deck.LightThemeOption;
import app.deck.SystemThemeOption;
import app.deck.ThemeOption;
import app.deck.AppSettingKey;

import r6.u0_2;

import kotlin.Unit;

import z.d0_2;

/**
 * Composables for the bottom sheet, plus layout values picked from DisplayInfo, where a null
 * DisplayInfo falls to the default branch.
 */
public abstract class BottomSheetKt {
    public static final float iconSize = 48;
    public static final float iconPadding = 24;
    public static final float largeIconSize = 88;
    public static final float maxWidth = 500;
    public static final float maxHeight = 320;

    public static final void AppIcon(float size, androidx.compose.runtime.Composer p_, int i) {
        try {
            p_.startRestartGroup(-1903156611);
            // Skips when size is unchanged and the composer allows skipping. With i = 0 and the
            // same size the mask is 2, and 2 & 0xb == 2 permits the skip.
            if ((((i & 0xe) == 0 ? (p_.changed(size) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
                p_.skipToGroupEnd();
            } else {
                boolean inspectionMode = (Boolean) p_.consume(F0.a);
                androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                // In preview mode a plain box stands in for the installed app's icon.
                if (inspectionMode) {
                    p_.startReplaceableGroup(2008193569);
                    androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.c_2.g(modifier, size);
                    AppTheme theme = AppTheme.instance;
                    androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.a_2.a(sized, AppTheme.currentColors(p_).backgroundColor, K_2.a), p_, 0);
                    p_.endReplaceableGroup();
                } else {
                    p_.startReplaceableGroup(2008498144);
                    androidx.compose.runtime.ProvidableCompositionLocal key = AndroidCompositionLocals_androidKt.b;
                    Context context = (Context) p_.consume(key);
                    j3.h_2 builder = new j3.h_2(context);
                    // getApplicationIcon throws PackageManager.NameNotFoundException if the
                    // package is not installed. The catch below rethrows it unchanged.
                    builder.c = ((Context) p_.consume(key)).getPackageManager().getApplicationIcon("org.jw.jwlanguage");
                    j3.i_2 icon = builder.a();
                    androidx.compose.ui.Modifier sized = androidx.compose.foundation.layout.a_2.b(androidx.compose.foundation.layout.c_2.g(modifier, size), 1.0F);
                    AppTheme theme = AppTheme.instance;
                    // The same placeholder color is read three times to build three painters for
                    // the image call.
                    long b1 = AppTheme.currentColors(p_).placeholderColor;
                    q0.b_2 b_ = new q0.b_2(b1);
                    long b2 = AppTheme.currentColors(p_).placeholderColor;
                    q0.b_2 b_1 = new q0.b_2(b2);
                    long b3 = AppTheme.currentColors(p_).placeholderColor;
                    q0.b_2 b_3 = new q0.b_2(b3);
                    N d1 = B0.i_2.d;
                    // Load errors go to AppIconErrorLogger, which ignores FileNotFoundException.
                    Z2.q_2.b(icon, "Example App", sized, b_, b_1, b_3, AppIconErrorLogger.INSTANCE, d1, p_, 100962360, 6, 64192);
                    p_.endReplaceableGroup();
                }
            }
            // Registers a restart callback so AppIcon can re-run with the same size and flags.
            androidx.compose.runtime.ScopeUpdateScope scope = p_.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new AppIconContent(i, size));
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the package lookup without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    public static final void BottomSheet(kotlinx.coroutines.CoroutineScope scope, SheetState bottomSheetState, Function1 content, androidx.compose.runtime.Composer p_, int i) {
        Intrinsics.checkNotNullParameter(bottomSheetState, "bottomSheetState");
        p_.startRestartGroup(444895120);
        Unit a1 = Unit.INSTANCE;
        S.d_2.f(new BottomSheetLaunchLambda(scope, bottomSheetState, content, null), p_, a1);
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope(new a0.a_2(scope, bottomSheetState, content, i));
        }
    }

    /**
     * The darkTheme argument is overwritten whenever the body runs. It comes from j8.b_2.j in
     * inspection mode, otherwise from the stored USER_THEME option.
     */
    public static final void ThemedSheet(boolean darkTheme, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.Composer p_, int i) {
        p_.startRestartGroup(1499940649);
        int i1;
        if ((i & 0xe) == 0) {
            i1 = i | 2;
        } else {
            i1 = i;
        }
        if ((((i & 0x70) == 0 ? i1 | (p_.changedInstance(content) ? 32 : 16) : i1) & 0x5b) == 18 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            p_.startDefaults();
            if ((i & 1) != 0 && !p_.getDefaultsInvalid()) {
                p_.skipToGroupEnd();
            } else {
                p_.startReplaceableGroup(468298533);
                if ((Boolean) p_.consume(F0.a)) {
                    p_.startReplaceableGroup(-1599189082);
                    darkTheme = j8.b_2.j(p_);
                    p_.endReplaceableGroup();
                } else {
                    p_.startReplaceableGroup(-1599064369);
                    ViewModelState o0_ = (ViewModelState) (ContentLoader) org.koin.java.KoinJavaComponent.get(ContentLoader.class);
                    ThemeOptionCompanion g_ = ThemeOption.Companion;
                    int b = o0_.getIntSetting(AppSettingKey.USER_THEME);
                    g_.getClass();
                    ThemeOption k_ = ThemeOptionCompanion.fromId(b);
                    if (k_.equals(LightThemeOption.instance)) {
                        darkTheme = false;
                    } else if (k_.equals(DarkThemeOption.instance)) {
                        darkTheme = true;
                    } else {
                        if (!k_.equals(SystemThemeOption.instance)) {
                            // A theme id that maps to none of the three known options throws.
                            throw new I0.e_2(10);
                        }
                        darkTheme = j8.b_2.j(p_);
                    }
                    p_.endReplaceableGroup();
                }
                p_.endReplaceableGroup();
            }
            p_.endDefaults();
            AppTheme.instance.Theme(darkTheme, null, null, null, app.compose.ComposeInterop.lambda(-763884880, new M_2(content, 5), p_), p_, 221184, 14);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope(new F_2(darkTheme, content, i));
        }
    }

    public static final void SheetHost(Function0 a_, androidx.compose.runtime.Composer p_, int i) {
        p_.startRestartGroup(-444721050);
        if ((((i & 0xe) == 0 ? (p_.changedInstance(a_) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            Object o = p_.rememberedValue();
            Object a1 = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Reuses the remembered holder if there is one. Otherwise it creates one from
            // S.d_2.y(p_).
            kotlinx.coroutines.CoroutineScope w1 = ((w_2) (o == a1 ? t.h_2.c(S.d_2.y(p_), p_) : o)).w;
            c.F_2 f_ = d.g.a(p_);
            // e_ is null when d.g.a returns null. ActionLambda receives it as is.
            E_2 e_ = f_ != null ? f_.b() : null;
            p_.startReplaceableGroup(21212811);
            Object o1 = p_.rememberedValue();
            if (o1 == a1) {
                // Remembered once per composition and starts false. The call below receives its
                // negation.
                o1 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                p_.updateRememberedValue(o1);
            }
            androidx.compose.runtime.MutableState x_ = (androidx.compose.runtime.MutableState) o1;
            p_.endReplaceableGroup();
            android.support.v4.media.session.b_2.a(!(Boolean) x_.getValue(), new ActionLambda(a_, w1, x_, e_), p_, 0, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope(new A.j_2(a_, i, 25));
        }
    }

    public static final void Spacer(float size, androidx.compose.runtime.Composer p_, int i, int i1) {
        p_.startRestartGroup(-142193530);
        int i2 = i1 & 1;
        // Bit 0 of i1 means size was not supplied. Its bits then count as static (i | 6), and size
        // defaults to 1 below.
        if (((i2 != 0 ? i | 6 : (i & 0xe) == 0 ? (p_.changed(size) ? 4 : 2) | i : i) & 0xb) == 2 && p_.getSkipping()) {
            p_.skipToGroupEnd();
        } else {
            if (i2 != 0) {
                size = 1.0F;
            }
            // Height is getSpacing times size. With spacing 16 and size 1.5 the height is 24.
            androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ComposeInterop.height(androidx.compose.ui.Modifier.Companion, getSpacing(p_) * size), p_, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope l0_ = p_.endRestartGroup();
        if (l0_ != null) {
            l0_.updateScope(new SpacerContent(i, size, i1));
        }
    }

    public static final float getSpacing(androidx.compose.runtime.Composer p_) {
        p_.startReplaceableGroup(1312210341);
        WeakHashMap u = d0_2.u;
        d0_2 d0_ = z.d_2.e(p_);
        androidx.compose.ui.unit.Density b_ = (androidx.compose.ui.unit.Density) p_.consume(s0_2.f);
        float r0 = b_.r0(d0_.g.d(b_));
        p_.endReplaceableGroup();
        return r0;
    }

    /**
     * LANDSCAPE and SQUARE give 224. Any other state, or a null DisplayInfo, gives 192.
     */
    public static final float getSheetHeight(DisplayInfo r_) {
        return switch (r_ != null ? r_.state : null) {
            case LANDSCAPE -> 224.0F;
            case SQUARE -> 224.0F;
            case null, default -> 192.0F;
        };
    }

    /**
     * Every remembered value is recreated when g_ changes, which resets the counters. first and
     * third start at d.b and d.c, and visibility starts true.
     */
    public static final boolean rememberSheetExpanded(A.G_2 g_, androidx.compose.runtime.Composer p_) {
        Intrinsics.checkNotNullParameter(g_, "<this>");
        p_.startReplaceableGroup(1259868263);
        p_.startReplaceableGroup(790342169);
        boolean f = p_.changed(g_);
        Object o = p_.rememberedValue();
        Object a1 = androidx.compose.runtime.Composer.Companion.getEmpty();
        A.w_2 d1 = g_.d;
        if (f || o == a1) {
            o = S.d_2.J(d1.b.e());
            p_.updateRememberedValue(o);
        }
        b0_2 b0_ = (b0_2) o;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790345120);
        boolean f1 = p_.changed(g_);
        Object o1 = p_.rememberedValue();
        if (f1 || o1 == a1) {
            o1 = S.d_2.J(d1.c.e());
            p_.updateRememberedValue(o1);
        }
        b0_2 b0_1 = (b0_2) o1;
        p_.endReplaceableGroup();
        p_.startReplaceableGroup(790348524);
        boolean f2 = p_.changed(g_);
        Object o2 = p_.rememberedValue();
        if (f2 || o2 == a1) {
            o2 = S.d_2.J(d1.c.e());
            p_.updateRememberedValue(o2);
        }
        b0_2 b0_3 = (b0_2) o2;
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
            // Argument order matters: b0_ (from d.b) is first, b0_3 (from d.c) is second and b0_1
            // (from d.c) is third. The threshold is 20.
            o4 = S.d_2.C(new SheetStateCalculator(g_, 20, b0_, b0_3, b0_1, x_));
            p_.updateRememberedValue(o4);
        }
        M0_2 m0_ = (M0_2) o4;
        p_.endReplaceableGroup();
        boolean booleanValue = (Boolean) m0_.getValue();
        p_.endReplaceableGroup();
        return booleanValue;
    }

    /**
     * One column when DisplayInfo is null or its state is not listed.
     */
    public static final int getGridColumns(DisplayInfo r_) {
        return switch (r_ != null ? r_.state : null) {
            case LANDSCAPE -> 4;
            case SQUARE -> 3;
            case PORTRAIT -> 2;
            case null, default -> 1;
        };
    }

    public static final int getLayoutType(DisplayInfo r_) {
        // Width is truncated to an int and is 0 when r_ is null. In LANDSCAPE, 1079.9 truncates to
        // 1079 and gives 2, while 1080 gives 3.
        int i = r_ != null ? (int) r_.width : 0;
        PlaybackState d;
        if (r_ != null) {
            d = r_.state;
        } else {
            d = (PlaybackState) null;
        }
        int i1 = 3;
        return switch (d) {
            case LANDSCAPE -> i >= 1080 ? i1 : 2;
            case SQUARE -> 2;
            case null, default -> 1;
        };
    }

    /**
     * In LANDSCAPE, a width of 1200 gives 5. In SQUARE, 800 gives 3. In any other state, compact
     * picks 2 over 3, and a null r_ counts as not compact.
     */
    public static final int getSizeClass(DisplayInfo r_) {
        boolean margin = r_ != null ? (boolean) r_.compact : false;
        int i = r_ != null ? (int) r_.width : 0;
        PlaybackState d;
        if (r_ != null) {
            d = r_.state;
        } else {
            d = (PlaybackState) null;
        }
        int i1 = 4;
        return switch (d) {
            case LANDSCAPE -> i >= 1080 ? 5 : 4;
            case SQUARE -> i >= 900 ? i1 : 3;
            case null, default -> margin ? 2 : 3;
        };
    }

    /**
     * The default 72 also covers a null DisplayInfo.
     */
    public static final float getElevation(DisplayInfo r_) {
        return switch (r_ != null ? r_.state : null) {
            case LANDSCAPE -> 104.0F;
            case SQUARE -> 104.0F;
            case PORTRAIT -> 88.0F;
            case null, default -> 72.0F;
        };
    }

    public static void configureActivity(c.m_2 m_, androidx.compose.runtime.internal.ComposableLambda b_) {
        Intrinsics.checkNotNullParameter(m_, "<this>");
        u0_2.L(m_.getWindow(), false);
        d.e_2.a(m_, null, b_);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
