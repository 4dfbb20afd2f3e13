/*
 * Applies the result of a code request for a SearchFragment.SignInRequestTask: an Authorization
 * completes sign-in with the task's phone number and code, while an error is logged, reported
 * through AlertsCreator and, for an expired code, first sends the fragment back to step 0. Loading
 * is hidden last in every case.
 */
package org.welnovel.ui;

import android.os.Bundle;

import org.welnovel.logstatistic.LogStatisticManager;
import org.welnovel.logstatistic.SignUpErrorInfo;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLRequests;
import org.welnovel.ui.components.AlertsCreator;

class SignInErrorRunnable implements Runnable {
    final SearchFragment.SignInRequestTask task;
    final TLRPC.RpcError error;
    final TLObject response;
    final Bundle params;
    final TLRequests.ResendCodeRequest request;

    SignInErrorRunnable(SearchFragment.SignInRequestTask task, TLRPC.RpcError error, TLObject response, Bundle params, final TLRequests.ResendCodeRequest request) {
        this.task = task;
        this.error = error;
        this.response = response;
        this.params = params;
        this.request = request;
    }

    @Override
    public void run() {
        task.pending = false;
         if (error == null && response instanceof TLRPC.Authorization) {
            task.fragment.completeSignIn(params, (TLRPC.Authorization) response,task.phoneNumber,task.phoneCode);
        } else if(error != null){

             // The log entry pairs the connection's user id with ResendCodeRequest.constructor and
             // the error text joined by a space; a null text is written as "null" by string
             // concatenation.
             LogStatisticManager.INSTANCE.addLog(new SignUpErrorInfo(task.fragment.getConnectionManager().getUserId(), TLRequests.ResendCodeRequest.constructor + " " + error.text));
             if (error.text != null && error.text.contains("PHONE_CODE_EXPIRED")) {
                 task.clearCodeField();
                 task.fragment.showStep(0, true, null, true);
             }
            AlertsCreator.showRequestError(task.fragment.getCurrentAccount(),error, task.fragment, request);
        }
        task.fragment.hideLoading();
    }
}
