/*
 * Property-only annotation, discarded after compilation and absent from compiled output.
 */
package parcel

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class IgnoredOnParcel
