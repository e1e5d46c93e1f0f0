/*
 * Wraps one call as a Kotlin one-argument function: invoking it with a semantics property receiver
 * registers the stored Measurer as that receiver's design info provider and returns Unit. The
 * constructor fixes a branch selector and the Measurer. invoke switches on the selector, but every
 * branch, the default included, makes the identical call, so the selector value never changes the
 * outcome. Because the argument is cast, the function only works when handed a
 * SemanticsPropertyReceiver.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.constraintlayout.compose.Measurer;
import androidx.constraintlayout.compose.ToolingUtilsKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Extends Lambda so instances can be passed wherever a Kotlin one-argument function is expected;
 * the arity given to the superclass must stay 1 to match invoke(Object).
 */
public final class ActionConsumer extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * The one Measurer handed to every receiver; all invocations of an instance register this same
     * object.
     */
    public final Measurer measureHelper;

    /**
     * Argument order is Measurer first, selector second; values 0 to 24 hit explicit cases, and
     * any other int, negative ones included, falls to the default branch with the same effect.
     */
    public ActionConsumer(Measurer measureHelper, int i) {
        super(1);
        this.classId = i;
        this.measureHelper = measureHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // A receiver of another type throws ClassCastException here before anything is
                // set; for example, classId 3 with a String argument fails rather than doing
                // nothing.
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 1:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 2:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 3:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 4:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 5:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 6:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 7:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 8:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 9:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 10:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 11:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 12:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 13:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 14:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 15:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 16:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 17:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 18:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 19:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 20:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 21:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 22:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 23:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            case 24:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
            default:
                ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) obj, this.measureHelper);
                break;
        }
        // Unit is returned on every path, so Kotlin callers get a normal Unit-typed result and
        // nothing beyond the side effect on obj.
        return Unit.INSTANCE;
    }
}
