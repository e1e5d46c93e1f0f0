/*
 * Packs up to five captured values and a changed-bits integer into one two-argument lambda, and on
 * invoke renders the composable that kind selects. Each typed constructor fixes kind and writes
 * its arguments into the shared slots first, second, third, label and extra in the order that
 * kind's invoke case casts them back. The two general constructors take kind from the caller. Most
 * cases set bit 0 on the stored changed bits, pass them through S.ChangedFlags.update and make one
 * composable call, while cases 6 and 8 lay out texts inside a constraint scope directly.
 */
package app.ui;

import material.TypographyLocal;
import material.TextViews;
import material.TypeScale;

import android.net.Uri;

/**
 * Two-argument composable lambda; {@code kind} selects which composable it renders
 * with the captured values.
 */
public final class ComposeLambda2 extends kotlin.jvm.internal.Lambda implements callbacks.Callback2 {
    /**
     * Selects the branch of invoke: 0 to 15 each have their own case, and any other value falls to
     * the default list row.
     */
    public final int kind;
    /**
     * Shared slot whose type depends on kind; invoke casts it back per case, for instance to
     * model.Model in case 0 or to a MutableState in cases 6 and 8.
     */
    public final Object first;
    public final Object second;
    /**
     * Shared slot that several typed constructors fill by casting a callback to
     * kotlin.jvm.internal.Lambda; kind 2 stores a Float here instead.
     */
    public final Object third;
    /**
     * Shared slot, a String in many cases, but kind 12 stores a text.Style here and kind 15 a
     * config.ConfigEntry.
     */
    public final Object label;
    /**
     * Changed bits captured from the caller; cases 6 and 8 shift and mask them for each child
     * call, and the other cases pass them through S.ChangedFlags.update.
     */
    public final int changed;
    /**
     * Shared slot that holds a Uri for kind 2 and a callback for kinds 14 and 15.
     */
    public final Object extra;
    /**
     * Kind 0. The five objects go into shared slots whose meaning depends on kind. Invoke casts
     * each slot back, so the slot order here must match that case. third is cast to kotlin.jvm.internal.Lambda, and
     * the cast throws ClassCastException if the callback is not one.
     */
    public ComposeLambda2(model.Model first, graphics.VectorIcon second, String label, String extra, callbacks.Callback1 third, int changed) {
        super(2);
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.label = label;
        this.extra = extra;
        this.third = (kotlin.jvm.internal.Lambda) third;
        this.changed = changed;
    }

    /**
     * General constructor with a caller-chosen kind and third typed as core.FunctionMarker; the
     * kind must name a case whose casts fit these slots, or invoke throws ClassCastException on a
     * non-null slot.
     */
    public ComposeLambda2(String label, String extra, Object first, Object second, core.FunctionMarker third, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.label = label;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Kind 2: the Uri goes into extra and the Float into third, the order in which imageRow reads
     * them back.
     */
    public ComposeLambda2(ui.Decoration first, media.PictureProvider second, Uri extra, String label, Float third, int changed) {
        super(2);
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.label = label;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Kind 7: two option and callback pairs, read back as first with second and extra with third
     * for choiceRow.
     */
    public ComposeLambda2(String label, parts.ChoiceOption first, callbacks.Callback1 second, parts.ChoiceOption extra, callbacks.Callback1 third, int changed) {
        super(2);
        this.kind = 7;
        this.label = label;
        this.first = first;
        this.second = second;
        this.extra = extra;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Kind 6: first, second and third are the state, scope and ConfigValues that the three-text
     * layout reads, and label and extra are the second and third texts.
     */
    public ComposeLambda2(androidx.compose.runtime.MutableState first, constraint.ConstraintScope second, ScreenState state, config.ConfigValues third, String label, int changed, String extra) {
        super(2);
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;
        this.changed = changed;
        this.extra = extra;
    }

    /**
     * Kind 8: the Callback0 must also be a kotlin.jvm.internal.Lambda for the cast here, and
     * invoke casts it back to Callback0 for the button.
     */
    public ComposeLambda2(androidx.compose.runtime.MutableState first, constraint.ConstraintScope second, ScreenState state, String label, int changed, String extra, callbacks.Callback0 third) {
        super(2);
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.label = label;
        this.changed = changed;
        this.extra = extra;
        this.third = (kotlin.jvm.internal.Lambda) third;
    }

    /**
     * Kind 14: both callbacks are cast to kotlin.jvm.internal.Lambda on the way in and back to
     * their callback types in invoke.
     */
    public ComposeLambda2(media.PictureProvider first, config.ConfigValues second, String label, callbacks.Callback0 third, callbacks.Callback1 extra, int changed) {
        super(2);
        this.kind = 14;
        this.first = first;
        this.second = second;
        this.label = label;
        this.third = (kotlin.jvm.internal.Lambda) third;
        this.extra = (kotlin.jvm.internal.Lambda) extra;
        this.changed = changed;
    }

    /**
     * Kind 15: only third is cast to kotlin.jvm.internal.Lambda; extra keeps the callback as
     * passed.
     */
    public ComposeLambda2(ui.Decoration first, entries.EntryState second, config.ConfigEntry label, callbacks.Callback1 third, callbacks.Callback1 extra, int changed) {
        super(2);
        this.kind = 15;
        this.first = first;
        this.second = second;
        this.label = label;
        this.third = (kotlin.jvm.internal.Lambda) third;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Kind 12: the two styles go into label and extra, and invoke hands them to the preview in
     * that order.
     */
    public ComposeLambda2(config.ConfigValues first, options.OptionChoice second, text.Style label, text.Style extra, callbacks.Callback1 third, int changed) {
        super(2);
        this.kind = 12;
        this.first = first;
        this.second = second;
        this.label = label;
        this.extra = extra;
        this.third = (kotlin.jvm.internal.Lambda) third;
        this.changed = changed;
    }

    /**
     * Untyped form with a caller-chosen kind; kinds 1, 3, 4, 5, 9, 10, 11, 13 and the default row
     * have no typed constructor, so only this form or the general one above can build them.
     */
    public ComposeLambda2(Object first, Object second, Object label, Object extra, Object third, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.label = label;
        this.extra = extra;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Takes the composer and the caller's changed value; changed must be a Number, because every
     * case unboxes it, even the cases that then ignore it. Every case returns core.Done.VALUE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    // Bit 0 is set on the stored bits before S.ChangedFlags.update, and the result
                    // becomes the composable's changed argument; cases 1 to 5, 7, 9, 10, 12 to 15
                    // and the default follow the same pattern.
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    android.support.v4.media.session.b_2.j((model.Model) this.first, (graphics.VectorIcon) this.second, (String) this.label, (String) this.extra, (callbacks.Callback1) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 1 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // Kind 1 reads first as a Callback0, second as a Callback1 and third as a
                    // ComposableBlock, with the two Strings in label and extra.
                    com.bumptech.glide.c_2.e((String) this.label, (String) this.extra, (callbacks.Callback0) this.first, (callbacks.Callback1) this.second, (composables.ComposableBlock) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 2 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    screens.Screens.imageRow((ui.Decoration) this.first, (media.PictureProvider) this.second, (Uri) this.extra, (String) this.label, (Float) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 3 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // Here label and extra hold callbacks rather than strings, and third holds a
                    // two-argument callback.
                    com.bumptech.glide.c_2.k((options.OptionSet) this.first, (callbacks.Callback1) this.second, (callbacks.Callback1) this.label, (callbacks.Callback1) this.extra, (callbacks.Callback2) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 4 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // In this case label, extra and third all hold no-argument callbacks.
                    forms.FormViews.form((ui.Decoration) this.first, (config.ConfigValues) this.second, (callbacks.Callback0) this.label, (callbacks.Callback0) this.extra, (callbacks.Callback0) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 5 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // In this case label carries spacing values and extra carries a decoration.
                    material.PageFrame.frame((motion.MotionSpec) this.first, (androidx.compose.runtime.MutableState) this.second, (spacing.SpacingValues) this.label, (ui.Decoration) this.extra, (composables.ComposableBlock) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 6 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    // Only the 0xb bits are tested. An incoming 2 gives 2 & 0xb = 2, so the body
                    // is skipped to the group end if the composer also reports skipping. An
                    // incoming 3 gives 3, and the body runs.
                    int i = ((Number) changed).intValue() & 0xb;
                    core.Done done = core.Done.VALUE;
                    if (i == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ((androidx.compose.runtime.MutableState) this.first).setValue(done);
                        // Before new references are taken, the state in first is written with
                        // core.Done.VALUE and the scope in second is reset, so the references
                        // below come from a reset scope.
                        constraint.ConstraintScope scope = (constraint.ConstraintScope) this.second;
                        scope.reset();
                        composer.startGroup(-607571257);
                        // Three stacked texts: app version, label and extra
                        constraint.ConstraintScope h = (constraint.ConstraintScope) scope.references().scope;
                        // h is the scope reached through the reset scope's references, and c, c2
                        // and c3 are the references for the version, label and extra texts in
                        // turn.
                        constraint.LayoutReference c = h.newReference();
                        constraint.LayoutReference c2 = h.newReference();
                        constraint.LayoutReference c3 = h.newReference();
                        String version = ((config.ConfigValues) this.third).get(config.ConfigKey.APP_VERSION);
                        ui.DecorationRoot root = ui.DecorationRoot.INSTANCE;
                        // The version string read from third under APP_VERSION is placed on c with
                        // the shared headerPlacement block and drawn in the caption style, with a
                        // changed argument of 0.
                        TextViews.text(version, constraint.ConstraintScope.constrain(root, c, parts.ConstraintBlocks.headerPlacement), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1,
                                0, null, design.TextStyles.caption(composer), composer, 0, 3072, 57340);
                        // The block that places the label is built from c and kept in the
                        // composer's remembered slot; it is rebuilt only when the composer reports
                        // c changed or when the slot holds the empty sentinel.
                        composer.startGroup(950253791);
                        boolean f = composer.changed(c);
                        Object obj3 = composer.rememberedValue();
                        S.EmptySentinel empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (f || obj3 == empty) {
                            obj3 = new placement.ReferenceBlock(c, 7);
                            composer.updateRememberedValue(obj3);
                        }
                        callbacks.Callback1 block = (callbacks.Callback1) obj3;
                        composer.endGroup(false);
                        ui.Decoration labelDecoration = constraint.ConstraintScope.constrain(root, c2, block);
                        text.Style labelStyle = design.TextStyles.label(composer);
                        int i1 = this.changed;
                        // The label's changed argument is the stored bits shifted right by 3 and
                        // masked with 0xe: a stored 0x70 gives 0xe, and a stored 0x08 gives 0.
                        TextViews.text((String) this.label, labelDecoration, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                labelStyle, composer, i1 >> 3 & 0xe, 3072, 57340);
                        composer.startGroup(950268127);
                        // The same remember pattern, now keyed on c2, builds the block that places
                        // the extra text from the label's reference.
                        boolean f1 = composer.changed(c2);
                        Object obj4 = composer.rememberedValue();
                        if (f1 || obj4 == empty) {
                            obj4 = new placement.ReferenceBlock(c2, 8);
                            composer.updateRememberedValue(obj4);
                        }
                        callbacks.Callback1 block2 = (callbacks.Callback1) obj4;
                        composer.endGroup(false);
                        ui.Decoration extraDecoration = constraint.ConstraintScope.constrain(root, c3, block2);
                        composer.startGroup(1073445058);
                        // The extra style is built in its own group from the current typography's
                        // body style with the sp(12) and sp(17) values.
                        text.Style extraStyle = text.Style.create(((TypeScale) composer.current(TypographyLocal.current)).bodyStyle, 0L, widgets.Widgets.sp(12), null, null, null, 0L, null, 0, 0,
                                widgets.Widgets.sp(17), null, null, null, 16646141);
                        composer.endGroup(false);
                        // extra uses the stored bits shifted right by 6 under the same 0xe mask,
                        // so a stored 0x380 gives 0xe.
                        TextViews.text((String) this.extra, extraDecoration, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                extraStyle, composer, i1 >> 6 & 0xe, 0, 65532);
                        // Closes the group opened before the references; each inner group was
                        // already closed right after its remembered value was read.
                        composer.endGroup(false);
                    }
                    return done;
                }
            case 7 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    choices.ChoiceViews.choiceRow((String) this.label, (parts.ChoiceOption) this.first, (callbacks.Callback1) this.second, (parts.ChoiceOption) this.extra, (callbacks.Callback1) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 8 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    // The same skip test as case 6: the body runs unless the 0xb bits equal 2 and
                    // the composer is skipping.
                    int i = ((Number) changed).intValue() & 0xb;
                    core.Done done = core.Done.VALUE;
                    if (i == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ((androidx.compose.runtime.MutableState) this.first).setValue(done);
                        constraint.ConstraintScope scope = (constraint.ConstraintScope) this.second;
                        scope.reset();
                        composer.startGroup(1839624715);
                        // Label text with a button below it
                        constraint.ConstraintScope h = (constraint.ConstraintScope) scope.references().scope;
                        // c4 is the label's reference and c22 is the button's reference.
                        constraint.LayoutReference c4 = h.newReference();
                        constraint.LayoutReference c22 = h.newReference();
                        ui.DecorationRoot root = ui.DecorationRoot.INSTANCE;
                        composer.startGroup(-633388472);
                        // The block that constrains the label is built from the button reference
                        // c22 and remembered until the composer reports c22 changed or the slot is
                        // empty.
                        boolean f = composer.changed(c22);
                        Object obj7 = composer.rememberedValue();
                        if (f || obj7 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            obj7 = new placement.ReferenceBlock(c22, 10);
                            composer.updateRememberedValue(obj7);
                        }
                        callbacks.Callback1 block = (callbacks.Callback1) obj7;
                        composer.endGroup(false);
                        ui.Decoration labelDecoration = constraint.ConstraintScope.constrain(root, c4, block);
                        text.Style labelStyle = design.TextStyles.label(composer);
                        int i6 = this.changed;
                        // The label's changed argument keeps only the low bits i6 & 0xe, so a
                        // stored 0x3ff gives 0xe.
                        TextViews.text((String) this.label, labelDecoration, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                labelStyle, composer, i6 & 0xe, 3072, 57340);
                        ui.Decoration buttonDecoration = constraint.ConstraintScope.constrain(root, c22, parts.ConstraintBlocks.footerPlacement);
                        // The button is placed on c22 with the shared footerPlacement block and
                        // receives extra and the Callback0 in third; its changed argument keeps
                        // bits 4 to 9, so a stored 0x3ff gives 0x3f0.
                        widgets.Widgets.button(buttonDecoration, (String) this.extra, (callbacks.Callback0) this.third, false, composer, i6 & 0x3f0, 8);
                        composer.endGroup(false);
                    }
                    return done;
                }
            case 9 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // In this case extra and third are both no-argument callbacks.
                    choices.ChoiceViews.choiceGroup((parts.ChoiceGroup) this.first, (callbacks.Callback1) this.second, (callbacks.Callback1) this.label, (callbacks.Callback0) this.extra, (callbacks.Callback0) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 10 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // Three of the slots hold parts.Section values and extra holds an
                    // items.ItemInfo.
                    screens.Screens.sectionList((parts.SectionList) this.first, (parts.Section) this.second, (parts.Section) this.label, (items.ItemInfo) this.extra, (parts.Section) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 11 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    // Unlike the other cases, bit 0 is set on the result of S.ChangedFlags.update
                    // rather than on its input.
                    int changed2 = S.ChangedFlags.update(this.changed) | 1;
                    // The composable block in first is invoked with the Float from second, the
                    // tint from label, extra and third, then the composer and the updated bits.
                    paint.Tint tint = (paint.Tint) this.label;
                    Object obj = this.third;
                    Float f = (Float) this.second;
                    Object obj2 = this.first;
                    ((composables.ComposableBlock) obj2).invoke(f, tint, this.extra, obj, composer, changed2);
                    return core.Done.VALUE;
                }
            case 12 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // The ConfigValues, choice and callback come from first, second and third, and
                    // the two styles come from label and extra.
                    options.OptionChoice choice = (options.OptionChoice) this.second;
                    callbacks.Callback1 callback = (callbacks.Callback1) this.third;
                    text.Style labelStyle = (text.Style) this.label;
                    text.Style extraStyle = (text.Style) this.extra;
                    config.ConfigValues values = (config.ConfigValues) this.first;
                    styling.StylePreview.preview(values, choice, labelStyle, extraStyle, callback, composer, changed2);
                    return core.Done.VALUE;
                }
            case 13 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // label, extra, first and second are all read as Strings, with third as the
                    // callback.
                    info.InfoCards.card((String) this.label, (String) this.extra, (String) this.first, (String) this.second, (callbacks.Callback0) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
            case 14 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    screens.Screens.configScreen((media.PictureProvider) this.first, (config.ConfigValues) this.second, (String) this.label, (callbacks.Callback0) this.third, (callbacks.Callback1) this.extra, composer, changed2);
                    return core.Done.VALUE;
                }
            case 15 :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // third is stored as a kotlin.jvm.internal.Lambda and is cast back to a
                    // Callback1 here.
                    android.support.v4.media.session.b_2.i((ui.Decoration) this.first, (entries.EntryState) this.second, (config.ConfigEntry) this.label, (callbacks.Callback1) this.third, (callbacks.Callback1) this.extra, composer, changed2);
                    return core.Done.VALUE;
                }
            default :
                {
                    S.ComposeSession composer = (S.ComposeSession) composerArg;
                    ((Number) changed).intValue();
                    int changed2 = S.ChangedFlags.update(this.changed | 1);
                    // Reached by every kind outside 0 to 15, including negative values; third must
                    // then hold a RowState.
                    lists.ListViews.row((lists.ListScope) this.first, (callbacks.Callback0) this.second, (ui.Decoration) this.label, (lists.ListEntry) this.extra, (RowState) this.third, composer, changed2);
                    return core.Done.VALUE;
                }
        }
    }
}
