/*
 * Packs several unrelated two-argument bodies into one class, each casting the two captured
 * objects to the types it expects. Most cases take a Composer and flags; case 3 handles a drag
 * pointer change, case 4 compares descriptors, and the default case measures a layout. The default
 * case builds a kind-5 instance of this class for its content, so those two kinds depend on each
 * other's capture order.
 */
package app.compose;

import app.downloads.LocalizedStringDictionary;

import app.ui.ButtonContentComposable;
import app.ui.CollectionComposables;
import app.ui.ItemScope;

import androidx.compose.material.IconButtonKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LambdaComposable extends Lambda implements Function2 {
    /**
     * Set once; each value fixes how $onClick and $captured are cast, so a mismatched pair throws
     * ClassCastException on invoke.
     */
    public final int $kind;
    public final Object $onClick;
    public final Object $captured;

    /**
     * Argument order is (first capture, kind, second capture).
     */
    public LambdaComposable(Object obj, int i2, Object obj2) {
        super(2);
        this.$kind = i2;
        this.$onClick = obj;
        this.$captured = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read only by case 4, where it is the false result.
        boolean matched = false;
        Unit unit = Unit.INSTANCE;
        Object first = this.$onClick;
        Object second = this.$captured;
        // One class backs several lambdas; the kind selects which body runs.
        switch (this.$kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // The mask 11 keeps bits 0, 1 and 3: flags 2 or 6 mask to 2 and skip when the
                    // composer is skipping, while flags 3 mask to 3 and the body runs.
                    if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // first is the modifier and second the string; both floats are passed as
                        // 0.
                        com.bumptech.glide.c_2.p((androidx.compose.ui.Modifier) first, 0.0f, 0.0f, (String) second, composer, 0);
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.foundation.layout.PaddingValuesImpl contentPadding = androidx.compose.material3.ButtonDefaults.a;
                        androidx.compose.material3.ColorScheme colors = (androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme());
                        long contentColor;
                        // When colors.i() is true, the color combines colors.h() at 0.6 with
                        // colors.d(); otherwise it is colors.e(). It is the first argument to
                        // ButtonDefaults.a.
                        if (colors.i()) {
                            long background = colors.d();
                            contentColor = androidx.compose.ui.graphics.ColorKt.l(androidx.compose.ui.graphics.Color.b(colors.h(), 0.6F), background);
                        } else {
                            contentColor = colors.e();
                        }
                        androidx.compose.material3.ButtonColors buttonColors = androidx.compose.material3.ButtonDefaults.a(contentColor, composer, 5);
                        androidx.compose.runtime.internal.ComposableLambda content = app.compose.ComposeInterop.lambda(-1286833579, new ButtonContentComposable((String) second, 3), composer);
                        // first is the click callback; the button text is a
                        // ButtonContentComposable built from second with kind 3.
                        androidx.compose.material3.ButtonKt.TextButton((Function0) first, null, false, buttonColors, content, composer, 805306368, 382);
                    }
                    return unit;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // first is cast to ItemScope, and the icon content is a
                        // CollectionComposables built from the LocalizedStringDictionary in second
                        // with kind 3.
                        IconButtonKt.IconButton((ItemScope) first, null, false, null, app.compose.ComposeInterop.lambda(-2113871880, new CollectionComposables((LocalizedStringDictionary) second, 3), composer), composer, 24576, 14);
                    }
                    return unit;
                }
            case 3:
                {
                    // Here the arguments are a pointer change and an Offset; first must be the
                    // VelocityTracker and second the DragGestureNode.
                    androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange) obj;
                    long offset = ((androidx.compose.ui.geometry.Offset) obj2).a;
                    // androidx.compose.ui.input.pointer.util.VelocityTrackerKt.addPointerInputChange always runs first. If P is null the offset is not sent.
                    androidx.compose.ui.input.pointer.util.VelocityTrackerKt.addPointerInputChange((androidx.compose.ui.input.pointer.util.VelocityTracker) first, change);
                    kotlinx.coroutines.channels.Channel channel = ((androidx.compose.foundation.gestures.DragGestureNode) second).P;
                    if (channel != null) {
                        channel.p(new androidx.compose.foundation.gestures.DragEvent.DragDelta(offset));
                    }
                    return unit;
                }
            case 4:
                {
                    kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor left = (kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor) obj;
                    kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor right = (kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor) obj2;
                    // Unlike the other cases, this one returns a Boolean. It is true only when
                    // both arguments equal their captures. Captures that are not CallableDescriptor throw at
                    // the cast.
                    return Intrinsics.areEqual(left, (kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor) first) && Intrinsics.areEqual(right, (kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor) second) ? true : matched;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // This case masks with 3 instead of 11: flags 2 or 6 mask to 2 and may skip,
                    // while flags 1 mask to 1 and run.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // first is the content lambda and second the BoxWithConstraintsScope
                        // captured by the default case; 0 is sent as the changed flags.
                        Integer changed = 0;
                        ((androidx.compose.runtime.internal.ComposableLambda) first).l((androidx.compose.foundation.layout.BoxWithConstraintsScope) second, composer, changed);
                    }
                    return unit;
                }
            default:
                {
                    // Arguments are a MeasureScope and Constraints; first is the MeasurePolicy and
                    // second the content ComposableLambda.
                    androidx.compose.ui.layout.MeasureScope scope = (androidx.compose.ui.layout.MeasureScope) obj;
                    long constraints = ((androidx.compose.ui.unit.Constraints) obj2).a;
                    androidx.compose.foundation.layout.BoxWithConstraintsScope boxScope = new androidx.compose.foundation.layout.BoxWithConstraintsScope(scope, constraints);
                    // The kind-5 instance captures the content and the new scope, so the content
                    // gets the constraints of this measure pass.
                    LambdaComposable content = new LambdaComposable((androidx.compose.runtime.internal.ComposableLambda) second, 5, boxScope);
                    List measurables = scope.l(unit, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1945019079, true, content));
                    // The list returned by scope.l goes, with the same constraints, to the
                    // policy's i, whose result is returned.
                    return ((androidx.compose.ui.layout.MeasurePolicy) first).i(scope, measurables, constraints);
                }
        }
    }
}
