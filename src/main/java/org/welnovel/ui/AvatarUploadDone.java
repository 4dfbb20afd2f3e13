/*
 * After a successful avatar upload it posts updateInterfaces with mask 1535 and
 * mainUserInfoChanged, then saves the user config.
 */
package org.welnovel.ui;

import org.welnovel.messenger.NotificationCenter;

class AvatarUploadDone implements Runnable {

    final AvatarUploadCallback callback;

    AvatarUploadDone(final AvatarUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.profileFragment.getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, 1535);
        callback.profileFragment.getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
        callback.profileFragment.getUserConfig().saveConfig(true);
    }
}
