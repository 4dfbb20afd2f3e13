package mivenia

import kotlin.b1_2

/**
 * Opt-in requirement marker, applicable to annotation classes only.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS)
@b1_2(level = b1_2.a_2.ERROR)
@SinceKotlin("1.3")
annotation class OptInMarker
