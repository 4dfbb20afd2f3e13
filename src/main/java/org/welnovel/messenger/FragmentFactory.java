/*
 * Posts a notification of the given type and arguments, then returns a new ChatActivity built from
 * the bundle.
 */
package org.welnovel.messenger;

import android.os.Bundle;

import org.welnovel.ui.ChatActivity;

public final class FragmentFactory {

  public static ChatActivity createFragment(NotificationCenter notificationCenter, int type, Object[] args, Bundle bundle) {
    notificationCenter.postNotification(type, args);
    return new ChatActivity(bundle);
  }

}
