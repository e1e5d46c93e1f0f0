/*
 * Implements one two-argument function, taking a Composer and an int, whose invoke dispatches on
 * caseIndex to one of twelve numbered composable bodies or a default one. Each constructor fixes
 * or accepts the case and stores up to four captured values in the untyped slots first to fourth,
 * plus a changed-flags int; which slot holds what differs by constructor, and invoke casts each
 * slot back to the type its case expects. Every body except case 9 calls another composable with
 * changedFlags having bit 0 forced on and passed through updateChangedFlags, as Compose restart
 * lambdas do. Case 9 emits its own layout: a constrained column with a title and optional status
 * text, plus a Check Now button.
 */
package app.ui;

import app.animation.AnimatedItemKt;
import app.animation.AnimationScope;
import app.blocks.ConstrainBlockLambda;
import app.buttons.ButtonsKt;
import app.compat.CompositeKeyHelper;
import app.constraintlayout.ConstrainedLayoutReference;
import app.constraintlayout.ConstraintScope;
import app.core.Function;
import kotlin.Unit;
import app.coroutines.WindowSettings;
import app.details.DetailScreenKt;
import app.downloads.LocalizedStringDictionary;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.lambdas.ComposableLambda;
import androidx.compose.foundation.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.lists.ContentListKt;
import app.material.ColorScheme;
import app.material.MaterialThemeKt;
import app.material.Shapes;
import app.material.TextKt;
import app.theme.Typography;
import app.model.DetailModel;
import androidx.compose.ui.Alignment;
import app.modifier.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import app.modifier.ModifierCompanion;
import app.navigation.RouteScreenKt;
import app.navigation.RouteScreenState;
import app.node.NodeFactory;
import app.node.NodeUpdater;
import app.node.UiNode;
import app.node.UiNodeCompanion;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import app.runtime.ComposerCompanion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.screens.ScreenSectionsKt;
import app.sections.SectionState;
import app.settings.LanguageSelection;
import app.settings.ReadySettingsState;
import app.settings.SettingsLambdas;
import app.theme.TypographyKt;
import kotlinx.collections.immutable.ImmutableList;

import java.io.Serializable;

/**
 * Composable lambda shared by several screens; the body that runs is chosen by {@code caseIndex}.
 */
public final class ContentUpdatesLambda extends Lambda implements Function2 {
    /**
     * Any value outside 0 to 11 runs the default branch of invoke.
     */
    public final int caseIndex;
    /**
     * The slots are untyped; what each holds must match the casts of the case chosen by caseIndex,
     * or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Most cases forward this with bit 0 set; case 9 instead shifts it to build the flags for its
     * button.
     */
    public final int changedFlags;

    /**
     * The caller supplies the case, and the slots are filled in argument order, so the argument
     * types must match that case's casts.
     */
    public ContentUpdatesLambda(Object obj, Object obj2, Object obj3, Function function, int i, int i2) {
        super(2);
        this.caseIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = function;
        this.changedFlags = i;
    }

    /**
     * Builds case 9: first is the state written at the start of each run, second the constraint
     * scope, third the button's click callback and fourth the settings state whose statusText is
     * shown.
     */
    public ContentUpdatesLambda(MutableState mutableState, app.constraintlayout.ConstraintScope constraintScope, ToggleLambda toggleLambda, Function0 function0, int i, ReadySettingsState readySettingsState) {
        super(2);
        this.caseIndex = 9;
        this.first = mutableState;
        this.second = constraintScope;
        this.third = function0;
        this.changedFlags = i;
        this.fourth = readySettingsState;
    }

    /**
     * Builds case 0; the Function1 is cast to Lambda, so a callback that is not a Lambda subclass
     * throws here.
     */
    public ContentUpdatesLambda(WindowSettings windowSettings, ImmutableList dateRange, Function1 function1, LocalizedStringDictionary localizedStringDictionary, int i) {
        super(2);
        this.caseIndex = 0;
        this.first = windowSettings;
        this.second = dateRange;
        this.third = (Lambda) function1;
        this.fourth = localizedStringDictionary;
        this.changedFlags = i;
    }

    /**
     * Builds case 11; both callbacks are cast to Lambda, so each must be a Lambda subclass.
     */
    public ContentUpdatesLambda(WindowSettings windowSettings, DetailModel detailModel, Function0 function0, Function2 function2, int i) {
        super(2);
        this.caseIndex = 11;
        this.first = windowSettings;
        this.second = detailModel;
        this.third = (Lambda) function0;
        this.fourth = (Lambda) function2;
        this.changedFlags = i;
    }

    /**
     * Builds case 2; slots are assigned out of argument order, but first ends up holding the
     * window settings, as case 2 reads it.
     */
    public ContentUpdatesLambda(ImmutableList dateRange, ContentAction contentAction, LocalizedStringDictionary localizedStringDictionary, WindowSettings windowSettings, int i) {
        super(2);
        this.caseIndex = 2;
        this.second = dateRange;
        this.third = contentAction;
        this.fourth = localizedStringDictionary;
        this.first = windowSettings;
        this.changedFlags = i;
    }

    /**
     * Builds case 10, with the dictionary in fourth, the language item in second and the selection
     * in third.
     */
    public ContentUpdatesLambda(Modifier modifier, LocalizedStringDictionary localizedStringDictionary, app.content2.LanguageItem languageItem, LanguageSelection languageSelection, int i) {
        super(2);
        this.caseIndex = 10;
        this.first = modifier;
        this.fourth = localizedStringDictionary;
        this.second = languageItem;
        this.third = languageSelection;
        this.changedFlags = i;
    }

    /**
     * Fills first to third in argument order with the dictionary in fourth, matching cases such as
     * case 1, which reads first as a String and fourth as the dictionary.
     */
    public ContentUpdatesLambda(LocalizedStringDictionary localizedStringDictionary, Serializable serializable, Object obj, Function function, int i, int i2) {
        super(2);
        this.caseIndex = i2;
        this.fourth = localizedStringDictionary;
        this.first = serializable;
        this.second = obj;
        this.third = function;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the incoming changed int; each branch returns
        // Unit.INSTANCE.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is not used here; only changedFlags drives the call, for
                // example 6 becomes 7 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Lambda function1 = (Lambda) this.third;
                WindowSettings windowSettings = (WindowSettings) this.first;
                ImmutableList dateRange = (ImmutableList) this.second;
                LocalizedStringDictionary localizedStringDictionary = (LocalizedStringDictionary) this.fourth;
                // Arguments go out in slot order first, second, third, fourth.
                android.support.v4.media.session.b_2.b(windowSettings, dateRange, (Function1) function1, localizedStringDictionary, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function12 = (Function1) this.third;
                ImmutableList dateRange2 = (ImmutableList) this.second;
                LocalizedStringDictionary localizedStringDictionary2 = (LocalizedStringDictionary) this.fourth;
                String str = (String) this.first;
                // Argument order differs from slot order: the dictionary in fourth goes first,
                // then the String in first, the list and the callback.
                com.bumptech.glide.c_2.q(localizedStringDictionary2, str, dateRange2, (Function1) function12, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ContentAction contentAction = (ContentAction) this.third;
                ImmutableList dateRange3 = (ImmutableList) this.second;
                LocalizedStringDictionary localizedStringDictionary3 = (LocalizedStringDictionary) this.fourth;
                WindowSettings windowSettings2 = (WindowSettings) this.first;
                // The list in second leads and the window settings in first come last, reversing
                // their slot order.
                com.bumptech.glide.c_2.u(dateRange3, contentAction, localizedStringDictionary3, windowSettings2, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Slots pass straight through in order; fourth must be the screen's content
                // function.
                RouteScreenKt.routeScreen((app.screens.ScreenRoute) this.first, (Modifier) this.second, (RouteScreenState) this.third, (Function2) this.fourth, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function13 = (Function1) this.third;
                ImmutableList dateRange4 = (ImmutableList) this.second;
                Function2 function2 = (Function2) this.fourth;
                // Passes first to fourth in order to the list composable.
                ContentListKt.contentList((WindowSettings) this.first, dateRange4, (Function1) function13, (Function2) function2, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String str3 = (String) this.third;
                ImmutableList dateRange5 = (ImmutableList) this.second;
                Function1 function15 = (Function1) this.fourth;
                // The String title in third is passed after the list, in slot order.
                ScreenSectionsKt.titledSection((WindowSettings) this.first, dateRange5, str3, (Function1) function15, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 function16 = (Function1) this.third;
                ImmutableList dateRange6 = (ImmutableList) this.second;
                Function1 function17 = (Function1) this.fourth;
                // first must be a Modifier here and both third and fourth one-argument callbacks.
                com.bumptech.glide.d_2.g((Modifier) this.first, dateRange6, (Function1) function16, (Function1) function17, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // fourth must be a ComposableLambda, not merely any Function2, or the cast throws.
                MaterialThemeKt.materialTheme((ColorScheme) this.first, (Shapes) this.second, (Typography) this.third, (ComposableLambda) this.fourth, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SectionState sectionState = (SectionState) this.second;
                SectionState sectionState2 = (SectionState) this.third;
                // The dictionary in fourth leads, followed by the three section states from first,
                // second and third.
                ScreenSectionsKt.panelSection((LocalizedStringDictionary) this.fourth, (SectionState) this.first, sectionState, sectionState2, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                // Used only for the skip test below: for example intValue 2 while the composer is
                // skipping jumps to the group end, while 3 or 10 always runs the body.
                int intValue = ((Number) obj2).intValue();
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((intValue & 11) != 2 || !composer10.getSkipping()) {
                    ((MutableState) this.first).setValue(Unit.INSTANCE);
                    ConstraintScope constraintScope = (ConstraintScope) this.second;
                    constraintScope.getClass();
                    // The scope is reset before its child scope hands out the two references
                    // below, keeping that order on every run.
                    constraintScope.reset();
                    // Closed after the button, near the end of this branch; the skipping branch
                    // opens no group.
                    composer10.startReplaceableGroup(-551003133);
                    app.constraintlayout.ConstraintScope childScope = (app.constraintlayout.ConstraintScope) constraintScope.getScopeHolder().value;
                    ConstrainedLayoutReference columnReference = childScope.createRef();
                    ConstrainedLayoutReference buttonReference = childScope.createRef();
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    composer10.startReplaceableGroup(-1403243543);
                    // The constraint block is rebuilt only when buttonReference changed or nothing
                    // is remembered yet, so the column's constraints keep their identity across
                    // recompositions.
                    boolean changed = composer10.changed(buttonReference);
                    Object remembered = composer10.rememberedValue();
                    if (changed || remembered == ComposerCompanion.EMPTY) {
                        remembered = new ConstrainBlockLambda(buttonReference, 11);
                        composer10.updateRememberedValue(remembered);
                    }
                    Function1 function18 = (Function1) remembered;
                    composer10.endReplaceableGroup();
                    Modifier columnModifier = app.constraintlayout.ConstraintScope.constrainAs(modifierCompanion, columnReference, function18);
                    // The column stacks its children from the top and aligns them to the start.
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composer10, 0);
                    int i = composer10.compoundKeyHash;
                    CompositionLocalMap localMap = composer10.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer10, columnModifier);
                    UiNode.COMPANION.getClass();
                    NodeFactory nodeFactory = UiNodeCompanion.CONSTRUCTOR;
                    // A node is created on the first insertion and reused afterwards; measure
                    // policy, locals, key hash and modifier are then applied before the children,
                    // and endNode closes it after the status text.
                    composer10.startReusableNode();
                    if (composer10.inserting) {
                        composer10.createNode(nodeFactory);
                    } else {
                        composer10.useNode();
                    }
                    ComposerKt.applyUpdate(UiNodeCompanion.SET_MEASURE_POLICY, composer10, measurePolicy);
                    ComposerKt.applyUpdate(UiNodeCompanion.SET_LOCAL_MAP, composer10, localMap);
                    NodeUpdater keyHashUpdater = UiNodeCompanion.SET_KEY_HASH;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current compoundKeyHash.
                    if (composer10.inserting || !Intrinsics.areEqual(composer10.rememberedValue(), Integer.valueOf(i))) {
                        CompositeKeyHelper.updateKeyHash(i, composer10, i, keyHashUpdater);
                    }
                    ComposerKt.applyUpdate(UiNodeCompanion.SET_MODIFIER, composer10, materializedModifier);
                    // The title is a fixed literal, not looked up in a localized dictionary.
                    TextKt.text("Content Updates", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TypographyKt.titleStyle(composer10), composer10, 6, 3072, 57342);
                    composer10.startReplaceableGroup(-23211290);
                    // Wrapped in its own replaceable group, so the group structure stays the same
                    // whether or not statusText is null.
                    String str2 = ((ReadySettingsState) this.fourth).statusText;
                    if (str2 != null) {
                        TextKt.text(str2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypographyKt.bodyStyle(composer10), composer10, 0, 0, 65534);
                    }
                    composer10.endReplaceableGroup();
                    composer10.endNode();
                    // The button sits outside the column node and is placed with the shared
                    // checkNowConstraints block.
                    Modifier buttonModifier = app.constraintlayout.ConstraintScope.constrainAs(modifierCompanion, buttonReference, SettingsLambdas.checkNowConstraints);
                    int i2 = this.changedFlags;
                    // Moves bits 10 to 12 of changedFlags down to bits 7 to 9; for example
                    // changedFlags 1024 gives 1024 >> 3 = 128 and 128 & 896 = 128.
                    int i3 = (i2 >> 3) & 896;
                    // The click callback comes from the third slot; 48 is ORed in beside the
                    // shifted bits for the literal label.
                    ButtonsKt.textButton(buttonModifier, "Check Now", (Function0) this.third, false, composer10, 48 | i3, 8);
                    composer10.endReplaceableGroup();
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LanguageSelection languageSelection = (LanguageSelection) this.third;
                // The modifier from first leads, then the dictionary from fourth, the language
                // item from second and the selection from third.
                com.bumptech.glide.d_2.b((Modifier) this.first, (LocalizedStringDictionary) this.fourth, (app.content2.LanguageItem) this.second, languageSelection, composer11, updateChangedFlags10);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Lambda function02 = (Lambda) this.third;
                Lambda lambda = (Lambda) this.fourth;
                // The two Lambda slots are cast back to the callback types the detail screen
                // expects.
                DetailScreenKt.detailScreen((WindowSettings) this.first, (DetailModel) this.second, (Function0) function02, (Function2) lambda, composer12, updateChangedFlags11);
                return Unit.INSTANCE;
            default:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PanelContent panelContent = (PanelContent) this.fourth;
                // Reached by any caseIndex not listed above: first is the animation scope, second
                // a callback, third the modifier and fourth the panel content.
                AnimatedItemKt.animatedItem((AnimationScope) this.first, (Function0) this.second, (Modifier) this.third, panelContent, composer13, updateChangedFlags12);
                return Unit.INSTANCE;
        }
    }
}
