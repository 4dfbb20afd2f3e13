/*
 * No-op progress callback that discards every Float value passed to it.
 */
package org.welnovel.messenger

object CoverProgressIgnored : Function1<Float, Unit> {
    override fun invoke(it: Float) {}
}
