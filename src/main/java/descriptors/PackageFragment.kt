package descriptors

import V7.G_2
import V7.ModuleDescriptor
import V7.Q_2
import V7.m_2
import W7.g
import Y7.p_2
import t8.c_2

abstract class PackageFragment(
    module: ModuleDescriptor,
    val fqName: c_2
) : p_2(module, g.a, fqName.g(), Q_2.f), G_2 {
    /**
     * Built once at construction, so toString keeps the module's text as it was then, even if the
     * module's own toString changes later.
     */
    private val description: String = "package $fqName of $module"

    override fun <R, D> M(visitor: m_2<R, D>, data: D): R =
        visitor.l(this, data)

    // The containing declaration of a package fragment is always its module
    override fun r_3(): ModuleDescriptor =
        super.r_3() as ModuleDescriptor

    override fun k(): Q_2 =
        Q_2.f

    override fun toString(): String =
        description
}
