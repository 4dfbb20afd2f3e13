package org.welnovel.messenger;

import android.os.Bundle;

import org.welnovel.ui.ChatActivity2;

public final class FragmentFactory {

  /**
   * Posts the notification before the fragment exists; the fragment receives only the bundle,
   * never args.
   */
  public static ChatActivity2 createFragment(NotificationCenter notificationCenter, int type, Object[] args, Bundle bundle) {
    notificationCenter.postNotification(type, args);
    ChatActivity2 chatActivity2 = new ChatActivity2(bundle);
    return chatActivity2;
  }

}
