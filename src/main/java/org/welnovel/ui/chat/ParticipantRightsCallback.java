/*
 * Receives the rights chosen in ChannelRightsEditActivity and writes them onto the edited channel
 * participant. When the action at index is 0 and the user is a TL_chatChannelParticipant, it also
 * replaces that user's nested participant record with an admin or plain participant built from the
 * new rights.
 */
package org.welnovel.ui.chat;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ChannelRightsEditActivity;

class ParticipantRightsCallback implements ChannelRightsEditActivity.ChannelRightsEditActivityDelegate {
    final TLRPC.ChannelParticipant channelParticipant;
    final TLRPC.ChatParticipant user;
    /**
     * Raw list of action codes; index picks the one this callback reads, and that entry must be an
     * Integer or the cast in didSetRights fails.
     */
    final ArrayList actions;
    final int index;
    final GroupMembersActivity editor;

    ParticipantRightsCallback(final GroupMembersActivity editor,
                              final TLRPC.ChannelParticipant channelParticipant,
                              final ArrayList actions,
                              final int index,
                              final TLRPC.ChatParticipant user) {
        this.editor=editor;
        this.channelParticipant = channelParticipant;
        this.actions = actions;
        this.index = index;
        this.user = user;
    }

    @Override
    public void didSetRights(int rights, TLRPC.TL_channelAdminRights rightsAdmin, TLRPC.TL_channelBannedRights rightsBanned, String rank) {
        channelParticipant.admin_rights = rightsAdmin;
        channelParticipant.banned_rights = rightsBanned;

        if ((Integer) actions.get(index) == 0) {
            if (user instanceof TLRPC.TL_chatChannelParticipant) {
                TLRPC.TL_chatChannelParticipant part = (TLRPC.TL_chatChannelParticipant) user;
                // A rights value of 1 makes an admin record and any other value a plain
                // participant. The new record copies the user id and date from the chat
                // participant, names the current client user as inviter, and takes the rank and
                // both rights objects.
                if (rights == 1) {
                    part.channelParticipant = new TLRPC.TL_channelParticipantAdmin();
                } else {
                    part.channelParticipant = new TLRPC.TL_channelParticipant();
                }
                part.channelParticipant.inviter_id = editor.getUserConfig().getClientUserId();
                part.channelParticipant.user_id = part.user_id;
                part.channelParticipant.date = part.date;
                part.channelParticipant.rank=rank;
                part.channelParticipant.admin_rights = rightsAdmin;
                part.channelParticipant.banned_rights = rightsBanned;
            }
        }
    }
}
