package org.welnovel.ui.chat;

import org.welnovel.tgnet.TLRPC;

/**
 * An avatar uploaded on GroupInfoActivity: kept for the save and shown. A save that waited for the
 * upload behind its progress dialog goes on.
 */
class AvatarUploadedRunnable implements Runnable {

    final GroupInfoActivity fragment;
    final TLRPC.InputFile file;
    final TLRPC.PhotoSize small;

    AvatarUploadedRunnable(GroupInfoActivity fragment, TLRPC.InputFile file, TLRPC.PhotoSize small) {
        this.fragment = fragment;
        this.file = file;
        this.small = small;
    }

    @Override
    public void run() {
        fragment.uploadedFile = file;
        fragment.avatarLocation = small.location;
        fragment.avatarView.setImage(fragment.avatarLocation, "50_50", fragment.avatarDrawable);
        if (fragment.isProgressShown && fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
            fragment.isProgressShown = false;
            fragment.isSaving = false;
            fragment.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        }
    }
}
