/*
 * Prepared callback that does nothing with the moment it gets.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object SendAudioMomentPrepared : Function1<MomentDM,Unit> {

  override  fun  invoke(it:MomentDM) {
    }
}
