/*
 * One class serving as both ScopeMembers and ClassFilter, with three shared instances that differ
 * only in kind. Every member lookup returns EmptyList.INSTANCE whatever the input, so no
 * functions, constructors, variables or nested classifiers are contributed. Only shouldInclude
 * depends on kind: kind 1 accepts every class, while kinds 0 and 2 accept a class only when the
 * context's module does not exclude PlatformNames.PLATFORM_DEPENDENT.
 */
package app.descriptors;

import dispatch.DispatchContext;
import app.reflect.Intrinsics;

import java.util.Collection;

import collections.EmptyList;

import names.Name;

import model.ClassDescriptor;

public final class DefaultScope implements ScopeMembers, ClassFilter {
    public final int kind;

    public static final DefaultScope EXCLUDING_PLATFORM = new DefaultScope(0);
    public static final DefaultScope INCLUDING_ALL = new DefaultScope(1);
    /**
     * Kind 2 takes the same branch in shouldInclude as kind 0, so it filters identically.
     */
    public static final DefaultScope DEFAULT_EXCLUDING_PLATFORM = new DefaultScope(2);

    public DefaultScope(int i) {
        this.kind = i;
    }

    @Override
    public Collection getContributedFunctions(Name name, ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getConstructors(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }

    @Override
    public boolean shouldInclude(ClassDescriptor classDescriptor, DispatchContext context) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
                return true;
        }
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // The descriptor is only null-checked; the answer depends on the module alone, and context
        // itself is not null-checked.
        return !context.getModule().isExcluded(PlatformNames.PLATFORM_DEPENDENT);
    }

    @Override
    public Collection getContributedVariables(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getNestedClassifiers(ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        return EmptyList.INSTANCE;
    }
}
