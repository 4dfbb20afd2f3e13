package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 忽略带moment类别的接口回调处理器.
 */
val IgnoreMomentHandler = { _: MomentDM -> }
