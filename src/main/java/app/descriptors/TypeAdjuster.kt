package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/** Adjusts a type computed for a class. */
interface TypeAdjuster {

    /** Returns the type to use instead of [computedType]. */
    fun adjustType(classId: ClassId, computedType: SimpleType): SimpleType

    /**
     * Default that returns every computed type unchanged, whatever the classId.
     */
    object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjustType(classId: ClassId, computedType: SimpleType): SimpleType = computedType
    }
}
