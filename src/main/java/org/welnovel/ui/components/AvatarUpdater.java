/*
 * Gets a chat photo from the camera or the gallery and uploads it. openCamera or openGallery start
 * an activity for result with request code 13 or 14. The owner must forward the result to
 * onActivityResult, which decodes the bitmap; processBitmap then saves a small and a big scaled
 * JPEG and starts uploading the big one. The object registers for upload success and failure on
 * the fragment's account. didReceivedNotification matches the big file's path, unregisters, and
 * passes the uploaded file and both sizes to the delegate on success only, while clear cancels an
 * upload still waiting.
 */
package org.welnovel.ui.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture with the camera or from the gallery for a chat photo: it is scaled into a small
 * (80 px) and a big (800 px) JPEG in the cache, the big one is uploaded, and the delegate gets the
 * uploaded file with both sizes. uploadingAvatar is the big file's path while its upload runs.
 */
public class AvatarUpdater implements NotificationCenter.NotificationCenterDelegate {

    public interface AvatarUpdaterDelegate {
        void didUploadedPhoto(TLRPC.InputFile file, TLRPC.PhotoSize small, TLRPC.PhotoSize big);
    }

    private static final int REQUEST_CAMERA = 13;
    private static final int REQUEST_GALLERY = 14;
    /**
     * Each saved size takes the next lower value, -210000 and then -210001, so the small and big
     * files get distinct locations; it is static, so this holds across instances.
     */
    private static int lastLocalId = -210000;

    public BaseFragment parentFragment;
    public AvatarUpdaterDelegate delegate;
    /**
     * Where the camera was told to write; kept between openCamera and the result, and cleared once
     * it has been read.
     */
    public String currentPicturePath;
    /**
     * Set when the upload starts and cleared when it ends or is cancelled; clear checks it to
     * decide whether to unregister and cancel.
     */
    public String uploadingAvatar;
    private TLRPC.PhotoSize smallPhoto;
    private TLRPC.PhotoSize bigPhoto;

    public void openCamera() {
        Activity activity = parentFragment == null ? null : parentFragment.getParentActivity();
        if (activity == null) {
            return;
        }
        try {
            File image = AndroidUtilities.generatePicturePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes through a FileProvider URI, and the write-permission flag
            // allows it to write there.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "org.welnovel.messenger.provider", image));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Recorded so onActivityResult knows which file to decode; the camera's result intent
            // is not read.
            currentPicturePath = image.getAbsolutePath();
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public void openGallery() {
        Activity activity = parentFragment == null ? null : parentFragment.getParentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks do nothing, and the camera path is kept in that case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA && currentPicturePath != null) {
                // Decoded at full size; an unreadable file gives null and nothing is uploaded.
                bitmap = BitmapFactory.decodeFile(currentPicturePath);
                currentPicturePath = null;
            } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null && parentFragment.getParentActivity() != null) {
                Uri uri = data.getData();
                // try-with-resources closes the stream even if decoding throws.
                try (InputStream stream = parentFragment.getParentActivity().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        if (bitmap != null) {
            processBitmap(bitmap);
        }
    }

    private void processBitmap(Bitmap bitmap) {
        smallPhoto = savePhotoSize(bitmap, 80);
        bigPhoto = savePhotoSize(bitmap, 800);
        // Both sizes must have been written; if either failed, nothing is uploaded and no observer
        // is added.
        if (smallPhoto == null || bigPhoto == null) {
            return;
        }
        uploadingAvatar = FileLoader.getAttachFile(bigPhoto).getAbsolutePath();
        int account = parentFragment.getCurrentAccount();
        NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.fileDidUpload);
        NotificationCenter.getInstance(account).addObserver(this, NotificationCenter.fileDidFailUpload);
        // The observers are added first; then the upload of the big file starts, and it is
        // reported under the same path string.
        FileLoader.getInstance(account).loadFileLocation(uploadingAvatar, false, true, FileLoader.TYPE_IMAGE);
    }

    /**
     * Scales the picture to fit side x side and saves it where the image loader finds the size's
     * location.
     */
    private static TLRPC.PhotoSize savePhotoSize(Bitmap bitmap, int side) {
        // Only shrinks and never enlarges: a 1600x1200 picture for side 800 gets scale 0.5 and
        // becomes 800x600, and a 400x300 one keeps scale 1.
        float scale = Math.min(1f, Math.min(side / (float) bitmap.getWidth(), side / (float) bitmap.getHeight()));
        // Truncated, but never below 1: a 2000x10 picture for side 80 gets scale 0.04, so its
        // height of 0.4 becomes 1.
        int w = Math.max(1, (int) (bitmap.getWidth() * scale));
        int h = Math.max(1, (int) (bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        TLRPC.PhotoSize size = new TLRPC.PhotoSize();
        size.location = new TLRPC.TL_fileLocation();
        size.location.volume_id = Integer.MIN_VALUE;
        size.location.dc_id = Integer.MIN_VALUE;
        size.location.local_id = lastLocalId--;
        size.w = w;
        size.h = h;
        File file = FileLoader.getAttachFile(size.location);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The 800 px size is saved at quality 80, and the 80 px size at 100.
            scaled.compress(Bitmap.CompressFormat.JPEG, side > 100 ? 80 : 100, stream);
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
        // The byte length of the saved JPEG.
        size.size = (int) file.length();
        return size;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Notifications for other files are ignored; args[0] is compared with the path whose
        // upload was started.
        if (uploadingAvatar == null || !uploadingAvatar.equals(args[0])) {
            return;
        }
        NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.fileDidUpload);
        NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.fileDidFailUpload);
        uploadingAvatar = null;
        // A failed upload only stops the waiting; the delegate hears nothing.
        if (id == NotificationCenter.fileDidUpload && delegate != null) {
            delegate.didUploadedPhoto((TLRPC.InputFile) args[1], smallPhoto, bigPhoto);
        }
    }

    /**
     * Stops waiting for an upload; the screen is closing.
     */
    public void clear() {
        if (uploadingAvatar != null && parentFragment != null) {
            int account = parentFragment.getCurrentAccount();
            NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.fileDidUpload);
            NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.fileDidFailUpload);
            FileLoader.getInstance(account).cancelUpload(uploadingAvatar, false);
            uploadingAvatar = null;
        }
    }
}
