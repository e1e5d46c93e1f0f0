/*
 * Implements a captured type constructor over a type projection: supertypes come lazily from an
 * optional supplier, built-ins from the type projection.b() returns, and equality from the root
 * parent.
 */
package types.captured

import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

class CapturedType(
        val projection: TypeProjection,
        var typeParameterSource: Function0<List<KotlinType>>? = null,
        val parent: CapturedType? = null,
        val typeParameter: TypeParameterDescriptor? = null
) : kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor {
    /**
     * With PUBLICATION, concurrent first reads may each run the supplier, but only one result is
     * kept; a null supplier or result gives null, which s() turns into an empty list.
     */
    val supertypesLazy: Lazy<List<KotlinType>?> = lazy(
            LazyThreadSafetyMode.PUBLICATION,
            { typeParameterSource?.invoke() }
    )

    override fun a(): TypeProjection = projection

    override fun r(): ClassifierDescriptor? = null

    override fun t(): List<TypeParameterDescriptor> = emptyList()

    override fun s(): Collection<KotlinType> {
        val list: List<KotlinType> = supertypesLazy.value ?: emptyList()
        return list
    }

    override fun q(): Boolean = false

    override fun p(): KotlinBuiltIns {
        val type: KotlinType = projection.b()
        return type.builtIns
    }

    override fun toString(): String = "CapturedType($projection)"

    // Two captured types are equal when they come from the same original constructor.
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other?.javaClass != CapturedType::class.java) {
            false
        } else {
            val that = other as CapturedType
            val leftParent = this.parent ?: this
            val rightParent = that.parent ?: that
            leftParent === rightParent
        }
    }

    override fun hashCode(): Int {
        // A captured type with a parent hashes as that parent does, otherwise by identity, so
        // types equal under equals share a hash.
        return parent?.hashCode() ?: super.hashCode()
    }
}
