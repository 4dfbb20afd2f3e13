/*
 * Screen for picking a cover image, from the album picker or by taking a photo, that announces the
 * chosen file path through the coverImageSelected notification. createView builds two tappable
 * rows that call openGallery and openCamera. Both of those first set PhotoViewer's selecting-cover
 * flag, and onFragmentDestroy clears it. The camera route keeps its output path in cameraPhotoPath
 * until onActivityResultFragment handles request 13 and shows the photo in PhotoViewer for
 * confirmation. The album route either posts the picked entry directly or, through the system
 * gallery, comes back as request 21 and is copied to a local file first.
 */
package org.welnovel.ui.moment.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.PhotoPickerActivity;
import org.welnovel.ui.PhotoViewer;
import org.welnovel.ui.components.LayoutHelper;

public class ChangeCoverFragment extends BaseFragment {
    private static final String TAG = "ChangeHeaderActivity";
    /**
     * Set to the parent activity in createView and used for the text views and the cover view; the
     * other views use the context passed to createView.
     */
    private Context context;


    /**
     * Absolute path of the file the camera app was told to write into. It is set in openCamera,
     * read when request 13 comes back, and then set back to null. It is left unchanged if no
     * picture file could be made.
     */
    private String cameraPhotoPath = null;
    private ImageView coverView;

    @Override
    public View createView(Context context) {
        this.context = getParentActivity();
        fragmentView = new FrameLayout(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setCastShadows(false);
        actionBar.setTitle(LocaleController.getString("ChangeCover", R.string.ChangeCover));
        actionBar.setMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes this fragment; any other menu id is
                // ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout convertView = (FrameLayout) fragmentView;

        convertView.setBackgroundColor(Theme.getColor("discoveryBackground"));

        FrameLayout backgroundGallery = new FrameLayout(context);
        // The album row sits 15 below the top edge and is 48 high, so it ends at 63.
        convertView.addView(backgroundGallery, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP, 0, 15, 0, 0));
        TextView textGallery = new TextView(this.context);
        backgroundGallery.addView(textGallery, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, 0, 0, 0));
        textGallery.setText(LocaleController.getString("Select from Album", R.string.SelectFromAlbum));
        textGallery.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textGallery.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        textGallery.setGravity(Gravity.CENTER_VERTICAL);
        backgroundGallery.setBackgroundColor(Theme.getColor("discoveryItemBackground"));

        ImageView imageGallery = new ImageView(context);
        imageGallery.setImageResource(R.drawable.icon_right);
        backgroundGallery.addView(imageGallery,LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_VERTICAL|Gravity.RIGHT,0,0,10,0));

        FrameLayout backgroundCamera = new FrameLayout(context);
        // A top margin of 63 is 15 plus the album row's 48, which places the camera row directly
        // under the album row with no gap or overlap.
        convertView.addView(backgroundCamera, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP, 0, 63, 0, 0));
        TextView textCamera = new TextView(this.context);
        backgroundCamera.addView(textCamera, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 10, 0, 0, 0));
        textCamera.setText(LocaleController.getString("Take Photo", R.string.TakePhoto));
        textCamera.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textCamera.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        textCamera.setGravity(Gravity.CENTER_VERTICAL);
        backgroundCamera.setBackgroundColor(Theme.getColor("discoveryItemBackground"));

        ImageView imageCamera = new ImageView(context);
        imageCamera.setImageResource(R.drawable.icon_right);
        backgroundCamera.addView(imageCamera,LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_VERTICAL|Gravity.RIGHT,0,0,10,0));

        backgroundGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        backgroundCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        coverView = new ImageView(this.context);
        // A 150 by 150 frame centred horizontally at the bottom of the screen.
        convertView.addView(coverView,LayoutHelper.createFrame(150,150,Gravity.CENTER|Gravity.BOTTOM));

        return fragmentView;
    }

    /**
     * Launches the system camera with request code 13, after making sure the camera permission is
     * held.
     */
    public void openCamera() {
        // The flag is set before the permission check, so it stays set even when this call returns
        // early to ask for permission.
        PhotoViewer.getInstance().setSelectingCover(true);
        // Runtime permissions exist only from API 23. Request code 19 is answered in
        // onRequestPermissionsResultFragment, which calls this method again once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= 23 && getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 19);
            return;
        }
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = AndroidUtilities.generatePicturePath();
            if (f != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getParentActivity(), "org.welnovel.messenger.provider", f));
                    // These grants let the camera app write into, and read from, the content URI
                    // it receives.
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                }
                cameraPhotoPath = f.getAbsolutePath();
            }
            // If no picture file could be made, the camera still starts, but without EXTRA_OUTPUT.
            startActivityForResult(takePictureIntent, 13);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Opens the in-app picker in single-selection mode, after making sure storage read permission
     * is held on API 23 and up. Request code 4 is used when that permission has to be asked for.
     */
    public void openGallery() {
        PhotoViewer.getInstance().setSelectingCover(true);
        if (Build.VERSION.SDK_INT >= 23) {
            if (getParentActivity() != null && getParentActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                getParentActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
                return;
            }
        }
        final PhotoPickerActivity albumsFragment = new PhotoPickerActivity(true, false, false, null );
        albumsFragment.setSingleSelection(true);
        albumsFragment.setDelegate(new PhotoPickerActivity.PhotoPickerDelegate() {
            @Override
            public void onOpenSystemGallery() {
                try {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, 21);
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }

            @Override
            public void onPhotosSelected(final ArrayList<MediaController.PhotoEntry> selected) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        getNotificationCenter().postNotificationName(NotificationCenter.coverImageSelected,selected.get(0).path);
                    }
                });
                removeSelfFromStack();
            }
        });
        presentFragment(albumsFragment);
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
        // Only successful camera and system gallery results are handled; cancelled results and
        // other request codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 13) {
                PhotoViewer.getInstance().setParentActivity(getParentActivity());
                // Stays 0 when reading EXIF fails; any such failure is only logged.
                int orientation = 0;
                try {
                    ExifInterface ei = new ExifInterface(cameraPhotoPath);
                    // A missing tag gives the default 1, and any value other than the three
                    // rotations, including mirrored ones, also leaves orientation at 0.
                    int exif = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    switch (exif) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            orientation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            orientation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            orientation = 270;
                            break;
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }

                final ArrayList<Object> photoList = new ArrayList<>();
                // The entry already holds the path string, so setting cameraPhotoPath to null
                // below does not change what the viewer shows.
                MediaController.PhotoEntry photoEntry = new MediaController.PhotoEntry(0, 0, 0, cameraPhotoPath, orientation, false);
                photoList.add(photoEntry);
                // The provider turns captions off and handles only the send button; every other
                // callback keeps the EmptyPhotoViewerProvider behaviour.
                PhotoViewer.getInstance().openPhotoForSelect(photoList, 0, 1, new PhotoViewer.EmptyPhotoViewerProvider() {

                    @Override
                    public boolean allowCaption() {
                        return false;
                    }

                    @Override
                    public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
                        MediaController.PhotoEntry photoEntry = (MediaController.PhotoEntry) photoList.get(0);
                        // imagePath is preferred when set, and path is the fallback. If both are
                        // null, a null path is posted.
                        String photoPath = (photoEntry.imagePath != null) ? photoEntry.imagePath : (photoEntry.path != null ? photoEntry.path : null);

                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                getNotificationCenter().postNotificationName(NotificationCenter.coverImageSelected,photoPath);
                            }
                        });

                        // Both calls run after the notification has been queued, closing this
                        // fragment and taking it off the stack.
                        finishFragment();
                        removeSelfFromStack();
                    }
                }, null);
                // The photo is added to the device gallery as soon as the viewer opens, whether or
                // not the user then confirms it.
                AndroidUtilities.addMediaToGallery(cameraPhotoPath);
                cameraPhotoPath = null;
            } else if (requestCode == 21 && data != null && data.getData() != null) {
                File f = AndroidUtilities.generatePicturePath();
                // The try-with-resources closes the input stream whether the copy succeeds or
                // throws.
                try (InputStream in = getParentActivity().getContentResolver().openInputStream(data.getData())) {
                    // If the file can't be made, the stream can't be opened, or the copy fails,
                    // nothing is posted and this fragment stays open.
                    if (f != null && in != null && AndroidUtilities.copyFile(in, f)) {
                        final String photoPath = f.getAbsolutePath();
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                getNotificationCenter().postNotificationName(NotificationCenter.coverImageSelected, photoPath);
                            }
                        });
                        removeSelfFromStack();
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Clears the flag that openCamera and openGallery set, so PhotoViewer does not stay in
        // cover-selecting mode after this screen is gone.
        PhotoViewer.getInstance().setSelectingCover(false);
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        // Only the camera request is answered here; a grant re-runs openCamera, and a denial does
        // nothing.
        if (requestCode == 19) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
    }
}
