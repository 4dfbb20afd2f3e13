package org.welnovel.ui;

import org.welnovel.ui.moment.db.dbmodel.SettingDM;

import service.contact.ContactProto;

/**
 * The moments block list (MomentBlockListActivity) for the screens that save the moments privacy
 * as a ContactInfo: each change reaches their SettingsCallback with the same values.
 */
public class BlockListFragment extends MomentBlockListActivity {

    public enum BlockType {
        NoAllowWath,
        NoWath
    }

    public BlockListFragment(BlockType type, SettingDM setting, MomentPrivacyFragment.SettingsCallback callback) {
        super(type == BlockType.NoAllowWath ? ListType.NoAllowWath : ListType.NoWath, setting,
                callback == null ? null : (builder, changed) -> callback.onSettingsChanged(toContactInfo(builder), changed));
    }

    private static ContactProto.ContactInfo.Builder toContactInfo(ContactProto.Contact.Builder builder) {
        return ContactProto.ContactInfo.newBuilder()
                .setUid(builder.getUserId())
                .setNotView(builder.getNotView())
                .setInvisible(builder.getInvisible())
                .setVisibleRange(builder.getVisibleRange())
                .setStrangerView(builder.getStrangerView());
    }
}
