package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as G_2
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor as m_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorNonRootImpl as p_2
import kotlin.reflect.jvm.internal.impl.name.FqName as c_2

abstract class PackageFragment(
    module: ModuleDescriptor,
    @JvmField val fqName: c_2
) : p_2(module, AnnotationsImpl(emptyList()), fqName.shortNameOrSpecial(), Q_2.NO_SOURCE), G_2 {
    /**
     * Built once at construction, so toString keeps the module's text as it was then, even if the
     * module's own toString changes later.
     */
    private val description: String = "package $fqName of $module"

    override fun <R, D> accept(visitor: m_2<R, D>, data: D): R =
        visitor.visitPackageFragmentDescriptor(this, data)

    // The containing declaration of a package fragment is always its module
    override fun getContainingDeclaration(): ModuleDescriptor =
        super.getContainingDeclaration() as ModuleDescriptor

    override fun getSource(): Q_2 =
        Q_2.NO_SOURCE

    override fun getFqName(): c_2 = fqName

    override fun toString(): String =
        description
}
