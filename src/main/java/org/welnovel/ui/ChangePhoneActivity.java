package org.welnovel.ui;

/**
 * Changes the account's bound phone number: the same flow as binding one, a code sent to the new
 * number and then checked.
 */
public class ChangePhoneActivity extends AccountInfoActivity {

    public ChangePhoneActivity() {
        super(TYPE_PHONE);
    }
}
