/*
 * onChange ignores its Context and forwards straight to the subclass's onFingerDataChange hook.
 */
package org.welnovel.messenger.fingerprint;

import android.content.Context;

public abstract class AonFingerChangeCallback {
    void onChange(Context context){
        onFingerDataChange();
    }

    protected abstract void onFingerDataChange();
}
