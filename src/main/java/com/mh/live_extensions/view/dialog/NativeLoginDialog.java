/*
 * Centered dialog that asks for a nickname and hands the trimmed value to a LoginListener when the
 * confirm button is tapped; an empty entry shows a toast and keeps the dialog open.
 */
package com.mh.live_extensions.view.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.mh.live_extensions.R;

public class NativeLoginDialog extends CenterDialogFragment {

    @SuppressLint("ValidFragment")
    public NativeLoginDialog() {
    }

    private LoginListener listener;


    /**
     * The usual way to build this dialog with a listener. The listener is kept
     * only in a field, not in the arguments bundle.
     */
    public static NativeLoginDialog newInstance(LoginListener listener) {
        Bundle bundle = new Bundle();
        NativeLoginDialog nativeLoginDialog = new NativeLoginDialog();
        // With an empty arguments bundle, every argument getter of the base class returns its
        // default.
        nativeLoginDialog.setArguments(bundle);
        nativeLoginDialog.setLoginListener(listener);
        return nativeLoginDialog;
    }

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_native_login;
    }

    @Override
    protected void initViews(View contentView) {
        EditText etNickName = contentView.findViewById(R.id.et_nick_name);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(v -> onSureClicked(etNickName, v));
    }

    private void onSureClicked(EditText etNickName, View view) {
        // Trimming first makes an entry of only spaces count as empty.
        String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(R.string.fq_input_nick_name);
            return;
        }
        // Without a listener a valid entry is ignored and the dialog stays open; a dialog rebuilt
        // through the no-argument constructor has none until setLoginListener is called. The
        // dialog is dismissed before the listener runs.
        if (listener != null) {
            dismiss();
            listener.onLogin(nickName);
        }
    }


    public interface LoginListener {
        void onLogin(String nickName);
    }
}
