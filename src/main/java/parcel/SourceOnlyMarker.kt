/*
 * Type-use annotation discarded after compilation and never stored in compiled output.
 */
package parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
