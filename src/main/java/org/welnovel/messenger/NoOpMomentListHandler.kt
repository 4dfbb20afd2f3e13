package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 忽略momentList类别的接口回调通用处理器.
 */
val NoOpMomentListHandler = { _: List<MomentDM> -> }
