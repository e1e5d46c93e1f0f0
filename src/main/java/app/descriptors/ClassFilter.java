/*
 * Single predicate deciding whether a class descriptor is included in a given dispatch context.
 */
package app.descriptors;

import dispatch.DispatchContext;

import model.ClassDescriptor;

public interface ClassFilter {
    boolean shouldInclude(ClassDescriptor classDescriptor, DispatchContext context);
}
