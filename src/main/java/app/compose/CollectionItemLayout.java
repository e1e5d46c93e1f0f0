/*
 * Draws one collection row inside a ConstraintLayout: a close button, a "position/total" counter,
 * a header, and a set of action controls chosen by the ElementType. On each pass that is not
 * skipped, invoke resets the captured ConstraintLayoutScope and creates six references. It then
 * builds constraint lambdas that are stored in the composer's slot table and rebuilt only when
 * their keys change. The ElementType sets the header's bottom margin, through
 * WrapContentConstraint, and decides which of the icon button, language icon and delete button are
 * drawn and which reference each is tied to. The enabled flag decides whether each action receives
 * its callback or null, and whether icons use the accent or the muted color.
 */
package app.compose;

import Aa.ToggleLambda;
import C.ConstraintBlock;
import D0.ActionLambda;
import Da.ConstrainAsBlock;
import L2.LanguageIconKt;
import androidx.compose.material3.TextKt;
import app.ui.common.UiHelpers;
import app.ui3.LocalizedIconButtonKt;
import app.theme.AppTheme;
import app.theme.TypographyKt;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import r6.ClientBridge;
import app.util2.CommonHelpers;

public final class CollectionItemLayout extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Set to Unit on each pass that is not skipped, before the scope is reset and before any
     * reference is created.
     */
    public final androidx.compose.runtime.MutableState manager2;
    /**
     * Scope shared with the enclosing ConstraintLayout; it is reset and reused on every pass
     * instead of being rebuilt.
     */
    public final androidx.constraintlayout.compose.ConstraintLayoutScope constraintBlock;
    /**
     * Changed-flag mask from the enclosing call, packed as three-bit slots; single slots are
     * tested to decide when remembered lambdas are rebuilt, and slices are shifted into the flags
     * of child calls.
     */
    public final int address;
    public final LocalizedStringDictionary dictionary;
    /**
     * Composer captured from the enclosing call; only the changed() checks that key the counter
     * constraints use it, while everything else uses the composer passed to invoke.
     */
    public final androidx.compose.runtime.Composer parentComposer;
    public final int position;
    public final int total;
    /**
     * Selects the header margin and the action controls by ordinal; an ordinal outside 0–4 makes
     * invoke throw.
     */
    public final ElementType elementType;
    public final kotlin.jvm.functions.Function0 headerAction;
    /**
     * When false, the icon, language and delete actions receive null, and the icon and language
     * colors switch to mutedColor.
     */
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 iconAction;
    public final kotlin.jvm.functions.Function0 languageAction;
    public final kotlin.jvm.functions.Function0 deleteAction;
    /**
     * One-argument close callback; the close button itself receives the zero-argument ActionLambda
     * built around it.
     */
    public final kotlin.jvm.functions.Function1 onClose;

    public CollectionItemLayout(androidx.compose.runtime.MutableState mutableState, androidx.constraintlayout.compose.ConstraintLayoutScope scope, ToggleLambda toggleLambda, int flags, LocalizedStringDictionary dictionary, androidx.compose.runtime.Composer parentComposer, int position, int total, ElementType elementType, kotlin.jvm.functions.Function0 headerAction, boolean enabled, kotlin.jvm.functions.Function0 iconAction, kotlin.jvm.functions.Function0 languageAction, kotlin.jvm.functions.Function0 deleteAction, kotlin.jvm.functions.Function1 onClose) {
        super(2);
        this.manager2 = mutableState;
        this.constraintBlock = scope;
        this.address = flags;
        this.dictionary = dictionary;
        this.parentComposer = parentComposer;
        this.position = position;
        this.total = total;
        this.elementType = elementType;
        this.headerAction = headerAction;
        this.enabled = enabled;
        this.iconAction = iconAction;
        this.languageAction = languageAction;
        this.deleteAction = deleteAction;
        this.onClose = onClose;
    }

    /**
     * Returns Unit on both the skip path and the drawing path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Only bits 0, 1 and 3 of the incoming int are kept. A value of 2 combined with
        // composer.getSkipping() skips the whole body through M().
        int changed = ((Number) obj2).intValue() & 0xb;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (changed == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Written before reset() and before any createRef(), so this write happens on every
            // pass that draws.
            this.manager2.setValue(unit);
            androidx.constraintlayout.compose.ConstraintLayoutScope scope = this.constraintBlock;
            // Resetting before the createRef() calls lets the references be handed out again from
            // the start on each pass instead of piling up.
            scope.reset();
            // Every composer.startReplaceableGroup(key) in this method is closed by a matching composer.endReplaceableGroup(). This
            // outer group is closed by the last q(false) before the return, so an early exit
            // inside it would leave groups open.
            composer.startReplaceableGroup(-1415189230);
            androidx.constraintlayout.compose.ConstraintLayoutScope refs = scope;
            // References for the close button, counter, icon button, language icon, delete button and header.
            androidx.constraintlayout.compose.ConstrainedLayoutReference closeRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference counterRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference iconRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference languageRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference deleteRef = refs.createRef();
            androidx.constraintlayout.compose.ConstrainedLayoutReference headerRef = refs.createRef();
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            // The close button uses a shared constraint lambda with no keys, so nothing is
            // remembered for its position.
            androidx.compose.ui.Modifier closeModifier = refs.constrainAs(companion, closeRef, ConstraintLambdas.wrapTopConstraints);
            composer.startReplaceableGroup(-1569660280);
            int flags = this.address;
            // Bits 13–15 form one parameter slot; it equals 16384 only when that slot holds the
            // value 2 (0x4000 >> 13). In that case a new ActionLambda replaces the remembered one
            // even when a slot value already exists.
            boolean closeChanged = (0xe000 & flags) == 16384;
            Object nextSlot = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Remember pattern: I() reads the next slot, androidx.compose.runtime.Composer.Companion.getEmpty() marks it as empty, and c0 stores
            // the new value. Every constraint lambda below follows the same shape.
            if (closeChanged || nextSlot == empty) {
                nextSlot = new ActionLambda(4, onClose);
                composer.updateRememberedValue(nextSlot);
            }
            // onClose is a Function1, but the remembered ActionLambda is cast to Function0 here,
            // so the close button calls the wrapper and not onClose directly.
            kotlin.jvm.functions.Function0 onCloseClick = (kotlin.jvm.functions.Function0) nextSlot;
            composer.endReplaceableGroup();
            AppStringKey stringKey = AppStringKey.COMMON_CLOSE;
            // The close label is looked up from the dictionary with COMMON_CLOSE on every pass;
            // the lookup is not remembered.
            CommonHelpers.renderCloseButton(0, 0L, onCloseClick, composer, closeModifier, dictionary.getString(stringKey));
            composer.startReplaceableGroup(-1569649420);
            androidx.compose.runtime.Composer parent = parentComposer;
            // Uses | rather than || so that every changed() call runs on each pass. Each call
            // compares against and updates a slot, so skipping one would shift the slots read
            // after it. (flags & 0x70) == 32 tests whether the slot in bits 4–6 holds the value 2.
            boolean refsChanged = parent.changed(closeRef) | (flags & 0x70) == 32 | parent.changed(deleteRef);
            boolean counterChanged = parent.changed(iconRef) | refsChanged;
            Object nextSlot2 = composer.rememberedValue();
            ElementType elementType = this.elementType;
            if (counterChanged || nextSlot2 == empty) {
                // The counter's constraints capture closeRef, elementType, deleteRef and iconRef,
                // and are rebuilt when any of the three references or the tested flag slot reports
                // a change.
                nextSlot2 = new ConstraintBlock(closeRef, elementType, deleteRef, iconRef, 5);
                composer.updateRememberedValue(nextSlot2);
            }
            kotlin.jvm.functions.Function1 counterConstraints = (kotlin.jvm.functions.Function1) nextSlot2;
            composer.endReplaceableGroup();
            androidx.compose.ui.Modifier counterModifier = refs.constrainAs(companion, counterRef, counterConstraints);
            // The counter text comes from plain concatenation; for example, position 3 and total
            // 12 give "3/12". It is styled with TypographyKt.tabLabel.
            androidx.compose.material3.TextKt.b(position + "/" + total, counterModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, TypographyKt.tabLabel(composer),
                    composer, 0, 3072, 57340);
            float margin;
            // Header bottom margin by ordinal: PhraseElements uses medium,
            // UserCollectionPhraseElements uses small, and PictureElements,
            // UserCollectionPictureElements and DownloadedItems use large. Each theme read sits in
            // its own replaceable group.
            switch (elementType.ordinal()) {
                case 0: {
                    composer.startReplaceableGroup(-1569619442);
                    AppTheme theme = AppTheme.INSTANCE;
                    margin = AppTheme.getPadding(composer).medium;
                    composer.endReplaceableGroup();
                    break;
                }
                case 1: {
                    composer.startReplaceableGroup(-1569617103);
                    AppTheme theme = AppTheme.INSTANCE;
                    margin = AppTheme.getPadding(composer).large;
                    composer.endReplaceableGroup();
                    break;
                }
                case 2: {
                    composer.startReplaceableGroup(-1569611823);
                    AppTheme theme = AppTheme.INSTANCE;
                    margin = AppTheme.getPadding(composer).small;
                    composer.endReplaceableGroup();
                    break;
                }
                case 3: {
                    composer.startReplaceableGroup(-1569608943);
                    AppTheme theme = AppTheme.INSTANCE;
                    margin = AppTheme.getPadding(composer).large;
                    composer.endReplaceableGroup();
                    break;
                }
                case 4: {
                    composer.startReplaceableGroup(-1569614671);
                    AppTheme theme = AppTheme.INSTANCE;
                    margin = AppTheme.getPadding(composer).large;
                    composer.endReplaceableGroup();
                    break;
                }
                // An unknown ordinal closes its group and then throws NoWhenBranchMatchedException, so any new
                // ElementType constant needs a case here.
                default:
                    composer.startReplaceableGroup(-1569957654);
                    composer.endReplaceableGroup();
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            composer.startReplaceableGroup(-1569604197);
            // Keyed on the float itself, so the WrapContentConstraint is rebuilt only when the
            // padding value changes. For example, going from ordinal 2 (small) to ordinal 1
            // (large) stores a new lambda, while going from 1 to 3 (both large) keeps the old one.
            boolean marginChanged = composer.changed(margin);
            Object nextSlot3 = composer.rememberedValue();
            if (marginChanged || nextSlot3 == empty) {
                nextSlot3 = new WrapContentConstraint(margin);
                composer.updateRememberedValue(nextSlot3);
            }
            kotlin.jvm.functions.Function1 headerConstraints = (kotlin.jvm.functions.Function1) nextSlot3;
            composer.endReplaceableGroup();
            androidx.compose.ui.Modifier headerModifier = refs.constrainAs(companion, headerRef, headerConstraints);
            // Moves bits 1–3 of flags up to bits 4–6; for example, flags 4 (0b100) becomes 32. The
            // same value is passed to the header, icon, language and delete calls.
            int dictionaryFlags = flags << 3 & 0x70;
            // Also moves bits 25–27 of flags down to bits 7–9 for the header only; for example,
            // 1<<26 shifted right by 18 is 256, which survives the 0x380 mask.
            ClientBridge.renderItemHeader(headerModifier, dictionary, headerAction, 0L, composer, dictionaryFlags | flags >> 18 & 0x380);
            boolean enabled = this.enabled;
            // Controls by ordinal: 0 and 1 draw the icon button and the language icon; 2 and 3
            // draw the icon button, the delete button and the language icon; 4 draws only the
            // delete button.
            switch (elementType.ordinal()) {
                case 0:
                case 1: {
                    composer.startReplaceableGroup(-1412483427);
                    composer.startReplaceableGroup(-1569579715);
                    boolean languageChanged = composer.changed(languageRef);
                    Object iconSlot = composer.rememberedValue();
                    if (languageChanged || iconSlot == empty) {
                        // The icon button's ConstrainAsBlock captures languageRef, and the
                        // language icon's captures headerRef, so in this branch the icon is tied
                        // to the language icon, which is tied to the header.
                        iconSlot = new ConstrainAsBlock(languageRef, 14);
                        composer.updateRememberedValue(iconSlot);
                    }
                    kotlin.jvm.functions.Function1 iconConstraints = (kotlin.jvm.functions.Function1) iconSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier iconModifier = refs.constrainAs(companion, iconRef, iconConstraints);
                    // A disabled row passes null as the click action; every control below follows
                    // the same rule.
                    kotlin.jvm.functions.Function0 onIconClick = enabled ? iconAction : null;
                    long iconColor;
                    if (enabled) {
                        composer.startReplaceableGroup(-1411666112);
                        AppTheme theme = AppTheme.INSTANCE;
                        iconColor = AppTheme.getColors(composer).accentColor;
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1411572833);
                        AppTheme theme = AppTheme.INSTANCE;
                        iconColor = AppTheme.getColors(composer).mutedColor;
                        composer.endReplaceableGroup();
                    }
                    LocalizedIconButtonKt.LocalizedIconButton(iconModifier, dictionary, onIconClick, iconColor, composer, dictionaryFlags, 0);
                    composer.startReplaceableGroup(-1569546298);
                    boolean headerChanged = composer.changed(headerRef);
                    Object languageSlot = composer.rememberedValue();
                    if (headerChanged || languageSlot == empty) {
                        // Rebuilt only when headerRef changes between passes.
                        languageSlot = new ConstrainAsBlock(headerRef, 15);
                        composer.updateRememberedValue(languageSlot);
                    }
                    kotlin.jvm.functions.Function1 languageConstraints = (kotlin.jvm.functions.Function1) languageSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier languageModifier = refs.constrainAs(companion, languageRef, languageConstraints);
                    kotlin.jvm.functions.Function0 onLanguageClick = enabled ? languageAction : null;
                    long languageColor;
                    if (enabled) {
                        composer.startReplaceableGroup(-1410731648);
                        AppTheme theme = AppTheme.INSTANCE;
                        languageColor = AppTheme.getColors(composer).accentColor;
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1410638369);
                        AppTheme theme = AppTheme.INSTANCE;
                        languageColor = AppTheme.getColors(composer).mutedColor;
                        composer.endReplaceableGroup();
                    }
                    LanguageIconKt.showLanguageIcon(languageModifier, dictionary, onLanguageClick, languageColor, composer, dictionaryFlags, 0);
                    composer.endReplaceableGroup();
                    break;
                }
                case 2:
                case 3: {
                    // In this branch the chain is icon button to deleteRef, delete button to
                    // languageRef, and language icon to headerRef, each through a ConstrainAsBlock
                    // that captures the next reference.
                    composer.startReplaceableGroup(-1409541744);
                    composer.startReplaceableGroup(-1569485437);
                    boolean deleteChanged = composer.changed(deleteRef);
                    Object iconSlot = composer.rememberedValue();
                    if (deleteChanged || iconSlot == empty) {
                        iconSlot = new ConstrainAsBlock(deleteRef, 17);
                        composer.updateRememberedValue(iconSlot);
                    }
                    kotlin.jvm.functions.Function1 iconConstraints = (kotlin.jvm.functions.Function1) iconSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier iconModifier = refs.constrainAs(companion, iconRef, iconConstraints);
                    kotlin.jvm.functions.Function0 onIconClick = enabled ? iconAction : null;
                    long iconColor;
                    if (enabled) {
                        composer.startReplaceableGroup(-1408832960);
                        AppTheme theme = AppTheme.INSTANCE;
                        iconColor = AppTheme.getColors(composer).accentColor;
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1408739681);
                        AppTheme theme = AppTheme.INSTANCE;
                        iconColor = AppTheme.getColors(composer).mutedColor;
                        composer.endReplaceableGroup();
                    }
                    LocalizedIconButtonKt.LocalizedIconButton(iconModifier, dictionary, onIconClick, iconColor, composer, dictionaryFlags, 0);
                    composer.startReplaceableGroup(-1569454435);
                    boolean languageChanged = composer.changed(languageRef);
                    Object deleteSlot = composer.rememberedValue();
                    if (languageChanged || deleteSlot == empty) {
                        deleteSlot = new ConstrainAsBlock(languageRef, 18);
                        composer.updateRememberedValue(deleteSlot);
                    }
                    kotlin.jvm.functions.Function1 deleteConstraints = (kotlin.jvm.functions.Function1) deleteSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier deleteModifier = refs.constrainAs(companion, deleteRef, deleteConstraints);
                    kotlin.jvm.functions.Function0 onDeleteClick = enabled ? deleteAction : null;
                    // DeleteButton is given 0L as its color in every branch, so only its click,
                    // not its color, follows enabled.
                    UiHelpers.DeleteButton(deleteModifier, dictionary, onDeleteClick, 0L, composer, dictionaryFlags);
                    composer.startReplaceableGroup(-1569432154);
                    boolean headerChanged = composer.changed(headerRef);
                    Object languageSlot = composer.rememberedValue();
                    if (headerChanged || languageSlot == empty) {
                        languageSlot = new ConstrainAsBlock(headerRef, 13);
                        composer.updateRememberedValue(languageSlot);
                    }
                    kotlin.jvm.functions.Function1 languageConstraints = (kotlin.jvm.functions.Function1) languageSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier languageModifier = refs.constrainAs(companion, languageRef, languageConstraints);
                    kotlin.jvm.functions.Function0 onLanguageClick = enabled ? languageAction : null;
                    long languageColor;
                    if (enabled) {
                        composer.startReplaceableGroup(-1407193184);
                        AppTheme theme = AppTheme.INSTANCE;
                        languageColor = AppTheme.getColors(composer).accentColor;
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-1407099905);
                        AppTheme theme = AppTheme.INSTANCE;
                        languageColor = AppTheme.getColors(composer).mutedColor;
                        composer.endReplaceableGroup();
                    }
                    LanguageIconKt.showLanguageIcon(languageModifier, dictionary, onLanguageClick, languageColor, composer, dictionaryFlags, 0);
                    composer.endReplaceableGroup();
                    break;
                }
                case 4: {
                    // DownloadedItems draws only the delete button, tied to headerRef; iconRef and
                    // languageRef are created but receive no modifier in this branch.
                    composer.startReplaceableGroup(-1410453702);
                    composer.startReplaceableGroup(-1569513818);
                    boolean headerChanged = composer.changed(headerRef);
                    Object deleteSlot = composer.rememberedValue();
                    if (headerChanged || deleteSlot == empty) {
                        deleteSlot = new ConstrainAsBlock(headerRef, 16);
                        composer.updateRememberedValue(deleteSlot);
                    }
                    kotlin.jvm.functions.Function1 deleteConstraints = (kotlin.jvm.functions.Function1) deleteSlot;
                    composer.endReplaceableGroup();
                    androidx.compose.ui.Modifier deleteModifier = refs.constrainAs(companion, deleteRef, deleteConstraints);
                    kotlin.jvm.functions.Function0 onDeleteClick = enabled ? deleteAction : null;
                    UiHelpers.DeleteButton(deleteModifier, dictionary, onDeleteClick, 0L, composer, dictionaryFlags);
                    composer.endReplaceableGroup();
                    break;
                }
                // This default draws nothing and does not throw, unlike the margin switch; an
                // ordinal outside 0–4 has already thrown there before reaching this point.
                default:
                    composer.startReplaceableGroup(-1406971720);
                    composer.endReplaceableGroup();
                    break;
            }
            // Closes the group opened just after reset(); the skip path opens no groups at all.
            composer.endReplaceableGroup();
        }
        return unit;
    }
}
