/*
 * Member queries on a class descriptor: constructors, functions matching a given name, variables
 * and nested classifiers, each returned as an untyped Collection.
 */
package app.descriptors;

import java.util.Collection;

import names.Name;

import model.ClassDescriptor;

public interface ScopeMembers {
    Collection getConstructors(ClassDescriptor classDescriptor);

    Collection getContributedFunctions(Name name, ClassDescriptor classDescriptor);

    Collection getContributedVariables(ClassDescriptor classDescriptor);

    Collection getNestedClassifiers(ClassDescriptor classDescriptor);
}
