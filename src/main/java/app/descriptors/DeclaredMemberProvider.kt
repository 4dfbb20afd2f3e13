package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.f0_2

/**
 * Supplies additional members, supertypes and names for a class.
 */
interface DeclaredMemberProvider {

    /**
     * Returns extra functions with this name for the class.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<y0_2>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2>

    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<f0_2>

    fun getNestedNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Default that adds nothing: every method returns an empty list for any class.
     */
    object EmptyMemberProvider : DeclaredMemberProvider {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<y0_2> = listOf()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2> = listOf()
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<f0_2> = listOf()
        override fun getNestedNames(classDescriptor: ClassDescriptor): Collection<Name> = listOf()
    }
}
