/*
 * Provides empty onFailed and onHelp defaults, so subclasses implement only the remaining
 * IonFingerCallback methods.
 */
package org.welnovel.messenger.fingerprint;

public abstract class SimpleFingerCheckCallback implements IonFingerCallback {

    @Override
    public void onFailed() {

    }

    @Override
    public void onHelp(String helpMsg) {

    }

}
