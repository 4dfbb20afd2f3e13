/*
 * A no-argument callback that starts the activity's door view match animation.
 */
package org.welnovel.ui.knockknock

/**
 * 在门口播放动画
 */
internal class DoorAnimAction(
        private val activity: MatchActivity
) : () -> Unit {
    override fun invoke() {
        activity.mBinding.doorView.startMatchAnim()
    }
}
