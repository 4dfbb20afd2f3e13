/*
 * Type-use annotation kept in compiled binaries but not visible to reflection.
 */
package parcel

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeOnlyMarker
