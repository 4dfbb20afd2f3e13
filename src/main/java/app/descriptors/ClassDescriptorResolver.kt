package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** A resolver supplying class descriptors. */
interface ClassDescriptorResolver {

    /** Gets the classes contained in [packageFqName] */
    fun getClassDescriptors(packageFqName: FqName): Collection<ClassDescriptor>

    /** Test whether a class with [name] is contained in [packageFqName] */
    fun hasClass(packageFqName: FqName, name: Name): Boolean

    /** Finds the class descriptor for a given class id */
    fun findClass(classId: ClassId): ClassDescriptor?
}
