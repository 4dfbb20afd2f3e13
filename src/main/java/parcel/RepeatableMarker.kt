/*
 * Source-retained annotation for classes and properties that may be applied more than once.
 */
package parcel

@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableMarker
