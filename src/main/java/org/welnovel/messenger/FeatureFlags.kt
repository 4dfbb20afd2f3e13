/*
 * Reads two photo-send hint flags from GlobalConfig and caches each one once it is true; the
 * enable calls set GlobalConfig to true.
 */
package org.welnovel.messenger

import org.welnovel.messenger.config.GlobalConfig

object FeatureFlags {

	private var cachedHintSendPhotoByGroup : Boolean = false
	private var cachedHintSendPhotoBySingle : Boolean = false

	/**
	 * 群聊（聊天对象为群聊）发送自己的照片，提示自己或者对方
	 */
	val isHintSendPhotoByGroup:Boolean
		get() {
			// Only a true value is cached, so a later false in GlobalConfig is never seen after
			// that.
			if(!cachedHintSendPhotoByGroup)
				cachedHintSendPhotoByGroup = GlobalConfig.isHintSendPhotoByGroup
			return cachedHintSendPhotoByGroup
		}

	/**
	 * 单聊（聊天对象为单用户）发送自己的照片，提示自己或者对方
	 */
	val isHintSendPhotoBySingle:Boolean
		get() {
			if(!cachedHintSendPhotoBySingle)
				cachedHintSendPhotoBySingle = GlobalConfig.isHintSendPhotoBySingle
			return cachedHintSendPhotoBySingle
		}

	fun enableHintSendPhotoByGroup(){
		GlobalConfig.isHintSendPhotoByGroup = true
	}

	fun enableHintSendPhotoBySingle(){
		GlobalConfig.isHintSendPhotoBySingle = true
	}

}
