/*
 * Gives typed access to the views of the group_intro layout, whose root is a ScrollView holding
 * four parallel sections: anonymous, game, plain group and super group. Each section has a title,
 * a title image, a picture, numbered intro lines, a create view and one or two LinearLayouts. The
 * static inflate methods build the view tree from the layout resource and pass it to bind. bind
 * looks up all 42 child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any child is absent, bind stops at the first missing id and throws, so callers
 * never receive a partly filled binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.welnovel.messenger.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances come only
 * from bind, because the constructor is private, so every instance has passed the full set of id
 * checks.
 */
public final class GroupIntroLayoutBinding implements ViewBinding {

    /**
     * Root of the wrapped tree, returned by getRoot. It is the same object as groupIntroLayout,
     * because bind passes the one root view for both parameters.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Exposes the root under the layout's own id name. Reading this field or calling getRoot gives
     * the same ScrollView, so any change made through one is seen through the other.
     */
    @NonNull
    public final ScrollView groupIntroLayout;

    /**
     * Anonymous section: eleven views, found by bind in the same order as these fields. The
     * section has five intro lines and a text layout in addition to its intro layout.
     */
    @NonNull
    public final ImageView tvAnonymousGroupImage;

    @NonNull
    public final TextView tvAnonymousGroupIntro1;

    @NonNull
    public final TextView tvAnonymousGroupIntro2;

    @NonNull
    public final TextView tvAnonymousGroupIntro3;

    @NonNull
    public final TextView tvAnonymousGroupIntro4;

    @NonNull
    public final TextView tvAnonymousGroupIntro5;

    @NonNull
    public final TextView tvAnonymousGroupIntroCreate;

    @NonNull
    public final LinearLayout tvAnonymousGroupIntroLayout;

    @NonNull
    public final LinearLayout tvAnonymousGroupTextLayout;

    @NonNull
    public final TextView tvAnonymousGroupTitle;

    @NonNull
    public final ImageView tvAnonymousGroupTitleImage;

    /**
     * Game section, with the same shape as the anonymous section: an image, five intro lines, a
     * create view, intro and text layouts, a title and a title image.
     */
    @NonNull
    public final ImageView tvGameGroupImage;

    @NonNull
    public final TextView tvGameGroupIntro1;

    @NonNull
    public final TextView tvGameGroupIntro2;

    @NonNull
    public final TextView tvGameGroupIntro3;

    @NonNull
    public final TextView tvGameGroupIntro4;

    @NonNull
    public final TextView tvGameGroupIntro5;

    @NonNull
    public final TextView tvGameGroupIntroCreate;

    @NonNull
    public final LinearLayout tvGameGroupIntroLayout;

    @NonNull
    public final LinearLayout tvGameGroupTextLayout;

    @NonNull
    public final TextView tvGameGroupTitle;

    @NonNull
    public final ImageView tvGameGroupTitleImage;

    /**
     * Plain group section, which is smaller than the others: four intro lines and no text layout,
     * nine views in all. Code that treats the sections alike cannot assume every section has the
     * same members.
     */
    @NonNull
    public final ImageView tvGroupImage;

    @NonNull
    public final TextView tvGroupIntro1;

    @NonNull
    public final TextView tvGroupIntro2;

    @NonNull
    public final TextView tvGroupIntro3;

    @NonNull
    public final TextView tvGroupIntro4;

    @NonNull
    public final TextView tvGroupIntroCreate;

    @NonNull
    public final LinearLayout tvGroupIntroLayout;

    @NonNull
    public final TextView tvGroupTitle;

    @NonNull
    public final ImageView tvGroupTitleImage;

    /**
     * Super group section, with the same eleven views as the anonymous and game sections. These
     * are the last fields that bind fills.
     */
    @NonNull
    public final ImageView tvSuperGroupImage;

    @NonNull
    public final TextView tvSuperGroupIntro1;

    @NonNull
    public final TextView tvSuperGroupIntro2;

    @NonNull
    public final TextView tvSuperGroupIntro3;

    @NonNull
    public final TextView tvSuperGroupIntro4;

    @NonNull
    public final TextView tvSuperGroupIntro5;

    @NonNull
    public final TextView tvSuperGroupIntroCreate;

    @NonNull
    public final LinearLayout tvSuperGroupIntroLayout;

    @NonNull
    public final LinearLayout tvSuperGroupTextLayout;

    @NonNull
    public final TextView tvSuperGroupTitle;

    @NonNull
    public final ImageView tvSuperGroupTitleImage;

    /**
     * Stores views that bind has already found, without checking them again. Arguments must follow
     * this exact parameter order. Many parameters share a type (TextView, ImageView,
     * LinearLayout), so two swapped arguments would still compile but would leave a field holding
     * the wrong view.
     */
    private GroupIntroLayoutBinding(@NonNull ScrollView rootView,
                                    @NonNull ScrollView groupIntroLayout,
                                    @NonNull ImageView tvAnonymousGroupImage,
                                    @NonNull TextView tvAnonymousGroupIntro1,
                                    @NonNull TextView tvAnonymousGroupIntro2,
                                    @NonNull TextView tvAnonymousGroupIntro3,
                                    @NonNull TextView tvAnonymousGroupIntro4,
                                    @NonNull TextView tvAnonymousGroupIntro5,
                                    @NonNull TextView tvAnonymousGroupIntroCreate,
                                    @NonNull LinearLayout tvAnonymousGroupIntroLayout,
                                    @NonNull LinearLayout tvAnonymousGroupTextLayout,
                                    @NonNull TextView tvAnonymousGroupTitle,
                                    @NonNull ImageView tvAnonymousGroupTitleImage,
                                    @NonNull ImageView tvGameGroupImage,
                                    @NonNull TextView tvGameGroupIntro1,
                                    @NonNull TextView tvGameGroupIntro2,
                                    @NonNull TextView tvGameGroupIntro3,
                                    @NonNull TextView tvGameGroupIntro4,
                                    @NonNull TextView tvGameGroupIntro5,
                                    @NonNull TextView tvGameGroupIntroCreate,
                                    @NonNull LinearLayout tvGameGroupIntroLayout,
                                    @NonNull LinearLayout tvGameGroupTextLayout,
                                    @NonNull TextView tvGameGroupTitle,
                                    @NonNull ImageView tvGameGroupTitleImage,
                                    @NonNull ImageView tvGroupImage,
                                    @NonNull TextView tvGroupIntro1,
                                    @NonNull TextView tvGroupIntro2,
                                    @NonNull TextView tvGroupIntro3,
                                    @NonNull TextView tvGroupIntro4,
                                    @NonNull TextView tvGroupIntroCreate,
                                    @NonNull LinearLayout tvGroupIntroLayout,
                                    @NonNull TextView tvGroupTitle,
                                    @NonNull ImageView tvGroupTitleImage,
                                    @NonNull ImageView tvSuperGroupImage,
                                    @NonNull TextView tvSuperGroupIntro1,
                                    @NonNull TextView tvSuperGroupIntro2,
                                    @NonNull TextView tvSuperGroupIntro3,
                                    @NonNull TextView tvSuperGroupIntro4,
                                    @NonNull TextView tvSuperGroupIntro5,
                                    @NonNull TextView tvSuperGroupIntroCreate,
                                    @NonNull LinearLayout tvSuperGroupIntroLayout,
                                    @NonNull LinearLayout tvSuperGroupTextLayout,
                                    @NonNull TextView tvSuperGroupTitle,
                                    @NonNull ImageView tvSuperGroupTitleImage) {
        this.rootView = rootView;
        // groupIntroLayout receives the same object that was just stored as rootView.
        this.groupIntroLayout = groupIntroLayout;
        this.tvAnonymousGroupImage = tvAnonymousGroupImage;
        this.tvAnonymousGroupIntro1 = tvAnonymousGroupIntro1;
        this.tvAnonymousGroupIntro2 = tvAnonymousGroupIntro2;
        this.tvAnonymousGroupIntro3 = tvAnonymousGroupIntro3;
        this.tvAnonymousGroupIntro4 = tvAnonymousGroupIntro4;
        this.tvAnonymousGroupIntro5 = tvAnonymousGroupIntro5;
        this.tvAnonymousGroupIntroCreate = tvAnonymousGroupIntroCreate;
        this.tvAnonymousGroupIntroLayout = tvAnonymousGroupIntroLayout;
        this.tvAnonymousGroupTextLayout = tvAnonymousGroupTextLayout;
        this.tvAnonymousGroupTitle = tvAnonymousGroupTitle;
        this.tvAnonymousGroupTitleImage = tvAnonymousGroupTitleImage;
        this.tvGameGroupImage = tvGameGroupImage;
        this.tvGameGroupIntro1 = tvGameGroupIntro1;
        this.tvGameGroupIntro2 = tvGameGroupIntro2;
        this.tvGameGroupIntro3 = tvGameGroupIntro3;
        this.tvGameGroupIntro4 = tvGameGroupIntro4;
        this.tvGameGroupIntro5 = tvGameGroupIntro5;
        this.tvGameGroupIntroCreate = tvGameGroupIntroCreate;
        this.tvGameGroupIntroLayout = tvGameGroupIntroLayout;
        this.tvGameGroupTextLayout = tvGameGroupTextLayout;
        this.tvGameGroupTitle = tvGameGroupTitle;
        this.tvGameGroupTitleImage = tvGameGroupTitleImage;
        this.tvGroupImage = tvGroupImage;
        this.tvGroupIntro1 = tvGroupIntro1;
        this.tvGroupIntro2 = tvGroupIntro2;
        this.tvGroupIntro3 = tvGroupIntro3;
        this.tvGroupIntro4 = tvGroupIntro4;
        this.tvGroupIntroCreate = tvGroupIntroCreate;
        this.tvGroupIntroLayout = tvGroupIntroLayout;
        this.tvGroupTitle = tvGroupTitle;
        this.tvGroupTitleImage = tvGroupTitleImage;
        this.tvSuperGroupImage = tvSuperGroupImage;
        this.tvSuperGroupIntro1 = tvSuperGroupIntro1;
        this.tvSuperGroupIntro2 = tvSuperGroupIntro2;
        this.tvSuperGroupIntro3 = tvSuperGroupIntro3;
        this.tvSuperGroupIntro4 = tvSuperGroupIntro4;
        this.tvSuperGroupIntro5 = tvSuperGroupIntro5;
        this.tvSuperGroupIntroCreate = tvSuperGroupIntroCreate;
        this.tvSuperGroupIntroLayout = tvSuperGroupIntroLayout;
        this.tvSuperGroupTextLayout = tvSuperGroupTextLayout;
        this.tvSuperGroupTitle = tvSuperGroupTitle;
        this.tvSuperGroupTitleImage = tvSuperGroupTitleImage;
    }

    /**
     * Narrows the View return type of the ViewBinding interface to ScrollView, which Java allows
     * as a covariant return. Callers get the scrolling container without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is detached and has
        // no layout params from a container. The caller must add getRoot to a hierarchy itself,
        // for example through an Activity's setContentView.
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root from that container, even
     * when attachToParent is false and the view is not added to it.
     */
    @NonNull
    public static GroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When LayoutInflater attaches, it returns the
        // parent instead of the inflated root, so attaching by hand below keeps root pointing at
        // the ScrollView that bind needs.
        View root = inflater.inflate(R.layout.group_intro_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The Nullable annotation only holds when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach. If a required view is missing, bind throws even
        // though the root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ScrollView that contains every required id, not only
     * on trees made by the inflate methods here.
     */
    @NonNull
    public static GroupIntroLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched. Each step sets it before the search, so after a
        // break it names the absent view for the message built at the end.
        int id;
        // Leaving this block early means the view with the current id was not found
        missingId:
        {
            // This cast runs before any lookup. A root that is not a ScrollView therefore fails
            // with ClassCastException, not with the missing-view exception below.
            ScrollView groupIntroLayout = (ScrollView) rootView;

            id = R.id.tv_anonymous_group_image;
            // ViewBindings.findChildViewById searches the descendants of rootView but not rootView
            // itself, and returns null when none has the id. The generic result is cast to the
            // declared local type, so a view of another class that carries this id raises
            // ClassCastException.
            ImageView tvAnonymousGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupImage == null) {
                // On the first null, control jumps past the return to the throw at the end of the
                // method, and every lookup after this one is skipped.
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro1;
            TextView tvAnonymousGroupIntro1 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntro1 == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro2;
            TextView tvAnonymousGroupIntro2 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntro2 == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro3;
            TextView tvAnonymousGroupIntro3 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntro3 == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro4;
            TextView tvAnonymousGroupIntro4 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntro4 == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro5;
            TextView tvAnonymousGroupIntro5 = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntro5 == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro_create;
            TextView tvAnonymousGroupIntroCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntroCreate == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_intro_layout;
            LinearLayout tvAnonymousGroupIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupIntroLayout == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_text_layout;
            LinearLayout tvAnonymousGroupTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupTextLayout == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_title;
            TextView tvAnonymousGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_anonymous_group_title_image;
            ImageView tvAnonymousGroupTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (tvAnonymousGroupTitleImage == null) {
                break missingId;
            }

            // Game section lookups begin. They keep the same order as the constructor parameters,
            // and this order decides which id is reported when several views are missing.
            id = R.id.tv_game_group_image;
            ImageView tvGameGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupImage == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro1;
            TextView tvGameGroupIntro1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntro1 == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro2;
            TextView tvGameGroupIntro2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntro2 == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro3;
            TextView tvGameGroupIntro3 = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntro3 == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro4;
            TextView tvGameGroupIntro4 = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntro4 == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro5;
            TextView tvGameGroupIntro5 = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntro5 == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro_create;
            TextView tvGameGroupIntroCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntroCreate == null) {
                break missingId;
            }

            id = R.id.tv_game_group_intro_layout;
            LinearLayout tvGameGroupIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupIntroLayout == null) {
                break missingId;
            }

            id = R.id.tv_game_group_text_layout;
            LinearLayout tvGameGroupTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupTextLayout == null) {
                break missingId;
            }

            id = R.id.tv_game_group_title;
            TextView tvGameGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_game_group_title_image;
            ImageView tvGameGroupTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGameGroupTitleImage == null) {
                break missingId;
            }

            // Plain group lookups. Only nine ids are required for this section: four intro lines
            // and no text layout, unlike the eleven required for each of the other sections.
            id = R.id.tv_group_image;
            ImageView tvGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupImage == null) {
                break missingId;
            }

            id = R.id.tv_group_intro1;
            TextView tvGroupIntro1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntro1 == null) {
                break missingId;
            }

            id = R.id.tv_group_intro2;
            TextView tvGroupIntro2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntro2 == null) {
                break missingId;
            }

            id = R.id.tv_group_intro3;
            TextView tvGroupIntro3 = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntro3 == null) {
                break missingId;
            }

            id = R.id.tv_group_intro4;
            TextView tvGroupIntro4 = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntro4 == null) {
                break missingId;
            }

            id = R.id.tv_group_intro_create;
            TextView tvGroupIntroCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntroCreate == null) {
                break missingId;
            }

            id = R.id.tv_group_intro_layout;
            LinearLayout tvGroupIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupIntroLayout == null) {
                break missingId;
            }

            id = R.id.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_group_title_image;
            ImageView tvGroupTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitleImage == null) {
                break missingId;
            }

            // Super group lookups, the last section. tv_super_group_title_image is the final id
            // checked, so it is reported only if every earlier view was found.
            id = R.id.tv_super_group_image;
            ImageView tvSuperGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupImage == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro1;
            TextView tvSuperGroupIntro1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntro1 == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro2;
            TextView tvSuperGroupIntro2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntro2 == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro3;
            TextView tvSuperGroupIntro3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntro3 == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro4;
            TextView tvSuperGroupIntro4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntro4 == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro5;
            TextView tvSuperGroupIntro5 = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntro5 == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro_create;
            TextView tvSuperGroupIntroCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntroCreate == null) {
                break missingId;
            }

            id = R.id.tv_super_group_intro_layout;
            LinearLayout tvSuperGroupIntroLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupIntroLayout == null) {
                break missingId;
            }

            id = R.id.tv_super_group_text_layout;
            LinearLayout tvSuperGroupTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupTextLayout == null) {
                break missingId;
            }

            id = R.id.tv_super_group_title;
            TextView tvSuperGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_super_group_title_image;
            ImageView tvSuperGroupTitleImage = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperGroupTitleImage == null) {
                break missingId;
            }

            // Reached only when all 42 lookups returned views. rootView is cast again for the root
            // field, which gives the same object already held in groupIntroLayout.
            return new GroupIntroLayoutBinding((ScrollView) rootView, groupIntroLayout, tvAnonymousGroupImage, tvAnonymousGroupIntro1,
                    tvAnonymousGroupIntro2, tvAnonymousGroupIntro3, tvAnonymousGroupIntro4, tvAnonymousGroupIntro5,
                    tvAnonymousGroupIntroCreate, tvAnonymousGroupIntroLayout, tvAnonymousGroupTextLayout, tvAnonymousGroupTitle,
                    tvAnonymousGroupTitleImage, tvGameGroupImage, tvGameGroupIntro1, tvGameGroupIntro2, tvGameGroupIntro3,
                    tvGameGroupIntro4, tvGameGroupIntro5, tvGameGroupIntroCreate, tvGameGroupIntroLayout, tvGameGroupTextLayout,
                    tvGameGroupTitle, tvGameGroupTitleImage, tvGroupImage, tvGroupIntro1, tvGroupIntro2, tvGroupIntro3,
                    tvGroupIntro4, tvGroupIntroCreate, tvGroupIntroLayout, tvGroupTitle, tvGroupTitleImage, tvSuperGroupImage,
                    tvSuperGroupIntro1, tvSuperGroupIntro2, tvSuperGroupIntro3, tvSuperGroupIntro4, tvSuperGroupIntro5,
                    tvSuperGroupIntroCreate, tvSuperGroupIntroLayout, tvSuperGroupTextLayout, tvSuperGroupTitle,
                    tvSuperGroupTitleImage);
        }
        // Turns the failing int id into its resource name, in the form package:id/entry. For
        // example, if both tv_game_group_intro3 and tv_group_title are absent, id still holds the
        // value of tv_game_group_intro3, because the lookups stopped there, and only that name is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, which keeps the NonNull contract
        // on bind. Callers of bind and inflate therefore never need to null-check the result or
        // its fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
