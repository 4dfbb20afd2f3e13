/*
 * Int identifiers for the guidance flows, one per feature prompt, numbered 1 through 10 without
 * gaps. They are plain const vals rather than an enum, so any Int is accepted wherever a guidance
 * type is expected.
 */
package org.welnovel.ui.userguidance

class GuidanceType {

    companion object {
        const val TYPE_ADD_FRIEND = 1              // 添加好友
        const val TYPE_CREATE_GROUP = 2            // 创建群组
        const val TYPE_CHAT_ACTIVITY_MENU = 3      // 聊天记录页面设置菜单
        const val TYPE_SEND_MOMENT = 4             // 发布朋友圈
        const val TYPE_KNOCK_KNOCK = 5             // 敲敲
        const val TYPE_CHAT_FRIEND_RECOMMENDS_TIP = 6       // 好友推荐 加到聊天记录页
        const val TYPE_FRIEND_RECOMMENDS_TIP = 7            // 好友推荐 加到联系人列表
        const val TYPE_OPEN_MINE = 8               // 打开我的页面
        const val TYPE_USER_STATUS = 9             // 打开我的-设置-用户状态
        const val TYPE_EDIT_PROFILE = 10           // 我的-编辑个人信息
    }
}
