/*
 * Passes a moment list unchanged to the wrapped callback, giving it the Function1 form that
 * callers take.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentListForwarder2(private val onSuccess: Function1<List<MomentDM>, Unit>) : Function1<List<MomentDM>, Unit> {

    override fun invoke(it: List<MomentDM>) {
        forwardMoments(it)
    }

    private fun forwardMoments(list: List<MomentDM>) {
        onSuccess.invoke(list)
    }
}
