/*
 * Float callback whose invoke ignores the value it receives.
 */
package org.welnovel.messenger

private object NoOpFloatConsumer : (Float) -> Unit {
    override fun invoke(value: Float) {
    }
}
