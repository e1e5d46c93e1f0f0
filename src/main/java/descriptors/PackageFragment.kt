/*
 * Supplies the declaration-descriptor behaviour of a package fragment. The module is its
 * container, its name is the last segment of fqName, and it has no annotations and no source
 * element. Visitors are dispatched to their package-fragment case. Subclasses provide the
 * remaining PackageFragmentDescriptor members.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorNonRootImpl
import kotlin.reflect.jvm.internal.impl.name.FqName

abstract class PackageFragment(
    module: ModuleDescriptor,
    @JvmField val fqName: FqName
) : DeclarationDescriptorNonRootImpl(module, AnnotationsImpl(emptyList()), fqName.shortNameOrSpecial(), SourceElement.NO_SOURCE), PackageFragmentDescriptor {
    /**
     * The description is built once at construction, and the module is rendered through its own
     * toString.
     */
    private val description: String = "package $fqName of $module"

    override fun <R, D> accept(visitor: DeclarationDescriptorVisitor<R, D>, data: D): R =
        visitor.visitPackageFragmentDescriptor(this, data)

    // The containing declaration of a package fragment is always its module
    override fun getContainingDeclaration(): ModuleDescriptor =
        super.getContainingDeclaration() as ModuleDescriptor

    override fun getSource(): SourceElement =
        SourceElement.NO_SOURCE

    override fun getFqName(): FqName = fqName

    override fun toString(): String =
        description
}
