/*
 * One lambda class stands in for several composable calls, chosen by id. It stores the captured
 * values in three untyped slots, receiver, extra and owner, plus changedBits. invoke casts the
 * slots back to the types that id expects, so each slot's meaning depends on the id. Values stored
 * with the wrong types for their id throw ClassCastException when invoked, not when built. The
 * typed constructors fix ids 1, 2, 3 and 5. The general constructor takes the id from its caller,
 * which is how ids 0, 4 and the default branch are reached.
 */
package app.ui.compose;

import kotlinx.coroutines.CoroutineScope;

import app.ui.screens.UiHelpers;

import composable.ComposableAction;

import ref.ContentRefAction;

import app.coroutines.BottomSheetKt;
import app.coroutines.WindowSettings;

import app.compose.IconProvider;

import androidx.compose.material3.SheetState;

import app.category2.CategoryScreenCallbacks;
import app.category2.ReadyState;

import category.Descriptors;

import notes.NoteStore;

import settings.ContentSetting;
import settings.ContentSettingState;

import actions.ContentSettingAction;

/**
 * Two-argument composable lambda (composer, changed flags); {@code id}
 * selects which composable is called with the captured values.
 */
public final class ComposeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the branch in invoke; 0 to 5 have their own cases, and every other value falls to
     * the category screen.
     */
    public final int id;
    public final Object receiver;
    public final Object extra;
    public final Object owner;
    /**
     * Flags captured at construction and passed on through updateChangedFlags; invoke does not use
     * the changed argument it receives.
     */
    public final int changedBits;

    @Override
    public final Object invoke(Object p1, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) changed).intValue();
        switch (id) {
            case 0: {
                // Case 0 sets bit 1 after updating the flags, while every other case sets it on
                // changedBits before updating.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits) | 1;
                Object receiver = this.receiver;
                Object extra = this.extra;
                ComposeInput view = (ComposeInput) this.owner;
                view.render(receiver, extra, composer, flags);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ComposeInput e = (ComposeInput) this.owner;
                ComposableAction composableAction = (ComposableAction) this.extra;
                composableAction.invoke(this.receiver, e, composer, updated);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ComposeInput impl2 = (ComposeInput) this.owner;
                // The receiver must be a kotlin.jvm.internal.Lambda that also implements
                // Function0, or this cast fails.
                p5.a_2.c((kotlin.jvm.functions.Function0) (kotlin.jvm.internal.Lambda) this.receiver, (ContentRefAction) this.extra, impl2, composer, updated);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                kotlin.coroutines.jvm.internal.SuspendLambda content = (kotlin.coroutines.jvm.internal.SuspendLambda) this.extra;
                // For id 3 the owner slot holds the scope, receiver the sheet state and extra the
                // content.
                BottomSheetKt.BottomSheet((CoroutineScope) this.owner, (SheetState) this.receiver, (kotlin.jvm.functions.Function1) content, composer, updated);
                return kotlin.Unit.INSTANCE;
            }

            case 4: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                IconProvider iconProvider = (IconProvider) this.extra;
                // Reached through the general constructor with owner a NoteStore, receiver a
                // String and extra an IconProvider.
                UiHelpers.EmptyStateContent((NoteStore) this.owner, (String) this.receiver, iconProvider, composer, updated);
                return kotlin.Unit.INSTANCE;
            }

            case 5: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ComposeInput view2 = (ComposeInput) this.owner;
                ContentSetting.show((ContentSettingState) this.receiver, (ContentSettingAction) this.extra, view2, composer, updated);
                return kotlin.Unit.INSTANCE;
            }

            // Covers every id outside 0 to 5; owner must be a ReadyState, receiver the callbacks
            // and extra the window settings.
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                CategoryScreenCallbacks callbacks = (CategoryScreenCallbacks) this.receiver;
                WindowSettings windowSettings = (WindowSettings) this.extra;
                Descriptors.CategoryScreen((ReadyState) this.owner, callbacks, windowSettings, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ComposeLambda(kotlin.jvm.functions.Function0 content, ContentRefAction action, ComposeInput view, int i) {
        super(2);
        this.id = 2;
        // Stored as kotlin.jvm.internal.Lambda because case 2 casts the receiver back to that type before the call.
        this.receiver = (kotlin.jvm.internal.Lambda) content;
        this.extra = action;
        this.owner = view;
        this.changedBits = i;
    }

    /**
     * Here the content goes into extra and the value into receiver, matching the argument order
     * case 1 uses.
     */
    public ComposeLambda(ComposableAction content, Object value, ComposeInput view, int i) {
        super(2);
        this.id = 1;
        this.extra = content;
        this.receiver = value;
        this.owner = view;
        this.changedBits = i;
    }

    public ComposeLambda(CoroutineScope scope, SheetState sheetState, kotlin.jvm.functions.Function1 content, int changed) {
        super(2);
        this.id = 3;
        this.owner = scope;
        this.receiver = sheetState;
        // Content that is not a SuspendLambda throws ClassCastException here, at construction.
        this.extra = (kotlin.coroutines.jvm.internal.SuspendLambda) content;
        this.changedBits = changed;
    }

    /**
     * Callers must pick an id whose case expects exactly these slot types; ids 1, 2, 3 and 5 also
     * have typed constructors.
     */
    public ComposeLambda(Object owner, Object receiver, Object extra, int changed, int id) {
        super(2);
        this.id = id;
        this.owner = owner;
        this.receiver = receiver;
        this.extra = extra;
        this.changedBits = changed;
    }

    public ComposeLambda(ContentSettingState settingState, ContentSettingAction callbacks, ComposeInput view, int i) {
        super(2);
        this.id = 5;
        this.receiver = settingState;
        this.extra = callbacks;
        this.owner = view;
        this.changedBits = i;
    }
}
