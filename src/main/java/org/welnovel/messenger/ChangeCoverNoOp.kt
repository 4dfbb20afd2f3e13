/*
 * A callback that takes no arguments and does nothing.
 */
package org.welnovel.messenger

object ChangeCoverNoOp:() -> Unit {
    override fun invoke() {

    }
}
