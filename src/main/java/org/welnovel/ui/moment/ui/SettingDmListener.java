package org.welnovel.ui.moment.ui;

import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;

/**
 * Success callback that ignores setting changes; onGetPrivacySetting has an empty body.
 */
public final class SettingDmListener implements MomentsProtoController.OnGetPrivacySetting {
    @Override
    public final void onGetPrivacySetting(SettingDM dm) {
    }
}
