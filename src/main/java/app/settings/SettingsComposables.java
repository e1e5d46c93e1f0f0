/*
 * Holds three composable bodies selected by index, and each of the three constructors fixes one
 * index. The shared fields mean different things per case. Cases 0 and 1 reset a
 * ConstraintLayoutScope and place two references on every non-skipped pass. Case 0 lays out a text
 * label and a Switch. Case 1 places a fixed-size box holding a download status icon next to a size
 * label. Case 2 forwards its fields to UiHelpers.LanguageItemRow. Every case derives its callee
 * flags from the changed int by shifting and masking.
 */
package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.material.SwitchKt;
import androidx.compose.material3.TextKt;
import app.compose.ConstraintLambdas;
import app.content2.LanguageItem;
import app.dimens.Spacing;
import app.downloads.LocalizedStringDictionary;
import app.onboarding.ConstrainAsBlock;
import app.theme.TypographyKt;
import app.ui.CallbackWrapperLambda;
import app.ui.ToggleLambda;
import app.ui3.UiHelpers;
import kotlin.Unit;

public final class SettingsComposables extends Lambda implements Function2 {
    public final int index;
    /**
     * For index 0 and 1 this is a MutableState that receives Unit on each pass that is not
     * skipped. For index 2 it is a Modifier.
     */
    public final Object value;
    /**
     * For index 0 and 1 this is the ConstraintLayoutScope. For index 2 it is the
     * LocalizedStringDictionary.
     */
    public final Object holder;
    /**
     * A String label for index 0, and a LanguageItem for index 1 and 2.
     */
    public final Comparable label;
    /**
     * Changed flags from the enclosing composable, which each case shifts and masks before passing
     * them on.
     */
    public final int changed;
    /**
     * For index 0 this is the Switch checked state. For index 1 it goes to DownloadStatusIcon and
     * the size call. For index 2 it goes to LanguageItemRow.
     */
    public final boolean enabled;
    /**
     * The checked-change Function1 for index 0, a LocalizedStringDictionary for index 1 and a
     * LanguageItemLaunchHandler for index 2.
     */
    public final Object extra;

    /**
     * Builds the index 0 variant, which renders the text-and-switch row.
     */
    public SettingsComposables(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope scope, ToggleLambda toggleLambda, String str, int i, boolean z1, Function1 function1) {
        super(2);
        this.index = 0;
        this.value = mutableState;
        this.holder = scope;
        this.label = str;
        this.changed = i;
        this.enabled = z1;
        this.extra = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Only bits 0, 1 and 3 survive the mask. For example, 6 & 0xb = 2 allows skipping,
                // while 3 & 0xb = 3 does not.
                int intValue = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                // When the masked flags equal 2 and composer.getSkipping() holds, only composer.skipToGroupEnd() runs and
                // nothing below is emitted.
                if (intValue == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((androidx.compose.runtime.MutableState) this.value).setValue(unit);
                    androidx.constraintlayout.compose.ConstraintLayoutScope scope = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.holder;
                    // The state write and this reset both happen before any createRef call, so the
                    // references handed out belong to this pass.
                    scope.reset();
                    composer.startReplaceableGroup(-1411313895);
                    androidx.constraintlayout.compose.ConstraintLayoutScope inner = scope;
                    // References are created in order: group positions the text and group2
                    // positions the switch.
                    androidx.constraintlayout.compose.ConstrainedLayoutReference group = inner.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference group2 = inner.createRef();
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    composer.startReplaceableGroup(785762706);
                    // The text's constraint block depends on group2, so it is rebuilt only when
                    // group2 changes or nothing has been remembered yet.
                    boolean refChanged = composer.changed(group2);
                    Object ref = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (refChanged || ref == empty) {
                        ref = new ConstrainAsBlock(group2, 9);
                        composer.updateRememberedValue(ref);
                    }
                    Function1 body = (Function1) ref;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier textModifier = inner.constrainAs(modifier, group, body);
                    androidx.compose.ui.text.TextStyle inner2 = TypographyKt.plain(composer);
                    int changedFlags = this.changed;
                    // changedFlags & 0xe keeps bits 1 to 3 for the text call; for example, changed
                    // 0x386 gives 0x6.
                    androidx.compose.material3.TextKt.b((String) this.label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, inner2,
                            composer, changedFlags & 0xe, 3072, 57340);
                    composer.startReplaceableGroup(785775775);
                    // The wrapper is rebuilt when bits 7 to 9 of changed equal 256 or when nothing
                    // is remembered. For example, 0x106 yields 1, while 0x206 yields 0.
                    int callbackChanged = (changedFlags & 0x380) == 256 ? 1 : 0;
                    Object ref2 = composer.rememberedValue();
                    if (callbackChanged != 0 || ref2 == empty) {
                        ref2 = new CallbackWrapperLambda(4, (Function1) this.extra);
                        composer.updateRememberedValue(ref2);
                    }
                    Function1 onCheckedChange = (Function1) ref2;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier switchModifier = inner.constrainAs(modifier, group2, LessonCardState.SWITCH_CONSTRAINTS);
                    // changedFlags >> 3 & 0xe moves bits 4 to 6 down to bits 1 to 3; for example,
                    // 0x30 becomes 0x6.
                    SwitchKt.Switch(this.enabled, onCheckedChange, switchModifier, false, null, null, composer, changedFlags >> 3 & 0xe, 56);
                    // This closes the outer group. Each of the three start calls in this branch
                    // has a matching end before the branch returns.
                    composer.endReplaceableGroup();
                }
                return unit;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue() & 0xb;
                Unit unit = Unit.INSTANCE;
                // Same skip rule as case 0.
                if (intValue == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ((androidx.compose.runtime.MutableState) this.value).setValue(unit);
                    androidx.constraintlayout.compose.ConstraintLayoutScope scope = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.holder;
                    scope.reset();
                    composer.startReplaceableGroup(-1470565279);
                    androidx.constraintlayout.compose.ConstraintLayoutScope inner = scope;
                    androidx.constraintlayout.compose.ConstrainedLayoutReference group = inner.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference group2 = inner.createRef();
                    androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
                    // The box is a square of Spacing.standard on each side, constrained to group
                    // at the bottom end.
                    float padding = Spacing.standard;
                    androidx.compose.ui.Modifier boxModifier = inner.constrainAs(app.compose.ComposeInterop.size(modifier, padding, padding), group, ConstraintLambdas.wrapBottomEndConstraints);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                    int hashCode = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materializedModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, boxModifier);
                    kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // The node is opened, then its measure policy, composition locals, key hash
                    // and modifier are set, then the icon is emitted as its content, and endNode
                    // closes it.
                    composer.startReusableNode();
                    // On first composition the node is created, and on later passes the existing
                    // node is reused.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    app.compose.ComposeInterop.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current hash.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(hashCode))) {
                        app.compose.ComposeInterop.setKeyHash(composer, hashCode, setCompositeKeyHash);
                    }
                    app.compose.ComposeInterop.set(composer, materializedModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    int changedFlags = this.changed;
                    // changedFlags >> 3 & 0x7e forwards bits 4 to 9 as bits 1 to 6; for example,
                    // 0x1f0 becomes 0x3e.
                    UiHelpers.DownloadStatusIcon((LocalizedStringDictionary) this.extra, this.enabled, composer, changedFlags >> 3 & 0x7e);
                    composer.endNode();
                    // changedFlags << 3 & 0x1c00 lifts bits 7 to 9 to bits 10 to 12; for example,
                    // 0x380 becomes 0x1c00. This call is placed on group2 with the centre
                    // constraints.
                    android.support.v4.media.session.b_2.d(3, changedFlags << 3 & 0x1c00, composer, inner.constrainAs(modifier, group2, ConstraintLambdas.wrapCenterConstraints),
                            ((LanguageItem) this.label).availableSizeMBsFormatted, this.enabled);
                    composer.endReplaceableGroup();
                }
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of changed is forced on before it is handed to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. The incoming int
                // is read and then ignored.
                int changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LanguageItemLaunchHandler launchHandler = (LanguageItemLaunchHandler) this.extra;
                LocalizedStringDictionary strings = (LocalizedStringDictionary) this.holder;
                boolean isEnabled = this.enabled;
                // The recomputed flags go last, after the fields the constructor stored.
                UiHelpers.LanguageItemRow((androidx.compose.ui.Modifier) this.value, strings, isEnabled, (LanguageItem) this.label, launchHandler, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the index 1 variant. Its argument order differs from the first constructor, with the
     * boolean before the int and a dictionary as the last argument.
     */
    public SettingsComposables(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope scope, ToggleLambda toggleLambda, LanguageItem languageItem, boolean z1, int i, LocalizedStringDictionary localizedStringDictionary) {
        super(2);
        this.index = 1;
        this.value = mutableState;
        this.holder = scope;
        this.label = languageItem;
        this.enabled = z1;
        this.changed = i;
        this.extra = localizedStringDictionary;
    }

    /**
     * Builds the index 2 variant. It takes no state or scope, since case 2 only forwards its
     * fields to LanguageItemRow.
     */
    public SettingsComposables(androidx.compose.ui.Modifier modifier, LocalizedStringDictionary localizedStringDictionary, boolean z1, LanguageItem languageItem, LanguageItemLaunchHandler languageItemLaunchHandler, int i) {
        super(2);
        this.index = 2;
        this.value = modifier;
        this.holder = localizedStringDictionary;
        this.enabled = z1;
        this.label = languageItem;
        this.extra = languageItemLaunchHandler;
        this.changed = i;
    }
}
