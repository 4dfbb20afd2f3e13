package org.welnovel.ui.moment.ui;

import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;

/**
 * Success callback that ignores setting changes; onSettingChanged has an empty body.
 */
public final class SettingDmListener implements MomentsProtoController.SuccessCallback {
    @Override
    public final void onSettingChanged(SettingDM dm) {
    }
}
