/*
 * Opens a user's profile screen. It looks the user up by `user_id` in the current account's
 * `MessagesController` and falls back to the passed user. Bots get a bot profile and everyone else
 * a user profile. The shorter overloads default to playing the animation and passing no user. The
 * result is false when no user is found or no layout is given.
 */
package org.welnovel.ui.chat

import android.os.Bundle
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBarLayout

fun openUserProfile(args: Bundle): Boolean = openUserProfile(null, args, true, null)

fun openUserProfile(actionBarLayout: ActionBarLayout?, args: Bundle): Boolean = openUserProfile(actionBarLayout, args, true, null)

fun openUserProfile(actionBarLayout: ActionBarLayout?, args: Bundle, playAnimation: Boolean): Boolean = openUserProfile(actionBarLayout, args, playAnimation, null)

fun openUserProfile(actionBarLayout: ActionBarLayout?, args: Bundle, playAnimation: Boolean, user: TLRPC.User?): Boolean {
    val userId = args.getInt("user_id", 0)
    // A missing `user_id` becomes 0; the controller's user wins over the `user` parameter when
    // both exist.
    val profileUser = MessagesController.getInstance(UserConfig.selectedAccount).getUser(userId) ?: user
    return when {
        profileUser == null -> false

        // The passed `user` is not applied to the bot profile.
        profileUser.bot -> actionBarLayout?.presentFragment(BotProfileActivity(args).setPlayProfileAnimation(playAnimation)) ?: false

        else -> {
            val activity = UserProfileActivity(args)
            // Only the passed user is set on the activity, not the one found in the controller.
            if (user != null) {
                activity.setCurrentUser(user)
            }
            actionBarLayout?.presentFragment(activity.setPlayProfileAnimation(playAnimation)) ?: false
        }
    }
}
