package org.welnovel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.welnovel.messenger.FileLog;

/**
 * Undo of the account deletion offered by the snack bar: the delete request was held back until
 * the bar ends, so undoing only has to record that it was never sent.
 */
public class AccountDeleteCallback implements Function0<Unit> {

    @Override
    public Unit invoke() {
        FileLog.d("account deletion undone before it was sent");
        return Unit.INSTANCE;
    }
}
