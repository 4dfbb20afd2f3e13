/*
 * Shows a full-screen photo pager over an activity, through one shared instance. setParentActivity
 * has to run first; openPhoto does nothing until it has. setParentActivity builds the black window
 * view with the pager and the action bar, and registers a lifecycle callback that drops the
 * instance when that activity is destroyed. openPhoto copies the photos, attaches the window to
 * the decor view and animates it in. close animates it out, and the animation's end calls
 * removeWindowView, which detaches the window and clears the files and provider. The pager adapter
 * reads those same files and provider fields.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

/**
 * Full-screen viewer for the photos of moments and knock-knock chats. It lies over the parent
 * activity's window: a black page per photo, swiped sideways, under an action bar whose back button
 * closes it, as does a tap on the photo. It grows out of the tapped thumbnail (the provider's place
 * for the photo) and shrinks back into it when closed on that photo; otherwise it fades.
 */
public class MomentMediaViewer {

    /** Where a photo's thumbnail lies on screen, in window coordinates. */
    public static class PlaceProviderObject {
        public ImageReceiver imageReceiver;
        /**
         * viewX and viewY are the window position of the thumbnail's top-left corner;
         * animateFromPlace subtracts the viewer's own window position from them.
         */
        public int viewX;
        public int viewY;
        /**
         * Without a parentView the place is ignored and the viewer fades. Its width and height
         * give the thumbnail's size.
         */
        public View parentView;
        public Bitmap thumb;
        public int size;
        public int radius;
        /**
         * Multiplies parentView's size to get the thumbnail's size on screen.
         */
        public float scale = 1.0f;
    }

    /**
     * Gives the viewer no place and no thumbnail for any photo, so it opens and closes with a fade;
     * callers override what they can give.
     */
    public static class EmptyPhotoViewerProvider {
        public PlaceProviderObject getPlaceForPhoto(int index) {
            // Null here makes both opening and closing a plain fade.
            return null;
        }

        public Bitmap getThumbForPhoto(int index) {
            // Null here leaves the page with no placeholder while the photo loads.
            return null;
        }
    }

    /**
     * In milliseconds, the same for opening and closing.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Volatile, so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile MomentMediaViewer Instance = null;

    public static MomentMediaViewer getInstance() {
        // The field is read once without the lock. The lock is taken, and the field read again,
        // only when it is null. This creates at most one instance even with concurrent callers.
        MomentMediaViewer localInstance = Instance;
        if (localInstance == null) {
            synchronized (MomentMediaViewer.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MomentMediaViewer();
                }
            }
        }
        return localInstance;
    }

    private Activity parentActivity;
    private FrameLayout windowView;
    private ViewPager pager;
    private ActionBar actionBar;
    private final ArrayList<MomentFileDM> files = new ArrayList<>();
    private EmptyPhotoViewerProvider provider;
    /**
     * True from the moment openPhoto attaches the window until removeWindowView runs. While it is
     * false, close does nothing.
     */
    private boolean isVisible;

    /**
     * Builds the viewer's views for this activity; calling it again with the same activity keeps
     * them, and so keeps what callers set on the action bar.
     */
    public void setParentActivity(Activity activity) {
        // Returning early keeps the existing views and listeners for a repeated call with the same
        // activity.
        if (parentActivity == activity) {
            return;
        }
        // A viewer showing in the old activity is detached at once, without an animation.
        if (isVisible) {
            removeWindowView();
        }
        parentActivity = activity;
        // Each new activity gets its own callback. When that activity is destroyed, the callback
        // unregisters itself and clears the shared instance if this viewer is still bound to that
        // activity, so getInstance then builds a fresh viewer.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                // Uses the same lock as getInstance, so clearing the instance cannot interleave
                // with creating it.
                synchronized (MomentMediaViewer.class) {
                    if (parentActivity == activity && Instance == MomentMediaViewer.this) {
                        Instance = null;
                    }
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }
        });

        windowView = new FrameLayout(activity);
        windowView.setBackgroundColor(Color.BLACK);
        // Being clickable, the window takes the touches itself, so they do not reach the
        // activity's views underneath it in the decor view.
        windowView.setClickable(true);

        pager = new ViewPager(activity);
        pager.setAdapter(new PhotosAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        windowView.addView(pager, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        actionBar = new ActionBar(activity);
        // ARGB black at about half opacity (alpha 0x7f), so the photo shows through the bar.
        actionBar.setBackgroundColor(0x7f000000);
        actionBar.setItemsColor(Color.WHITE, false);
        actionBar.setTitleColor(Color.WHITE);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == ActionBar.BACK_ID) {
                    close();
                }
            }
        });
        windowView.addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    /**
     * Shows the photos starting at index. Does nothing before setParentActivity or with an index
     * outside the list.
     */
    public void openPhoto(ArrayList<MomentFileDM> photos, int index, EmptyPhotoViewerProvider placeProvider) {
        // A null list or an index outside it leaves the viewer as it is.
        if (parentActivity == null || photos == null || index < 0 || index >= photos.size()) {
            return;
        }
        // Reopening while shown removes the old window at once, which also clears its files before
        // the new copy is made.
        if (isVisible) {
            removeWindowView();
        }
        files.clear();
        files.addAll(photos);
        provider = placeProvider;
        // The pager must see the new count before moving to index, or it would still work from the
        // old list.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(index, false);
        // The title is set after the item is chosen, because it reads the current item.
        updateTitle();

        ((ViewGroup) parentActivity.getWindow().getDecorView()).addView(windowView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        isVisible = true;

        // Looked up for the opened index. close looks up the place again for whichever page is
        // showing then.
        PlaceProviderObject place = provider != null ? provider.getPlaceForPhoto(index) : null;
        // On the first attach the window has not been laid out yet and its width is 0. Posting
        // waits until after layout so the zoom has real sizes to work with. A fade needs no sizes,
        // so it starts right away.
        if (place != null && place.parentView != null && windowView.getWidth() == 0) {
            windowView.post(() -> animateFromPlace(place, true));
        } else {
            animateFromPlace(place, true);
        }
    }

    /** Closes the viewer, shrinking into the current photo's thumbnail when the provider gives one. */
    public void close() {
        if (!isVisible) {
            return;
        }
        // After swipes this can be a different photo from the one opened, so the viewer shrinks
        // into that photo's own thumbnail.
        int index = pager.getCurrentItem();
        animateFromPlace(provider != null ? provider.getPlaceForPhoto(index) : null, false);
    }

    private void removeWindowView() {
        isVisible = false;
        if (windowView.getParent() != null) {
            ((ViewGroup) windowView.getParent()).removeView(windowView);
        }
        files.clear();
        provider = null;
        // With the files cleared and POSITION_NONE returned for every page, this drops all pages.
        pager.getAdapter().notifyDataSetChanged();
    }

    private void updateTitle() {
        // For example, the second of three photos shows "2/3". A single photo shows an empty
        // title.
        if (files.size() > 1) {
            actionBar.setTitle((pager.getCurrentItem() + 1) + "/" + files.size());
        } else {
            actionBar.setTitle("");
        }
    }

    /**
     * Moves the pager between the thumbnail's place and the full window: in when opening, out when
     * closing. With no place, or before the window is laid out, the viewer fades instead.
     */
    private void animateFromPlace(PlaceProviderObject place, boolean opening) {
        AnimatorSet set = new AnimatorSet();
        int width = windowView.getWidth();
        int height = windowView.getHeight();
        if (place != null && place.parentView != null && width > 0 && height > 0) {
            int[] windowCoords = new int[2];
            windowView.getLocationInWindow(windowCoords);
            float thumbWidth = place.parentView.getWidth() * place.scale;
            float thumbHeight = place.parentView.getHeight() * place.scale;
            // The larger of the two ratios. For example, a 270x270 thumbnail in a 1080x1920 window
            // gives max(0.25, 0.140625) = 0.25.
            float scale = Math.max(thumbWidth / width, thumbHeight / height);
            // Moves the pager's center onto the thumbnail's center. For example, viewX 100 with
            // the window at 0 and a 270-wide thumbnail gives 100 + 135 - 540 = -305.
            float translationX = place.viewX - windowCoords[0] + thumbWidth / 2 - width / 2f;
            float translationY = place.viewY - windowCoords[1] + thumbHeight / 2 - height / 2f;
            // Opacity runs from 0 to 1 when opening and from 1 to 0 when closing; it is applied to
            // the black background and the action bar together.
            float from = opening ? 0f : 1f;
            float to = opening ? 1f : 0f;
            // Scaling around the center matches the center-based translation above.
            pager.setPivotX(width / 2f);
            pager.setPivotY(height / 2f);
            set.playTogether(
                    ObjectAnimator.ofFloat(pager, View.SCALE_X, opening ? scale : 1f, opening ? 1f : scale),
                    ObjectAnimator.ofFloat(pager, View.SCALE_Y, opening ? scale : 1f, opening ? 1f : scale),
                    ObjectAnimator.ofFloat(pager, View.TRANSLATION_X, opening ? translationX : 0f, opening ? 0f : translationX),
                    ObjectAnimator.ofFloat(pager, View.TRANSLATION_Y, opening ? translationY : 0f, opening ? 0f : translationY),
                    ObjectAnimator.ofInt(windowView.getBackground(), "alpha", (int) (from * 255), (int) (to * 255)),
                    ObjectAnimator.ofFloat(actionBar, View.ALPHA, from, to));
        } else {
            // The whole window fades, including the pager and the action bar.
            set.playTogether(ObjectAnimator.ofFloat(windowView, View.ALPHA, opening ? 0f : 1f, opening ? 1f : 0f));
        }
        set.setDuration(ANIMATION_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Every animated property is reset so the next open starts from the normal state,
                // whichever animation ran before.
                pager.setScaleX(1f);
                pager.setScaleY(1f);
                pager.setTranslationX(0f);
                pager.setTranslationY(0f);
                windowView.setAlpha(1f);
                windowView.getBackground().setAlpha(255);
                actionBar.setAlpha(1f);
                // Only a closing animation detaches the window and clears the files and provider,
                // and it does so after the reset above.
                if (!opening) {
                    removeWindowView();
                }
            }
        });
        set.start();
    }

    /** One page per file: the photo fitted to the window, its thumbnail shown until it is loaded. */
    private class PhotosAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so a new photo list
         * replaces the old pages.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MomentFileDM file = files.get(position);
            BackupImageView imageView = new BackupImageView(container.getContext());
            imageView.setAspectFit(true);
            // The thumbnail is asked for by page position; a null thumbnail leaves the page blank
            // until the image loads.
            Bitmap thumb = provider != null ? provider.getThumbForPhoto(position) : null;
            File local = file.getFileIfExist();
            // A file that exists locally is loaded from its absolute path. Otherwise the entry's
            // file name is passed to setImage as given.
            String path = local != null ? local.getAbsolutePath() : file.getFileName();
            imageView.setImage(path, null, thumb != null ? new BitmapDrawable(container.getResources(), thumb) : null);
            // Tapping a photo closes the viewer the same way the back button does.
            imageView.setOnClickListener(v -> close());
            container.addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the image view that instantiateItem returned.
            container.removeView((View) object);
        }
    }
}
