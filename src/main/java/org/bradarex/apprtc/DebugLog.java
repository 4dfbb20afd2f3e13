package org.bradarex.apprtc;

import org.welnovel.messenger.FileLog;

/**
 * The signaling's log: a label and what it tells, as one debug line.
 */
public class DebugLog {

  public static void log(String label, String message) {
    FileLog.d(label + message);
  }
}
