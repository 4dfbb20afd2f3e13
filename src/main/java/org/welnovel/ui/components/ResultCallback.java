/*
 * Callback that receives either a list of values or a single text message.
 */
package org.welnovel.ui.components;

public interface ResultCallback {
  void logValues(Object... values);

  void logMessage(String message);
}
