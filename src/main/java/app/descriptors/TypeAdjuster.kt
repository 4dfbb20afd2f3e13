package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.n0_2

/** Adjusts a type computed for a class. */
interface TypeAdjuster {

    /** Returns the type to use instead of [computedType]. */
    fun adjustType(classId: ClassId, computedType: n0_2): n0_2

    /**
     * Default that returns every computed type unchanged, whatever the classId.
     */
    object IdentityTypeAdjuster : TypeAdjuster {
        override fun adjustType(classId: ClassId, computedType: n0_2): n0_2 = computedType
    }
}
