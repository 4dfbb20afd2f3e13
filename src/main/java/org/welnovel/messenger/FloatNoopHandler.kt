package org.welnovel.messenger

/** Callback that ignores the given float value. */
object FloatNoopHandler : (Float) -> Unit {
    /**
     * Every value, including NaN, is dropped without effect.
     */
    override fun invoke(value: Float) {}
}
