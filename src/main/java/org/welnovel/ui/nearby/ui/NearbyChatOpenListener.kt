package org.welnovel.ui.nearby.ui

class NearbyChatOpenListener(
    private val index: Int,
    private val activity: GreetNearbyActivity
) : GreeterInfoActivity.Delegate {

    override fun onAccept() {
        // The index is fixed at construction; if greeterNearby has since shrunk, the action does
        // nothing.
        if (index < activity.greeterNearby.size) {
            val userInfo = activity.greeterNearby[index]
            activity.getNearbyController().updateIsConfirm(
                userInfo.msg_info.dialog_id,
                userInfo.msg_info.from_id,
                userInfo.msg_info.user_id
            )
        }
    }
}
