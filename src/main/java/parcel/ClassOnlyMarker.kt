/*
 * Annotation usable only on classes, kept in compiled binaries but not visible to reflection.
 */
package parcel

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ClassOnlyMarker
