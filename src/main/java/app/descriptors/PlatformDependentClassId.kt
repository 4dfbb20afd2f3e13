/*
 * Holds the fully qualified name that ExcludePlatformDependentFilter looks for.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.FqName

val platformDependentId = FqName("kotlin.internal.PlatformDependent")
