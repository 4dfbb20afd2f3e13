/*
 * Declares an authentication call that the caller can stop by cancelling the given
 * CancellationSignal.
 */
package org.welnovel.messenger.fingerprint;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;

/**
 * 使用新指纹api的接口
 */
public interface IBiometricPromptImpl {

    void authenticate(@NonNull CancellationSignal cancel);
}
