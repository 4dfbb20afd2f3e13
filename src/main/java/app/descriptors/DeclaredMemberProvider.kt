/*
 * Defines the hook for looking up extra functions, constructors, supertypes and nested names, each
 * keyed by a ClassDescriptor. EmptyMemberProvider answers every query with an empty list.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Supplies additional members, supertypes and names for a class.
 */
interface DeclaredMemberProvider {

    /**
     * Lookup is per name, and an empty collection means there are no extra functions under that
     * name.
     */
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getNestedNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * This is the default when there is nothing to add: all four queries return an empty list, so
     * it can stand in wherever no extras exist.
     */
    object EmptyMemberProvider : DeclaredMemberProvider {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> = listOf()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> = listOf()
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> = listOf()
        override fun getNestedNames(classDescriptor: ClassDescriptor): Collection<Name> = listOf()
    }
}
