/*
 * Receives fingerprint results: failure, an error by message ID, help text, success carrying a
 * Signature, cancellation, and a request to change the payment method.
 */
package org.welnovel.messenger.fingerprint;

import java.security.Signature;

public interface IonFingerCallback {

    void onFailed();

    /**
     * 指纹识别出错
     */
    void onError(int errMsgId);

    /**
     * 错误提示
     */
    void onHelp(String helpMsg);

    /**
     * 指纹识别成功
     */
    void onSucceed(Signature signature);

    /**
     * 取消指纹识别
     */
    void onCancel();

    /**
     * 更改支付方式
     */
    void onChangeWay();

}
