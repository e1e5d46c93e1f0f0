/*
 * Lookup contract over qualified names: test a name in a package, resolve a class id, list a
 * package's classes.
 */
package app.descriptors;

import java.util.Collection;

import names.Name;

import names.FqName;

import names.ClassId;

import model.ClassDescriptor;

public interface DescriptorResolver {
    boolean containsName(FqName fqName, Name name);

    ClassDescriptor toDescriptor(ClassId classId);

    Collection getPackageClasses(FqName fqName);
}
