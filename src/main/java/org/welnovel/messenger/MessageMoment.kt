package org.welnovel.messenger

import model.DataModel

/**
 * 单个的moment的数据结构
 * [Mid]moment的id标识
 * [Uid]发布moment消息的用户id
 * [PostTime]The Moment post time
 * [Version]同样Mid时。记录的版本。
 */

data class MessageMoment(
        val Mid: Long,
        val Uid : Int,
        val PostTime : Int,
        val Version : Int
):DataModel
