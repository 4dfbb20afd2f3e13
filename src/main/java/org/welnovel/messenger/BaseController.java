package org.welnovel.messenger;

import org.welnovel.ui.ActionBar.BaseFragmentExt;

/**
 * Base of the per-account controllers: it binds the account, and BaseFragmentExt gives the
 * controllers of that account (getMessagesController, getConnectionsManager, getUserConfig ...).
 */
public class BaseController extends BaseFragmentExt {

    public BaseController(int num) {
        setCurrentAccount(num);
    }
}
