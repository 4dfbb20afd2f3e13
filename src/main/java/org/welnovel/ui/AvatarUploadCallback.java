/*
 * Handles the server reply to a profile-photo upload. On success it makes sure the own user is
 * both cached and current, and rebuilds that user's photo from the sizes in the reply. It then
 * caches the photo and hands the interface update to AvatarUploadDone on the UI thread. On error
 * it shows the request error for the original request.
 */
package org.welnovel.ui;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.components.AlertsCreator;

class AvatarUploadCallback implements RequestDelegate {

    final TLRPC.UploadProfilePhoto request;
    final ProfileEditFragment profileFragment;

    AvatarUploadCallback(final ProfileEditFragment profileFragment, TLRPC.UploadProfilePhoto request) {
        this.profileFragment = profileFragment;
        this.request = request;
    }

    @Override
    public void run(TLObject response, TLRPC.RpcError error) {
        if (error == null) {
            TLRPC.User user = profileFragment.getMessagesController().getUser(profileFragment.getUserConfig().getClientUserId());
            // The cached user is preferred. Without it, the stored current user is used and
            // cached. With neither, the reply is dropped and nothing is shown.
            if (user == null) {
                user = profileFragment.getUserConfig().getCurrentUser();
                if (user == null) {
                    return;
                }
                profileFragment.getMessagesController().putUserToCache(user, false);
            } else {
                profileFragment.getUserConfig().setCurrentUser(user);
            }
            TLRPC.PhotoResponse res = (TLRPC.PhotoResponse) response;
            ArrayList<TLRPC.PhotoSize> sizes = res.photo.sizes;
            // Looks up a size for 100 for the small avatar, and by side 1000 for the big one.
            // Either lookup may return null, and that location then stays unset on the new photo
            // object.
            TLRPC.PhotoSize smallSize = FileLoader.findPhotoSize(sizes, 100);
            TLRPC.PhotoSize bigSize = FileLoader.findPhotoSizeBySide(sizes, 1000, false);
            TLRPC.UserPhoto photo = new TLRPC.UserProfilePhoto();
            user.photo = photo;
            user.photo.photo_id = res.photo.id;
            if (smallSize != null) {
                user.photo.photo_small = smallSize.location;
            }
            if (bigSize != null) {
                user.photo.photo_big = bigSize.location;
            }
            profileFragment.getMessagesStorage().cacheUserPhoto(user.id);
            AndroidUtilities.runOnUIThread(new AvatarUploadDone(this));
        } else {
            AlertsCreator.showRequestError(profileFragment.getCurrentAccount(), error, null, request);
        }
    }
}
