/*
 * Shows a screen offering three kinds of group to create (ordinary, super and game), each as a
 * card inflated from one layout, and opens GroupCreateActivity with a Bundle flag that matches the
 * tapped card. createView sets up the action bar and builds a GroupIntroSetView, whose constructor
 * inflates the layout and fills the outer class's view fields. The click listeners are attached to
 * those fields afterwards, so the inner view must be built first. The game card's visibility
 * follows getMessagesController().enableGameGroup, checked in createView and again on each
 * getConfig notification; the fragment registers for that notification in onFragmentCreate and
 * unregisters in onFragmentDestroy. Screen orientation is locked while the fragment is resumed,
 * and unlocked when a card is tapped or the fragment is destroyed.
 */
package org.welnovel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * 创建群，介绍页面
 */
public class GroupIntroActivity extends BaseFragment implements  NotificationCenter.NotificationCenterDelegate {

    /**
     * Inner view that holds all three cards; constructing it is what assigns every card field
     * declared further down.
     */
    private GroupIntroSetView groupIntroSetView;
    /**
     * Same object as fragmentView, kept as a FrameLayout so children can be added without casting
     * again.
     */
    private FrameLayout frameLayout;

    /**
     * Registers for getConfig before the base class runs, then returns the base result unchanged;
     * removeObserver in onFragmentDestroy is the matching call for this registration.
     */
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.getConfig);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Unregistering here stops getConfig from reaching this fragment after it is destroyed; it
        // mirrors addObserver in onFragmentCreate.
        getNotificationCenter().removeObserver(this, NotificationCenter.getConfig);
        // Releases the lock taken in onResume, so the activity can rotate again once this screen
        // is gone.
        AndroidUtilities.unlockOrientation(getParentActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from GroupCreateActivity, because each card's
        // listener unlocks orientation before presenting the next screen.
        AndroidUtilities.lockOrientation(getParentActivity());
        Activity activity = getParentActivity();
        // Besides the lock above, the activity is explicitly asked for portrait, so this screen is
        // laid out only in portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View createView(Context context) {
        // Back arrow, overlay title and a divider line; the title string comes from the
        // CreateGroupTitle resource.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("CreateGroupTitle", R.string.CreateGroupTitle));
        actionBar.setDividerLine();

        // Only id -1 is handled and it closes this fragment; every other menu id is ignored.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // fragmentView is the value the base class gets back from createView; frameLayout is the
        // same object under a narrower type.
        fragmentView = new FrameLayout(context);
        frameLayout = (FrameLayout) fragmentView;

        // The GroupIntroSetView constructor calls initView, which assigns groupIntroLayout,
        // superGroupIntroLayout and gameGroupIntroLayout; the listener lines below would hit null
        // fields if they ran before this.
        groupIntroSetView = new GroupIntroSetView(context);
        frameLayout.addView(groupIntroSetView,LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Ordinary group: GroupCreateActivity is opened with no arguments; the orientation lock is
        // released first so the next screen is not held in portrait.
        groupIntroLayout.setOnClickListener(v -> {
            AndroidUtilities.unlockOrientation(getParentActivity());
            presentFragment(new GroupCreateActivity());
        });
        // Super group: the Bundle carries the key "IsSupperGroup" set to true, spelled as written
        // here, which is the only thing that separates this path from the ordinary one.
        superGroupIntroLayout.setOnClickListener(v -> {
            AndroidUtilities.unlockOrientation(getParentActivity());
            Bundle args = new Bundle();
            args.putBoolean("IsSupperGroup", true);
            presentFragment(new GroupCreateActivity(args));
        });
        // Game group: same as the super group path, but the Bundle flag is "IsGameGroup" set to
        // true.
        gameGroupIntroLayout.setOnClickListener(v -> {
            AndroidUtilities.unlockOrientation(getParentActivity());
            Bundle args = new Bundle();
            args.putBoolean("IsGameGroup", true);
            presentFragment(new GroupCreateActivity(args));
        });
        // Initial visibility of the game card. GONE, unlike INVISIBLE, removes it from layout so
        // the other cards take its space; didReceivedNotification applies the same rule later.
        if(getMessagesController().enableGameGroup){
            gameGroupIntroLayout.setVisibility(View.VISIBLE);
        }else {
            gameGroupIntroLayout.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    /**
     * Of the callback's arguments only id is read; account and args are ignored.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only getConfig is handled, and it re-evaluates the same flag used in createView. This
        // handler reads gameGroupIntroLayout, so it does nothing until createView has built the
        // view.
        if (id == NotificationCenter.getConfig && gameGroupIntroLayout != null) {
            if(getMessagesController().enableGameGroup){
                gameGroupIntroLayout.setVisibility(View.VISIBLE);
            }else {
                gameGroupIntroLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ordinary-group card views. They stay null until GroupIntroSetView.initView assigns them, and
     * after that they are shared between the inner view and the outer fragment.
     */
    private TextView groupIntroTitle;
    private ImageView groupImageView;
    private ImageView groupTitleImageView;
    private TextView groupTvIntro1;
    private TextView groupTvIntro2;
    private TextView groupTvIntro3;
    private TextView groupTvIntro4;
    private TextView groupIntroCreate;
    private LinearLayout groupIntroLayout;

    /**
     * Super-group card views, filled by initView in the same way as the ordinary card but with
     * five bullet lines instead of four.
     */
    private ImageView superGroupImageView;
    private ImageView superGroupTitleImageView;
    private TextView superGroupIntroTitle;
    private TextView superGroupTvIntro1;
    private TextView superGroupTvIntro2;
    private TextView superGroupTvIntro3;
    private TextView superGroupTvIntro4;
    private TextView superGroupTvIntro5;
    private TextView superGroupIntroCreate;
    private LinearLayout superGroupIntroLayout;

    /**
     * Game-group card views; gameGroupIntroLayout is the root of the card and is the view hidden
     * or shown by the enableGameGroup flag.
     */
    private ImageView gameGroupImageView;
    private ImageView gameGroupTitleImageView;
    private TextView gameGroupIntroTitle;
    private TextView gameGroupTvIntro1;
    private TextView gameGroupTvIntro2;
    private TextView gameGroupTvIntro3;
    private TextView gameGroupTvIntro4;
    private TextView gameGroupTvIntro5;
    private TextView gameGroupIntroCreate;
    private LinearLayout gameGroupIntroLayout;

    /**
     * Non-static inner class, so initView can write straight into the outer fragment's fields
     * instead of returning the views.
     */
    private class GroupIntroSetView extends FrameLayout {

        public GroupIntroSetView(Context context) {
            super(context);
            // A clickable view consumes touches on its empty areas instead of passing them to
            // views behind it; initView then fills in the content.
            setClickable(true);
            initView(context);
        }

        private void initView(Context context) {
            // With a non-null root, inflate attaches the layout to this view and returns the root,
            // so the findViewById calls below search this view's children.
            View groupIntroView = LayoutInflater.from(context).inflate(R.layout.group_intro_layout, this);
            // Whole-screen background colour, read from the theme once at construction time.
            setBackgroundColor(Theme.getColor("key_group_intro_layout"));
            //普通群
            groupIntroTitle = (TextView) groupIntroView.findViewById(R.id.tv_group_title);
            groupIntroTitle.setText(LocaleController.getString("GroupIntroTitle", R.string.GroupIntroTitle));
            groupIntroTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            groupIntroTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            groupIntroLayout = (LinearLayout) groupIntroView.findViewById(R.id.tv_group_intro_layout);

            groupImageView = (ImageView) groupIntroView.findViewById(R.id.tv_group_image);
            groupTitleImageView = (ImageView) groupIntroView.findViewById(R.id.tv_group_title_image);
            groupTitleImageView.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);
            // One bullet drawable is shared by every bullet line on all three cards, so its colour
            // filter and bounds are set once here and any later change to it would show on every
            // line. Bounds are needed because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws at the bounds already set; here that is a 7dp square.
            Drawable drawable = context.getDrawable(R.drawable.slide_dot_small);
            drawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN);
            drawable.setBounds(0, 0, AndroidUtilities.dp(7), AndroidUtilities.dp(7));
            groupTvIntro1 = (TextView) groupIntroView.findViewById(R.id.tv_group_intro1);
            // Gap of 5dp between the bullet and the text; each bullet line below repeats the same
            // drawable, padding, string lookup and text colour.
            groupTvIntro1.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            groupTvIntro1.setCompoundDrawables(drawable, null, null, null);
            groupTvIntro1.setText(LocaleController.getString("GroupIntroText1", R.string.GroupIntroText1));
            groupTvIntro1.setTextColor(Theme.getColor("key_group_intro_text"));
            groupTvIntro2 = (TextView) groupIntroView.findViewById(R.id.tv_group_intro2);
            groupTvIntro2.setCompoundDrawables(drawable, null, null, null);
            groupTvIntro2.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            groupTvIntro2.setText(LocaleController.getString("GroupIntroText2", R.string.GroupIntroText2));
            groupTvIntro2.setTextColor(Theme.getColor("key_group_intro_text"));
            groupTvIntro3 = (TextView) groupIntroView.findViewById(R.id.tv_group_intro3);
            groupTvIntro3.setCompoundDrawables(drawable, null, null, null);
            groupTvIntro3.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            groupTvIntro3.setText(LocaleController.getString("GroupIntroText3", R.string.GroupIntroText3));
            groupTvIntro3.setTextColor(Theme.getColor("key_group_intro_text"));
            groupTvIntro4 = (TextView) groupIntroView.findViewById(R.id.tv_group_intro4);
            groupTvIntro4.setCompoundDrawables(drawable, null, null, null);
            groupTvIntro4.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            groupTvIntro4.setText(LocaleController.getString("GroupIntroText4", R.string.GroupIntroText4));
            groupTvIntro4.setTextColor(Theme.getColor("key_group_intro_text"));
            // Label on the ordinary card's create button; its colour key differs from the one the
            // other two cards use for theirs.
            groupIntroCreate = (TextView) groupIntroView.findViewById(R.id.tv_group_intro_create);
            groupIntroCreate.setText(LocaleController.getString("GroupIntroCreate", R.string.GroupIntroCreate));
            groupIntroCreate.setTextColor(Theme.getColor("key_channel_intro_create"));

            //超群
            superGroupImageView = (ImageView) groupIntroView.findViewById(R.id.tv_super_group_image);
            superGroupIntroLayout = (LinearLayout) groupIntroView.findViewById(R.id.tv_super_group_intro_layout);
            superGroupIntroTitle = (TextView) groupIntroView.findViewById(R.id.tv_super_group_title);
            superGroupIntroTitle.setText(LocaleController.getString("SuperGroupIntroTitle", R.string.SuperGroupIntroTitle));
            superGroupIntroTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            superGroupIntroTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            superGroupTitleImageView = (ImageView) groupIntroView.findViewById(R.id.tv_super_group_title_image);
            superGroupTitleImageView.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);
            superGroupTvIntro1 = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro1);
            superGroupTvIntro1.setCompoundDrawables(drawable, null, null, null);
            superGroupTvIntro1.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            superGroupTvIntro1.setText(LocaleController.getString("SuperGroupIntroText1", R.string.SuperGroupIntroText1));
            superGroupTvIntro1.setTextColor(Theme.getColor("key_group_intro_text"));
            superGroupTvIntro2 = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro2);
            superGroupTvIntro2.setCompoundDrawables(drawable, null, null, null);
            superGroupTvIntro2.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            superGroupTvIntro2.setText(LocaleController.getString("SuperGroupIntroText2", R.string.SuperGroupIntroText2));
            superGroupTvIntro2.setTextColor(Theme.getColor("key_group_intro_text"));
            superGroupTvIntro3 = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro3);
            superGroupTvIntro3.setCompoundDrawables(drawable, null, null, null);
            superGroupTvIntro3.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            superGroupTvIntro3.setText(LocaleController.getString("SuperGroupIntroText3", R.string.SuperGroupIntroText3));
            superGroupTvIntro3.setTextColor(Theme.getColor("key_group_intro_text"));
            superGroupTvIntro4 = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro4);
            superGroupTvIntro4.setCompoundDrawables(drawable, null, null, null);
            superGroupTvIntro4.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            superGroupTvIntro4.setText(LocaleController.getString("SuperGroupIntroText4", R.string.SuperGroupIntroText4));
            superGroupTvIntro4.setTextColor(Theme.getColor("key_group_intro_text"));
            superGroupTvIntro5 = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro5);
            superGroupTvIntro5.setCompoundDrawables(drawable, null, null, null);
            superGroupTvIntro5.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            superGroupTvIntro5.setText(LocaleController.getString("SuperGroupIntroText5", R.string.SuperGroupIntroText5));
            superGroupTvIntro5.setTextColor(Theme.getColor("key_group_intro_text"));
            superGroupIntroCreate = (TextView) groupIntroView.findViewById(R.id.tv_super_group_intro_create);
            superGroupIntroCreate.setText(LocaleController.getString("SuperGroupIntroCreate", R.string.SuperGroupIntroCreate));
            superGroupIntroCreate.setTextColor(Theme.getColor("key_group_intro_create"));
            //游戏群
            gameGroupImageView = (ImageView) groupIntroView.findViewById(R.id.tv_game_group_image);
            gameGroupIntroLayout = (LinearLayout) groupIntroView.findViewById(R.id.tv_game_group_intro_layout);
            gameGroupIntroTitle = (TextView) groupIntroView.findViewById(R.id.tv_game_group_title);
            gameGroupIntroTitle.setText(LocaleController.getString("GameGroupIntroTitle", R.string.GameGroupIntroTitle));
            gameGroupIntroTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            gameGroupIntroTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gameGroupTitleImageView = (ImageView) groupIntroView.findViewById(R.id.tv_game_group_title_image);
            gameGroupTitleImageView.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);
            gameGroupTvIntro1 = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro1);
            gameGroupTvIntro1.setCompoundDrawables(drawable, null, null, null);
            gameGroupTvIntro1.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            gameGroupTvIntro1.setText(LocaleController.getString("GameGroupIntroText1", R.string.GameGroupIntroText1));
            gameGroupTvIntro1.setTextColor(Theme.getColor("key_group_intro_text"));
            gameGroupTvIntro2 = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro2);
            gameGroupTvIntro2.setCompoundDrawables(drawable, null, null, null);
            gameGroupTvIntro2.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            // Uses the SuperGroupIntroText2 string resource.
            gameGroupTvIntro2.setText(LocaleController.getString("SuperGroupIntroText2", R.string.SuperGroupIntroText2));
            gameGroupTvIntro2.setTextColor(Theme.getColor("key_group_intro_text"));
            gameGroupTvIntro3 = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro3);
            gameGroupTvIntro3.setCompoundDrawables(drawable, null, null, null);
            gameGroupTvIntro3.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            // Uses the SuperGroupIntroText4 string resource.
            gameGroupTvIntro3.setText(LocaleController.getString("SuperGroupIntroText4", R.string.SuperGroupIntroText4));
            gameGroupTvIntro3.setTextColor(Theme.getColor("key_group_intro_text"));
            gameGroupTvIntro4 = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro4);
            gameGroupTvIntro4.setCompoundDrawables(drawable, null, null, null);
            gameGroupTvIntro4.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            // Uses the SuperGroupIntroText5 string resource.
            gameGroupTvIntro4.setText(LocaleController.getString("SuperGroupIntroText5", R.string.SuperGroupIntroText5));
            gameGroupTvIntro4.setTextColor(Theme.getColor("key_group_intro_text"));
            gameGroupTvIntro5 = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro5);
            gameGroupTvIntro5.setCompoundDrawables(drawable, null, null, null);
            gameGroupTvIntro5.setCompoundDrawablePadding(AndroidUtilities.dp(5));
            gameGroupTvIntro5.setText(LocaleController.getString("GameGroupIntroText5", R.string.GameGroupIntroText5));
            gameGroupTvIntro5.setTextColor(Theme.getColor("key_group_intro_text"));
            gameGroupIntroCreate = (TextView) groupIntroView.findViewById(R.id.tv_game_group_intro_create);
            // Create label text comes from the SuperGroupIntroCreate resource, the same one the
            // super-group card shows.
            gameGroupIntroCreate.setText(LocaleController.getString("SuperGroupIntroCreate", R.string.SuperGroupIntroCreate));
            gameGroupIntroCreate.setTextColor(Theme.getColor("key_group_intro_create"));

            // Dark theme swaps each card's image, card background and button background for night
            // resources; in the light theme the images and backgrounds set by the layout stay as
            // they were. The check runs only when this view is built, so a later theme change does
            // not reach these views.
            if (Theme.isDarkTheme()) {
                groupImageView.setImageResource(R.drawable.img_newgroup_group_night);
                groupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                groupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);
                superGroupImageView.setImageResource(R.drawable.img_newgroup_supergroup_night);
                superGroupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                superGroupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);
                gameGroupImageView.setImageResource(R.drawable.img_newgroup_gamegroup_night);
                gameGroupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                gameGroupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);
            }
        }
    }

}
