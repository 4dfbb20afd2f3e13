/*
 * Lets callers drop individual functions of a class through one predicate. It offers a
 * keep-everything default and a filter that rejects functions carrying the platformDependentId
 * annotation.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

/** Decides whether a function of a class is kept. */
interface MemberFilter {

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean

    object AllowAllFilter : MemberFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    /** Excludes functions annotated with kotlin.internal.PlatformDependent. */
    object ExcludePlatformDependentFilter : MemberFilter {
        /**
         * Only the function's own annotations are checked and the class argument is ignored, so a
         * function is judged the same way in any class.
         */
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean =
                !functionDescriptor.annotations.hasAnnotation(platformDependentId)
    }
}
