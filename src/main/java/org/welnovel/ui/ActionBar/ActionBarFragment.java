package org.welnovel.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.components.SnackView;

/**
 * A screen written in the second dialect of the framework. It runs in the same fragment stack as
 * every BaseFragment: each lifecycle call of the stack is handed to the method of this dialect
 * (createView to createFragmentView, onFragmentCreate to canKeepAlive, onFragmentDestroy to
 * markFinishing, onResume to resumeFragment ...), whose default does what BaseFragment does.
 */
public class ActionBarFragment extends BaseFragment {

    /**
     * The screen's bar for short notices with an undo button, when its layout has one.
     */
    protected SnackView undoView;

    public ActionBarFragment() {
        super();
    }

    public ActionBarFragment(Bundle args) {
        super(args);
    }

    /**
     * The notification center of this screen's account.
     */
    public NotificationCenter getAccountId() {
        return getNotificationCenter();
    }

    /**
     * The activity of the stack this screen runs in.
     */
    public Activity getActivityFragmentManager() {
        return getParentActivity();
    }

    @Override
    public View createView(Context context) {
        View view = createFragmentView(context);
        onFragmentReady();
        return view;
    }

    public View createFragmentView(Context context) {
        return super.createView(context);
    }

    /**
     * Called once the screen's view is built.
     */
    protected void onFragmentReady() {
        // A screen that finishes its setup after the view exists does it here.
    }

    @Override
    public boolean onFragmentCreate() {
        return canKeepAlive();
    }

    public boolean canKeepAlive() {
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        markFinishing();
    }

    public void markFinishing() {
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        resumeFragment();
    }

    public void resumeFragment() {
        super.onResume();
    }

    @Override
    public void onPause() {
        pauseFragment();
    }

    public void pauseFragment() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return handleBackPress();
    }

    public boolean handleBackPress() {
        return super.onBackPressed();
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        onFragmentResult(requestCode, resultCode, data);
    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
    }

    /** True while this screen is the last of its stack. */
    public boolean isTopFragment() {
        return parentLayout != null && parentLayout.getLastFragment() == this;
    }

    /** Starts an activity whose result comes back to onFragmentResult through the host activity. */
    public void startActivityForResult2(Intent intent, int requestCode) {
        getParentActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    public void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
    }

    @Override
    protected void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        onAnimationPrepared(isOpen, backward);
    }

    public void onAnimationPrepared(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
    }

    @Override
    public void saveSelfArgs(Bundle args) {
        onFragmentCreated(args);
    }

    public void onFragmentCreated(Bundle outState) {
        super.saveSelfArgs(outState);
    }

    @Override
    public void restoreSelfArgs(Bundle args) {
        onSetArguments(args);
    }

    public void onSetArguments(Bundle args) {
        super.restoreSelfArgs(args);
    }
}
