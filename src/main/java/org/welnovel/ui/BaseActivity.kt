package org.welnovel.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.welnovel.messenger.ApplicationLoader

/**
 * The base of the app's own activities besides LaunchActivity: like LaunchActivity, it sets the
 * application up before the activity is created, so an activity opened from outside (a share
 * intent) finds it ready.
 */
open class BaseActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ApplicationLoader.postInitApplication()
        super.onCreate(savedInstanceState)
    }
}
