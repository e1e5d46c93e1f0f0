/*
 * Abstract base for operations that carry two fixed ints, count and offset, and do their work in
 * apply against an argument reader, node applier, remember tracker and context. Subclasses
 * override the name methods to label their arguments for debugging, and toString prints the Kotlin
 * simple class name.
 */
package app.param;

import app.args.ArgumentReader;
import app.bridge.NodeApplier;
import app.context.OperationContext;
import kotlin.jvm.internal.Reflection;
import app.runtime.RememberTracker;

public abstract class Parameter {

    public final int count;
    public final int offset;

    public abstract void apply(ArgumentReader ints, NodeApplier applier, RememberTracker tracker, OperationContext context);

    public Parameter(int count, int offset) {
        this.count = count;
        this.offset = offset;
    }

    // Mask bits 1 and 2 reset count and offset to 0
    public Parameter(int count, int offset, int defaultsMask) {
        // Example: mask 3 with count 5 and offset 2 yields count 0 and offset 0, while mask 1
        // yields count 0 and offset 2.
        this((defaultsMask & 1) != 0 ? 0 : count, (defaultsMask & 2) != 0 ? 0 : offset);
    }

    public String intParameterName(int index) {
        return "IntParameter(" + index + ")";
    }

    public String objectParameterName(int index) {
        return "ObjectParameter(" + index + ")";
    }

    @Override
    public final String toString() {
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        // Anonymous or local classes have no simple name, so they print as an empty string.
        return simpleName == null ? "" : simpleName;
    }
}
