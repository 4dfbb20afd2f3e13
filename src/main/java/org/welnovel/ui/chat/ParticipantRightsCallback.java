package org.welnovel.ui.chat;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.RightsPicker;

/**
 * Copies the rights chosen in the picker onto the participant. For action 0, it also replaces the
 * user's participant record.
 */
class ParticipantRightsCallback implements RightsPicker.RightsCallback {
    final TLRPC.ChannelParticipant channelParticipant;
    final TLRPC.ChatUser user;
    final ArrayList actions;
    final int index;
    final ParticipantsEditor editor;

    ParticipantRightsCallback(final ParticipantsEditor editor,
                              final TLRPC.ChannelParticipant channelParticipant,
                              final ArrayList actions,
                              final int index,
                              final TLRPC.ChatUser user) {
        this.editor=editor;
        this.channelParticipant = channelParticipant;
        this.actions = actions;
        this.index = index;
        this.user = user;
    }

    @Override
    public void onRightsChanged(int rights, TLRPC.AdminRights rightsAdmin, TLRPC.ChatBannedRights rightsBanned, String rank) {
        channelParticipant.admin_rights = rightsAdmin;
        channelParticipant.banned_rights = rightsBanned;

        // The element at index must be an Integer; a null or other type throws here.
        if ((Integer) actions.get(index) == 0) {
            // Users of any other type are left unchanged.
            if (user instanceof TLRPC.ChannelParticipantUser) {
                TLRPC.ChannelParticipantUser part = (TLRPC.ChannelParticipantUser) user;
                // Rights value 1 gives an admin record and any other value a regular one. The new
                // record takes its inviter from the current account and its id and date from the
                // user.
                if (rights == 1) {
                    part.channelParticipant = new TLRPC.ChannelParticipantAdmin();
                } else {
                    part.channelParticipant = new TLRPC.ChannelParticipantRegular();
                }
                part.channelParticipant.inviter_id = editor.getAccountConfig().getCurrentUserId();
                part.channelParticipant.user_id = part.user_id;
                part.channelParticipant.date = part.date;
                part.channelParticipant.rank=rank;
            }
        }
    }
}
