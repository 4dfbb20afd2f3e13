package org.welnovel.ui.nearby.ui

class NearbyChatOpenListener(
    private val index: Int,
    private val activity: GreetNearbyActivity
) : NearbyActions.NearbyActionListener {

    override fun onAction() {
        // The index is fixed at construction; if greeters has since shrunk, the action does
        // nothing.
        if (index < activity.greeters.size) {
            val userInfo = activity.greeters[index]
            activity.getNearbyController().sendDialogRequest(
                userInfo.msg_info.dialog_id,
                userInfo.msg_info.from_id,
                userInfo.msg_info.user_id
            )
        }
    }
}
