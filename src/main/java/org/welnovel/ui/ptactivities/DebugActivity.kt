/*
 * Offers three actions on the app's log files, which live in the logs folder of the external files
 * directory. The user can send every file, send only the newest ones, or delete them through
 * FileLog.cleanupLogs. Both send actions go through sendLogs, which gathers file URIs and passes
 * them to a chooser for a multi-attachment email share intent. Any exception during collection or
 * sending is caught and only printed, so an absent folder or a null storage directory leaves the
 * screen as it was.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import java.io.File

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

class DebugActivity:BaseFragment() {

    override fun createView(context: Context?): View {
        // The base call's return value is discarded; the view returned is the inflated layout,
        // which is assigned to fragmentView below.
        super.createView(context)
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        this.actionBar.setAddToContainer(true)
        this.actionBar.setAllowOverlayTitle(false)
        this.actionBar.setTitle("Logs")
        this.actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        var view = LayoutInflater.from(context).inflate(R.layout.activity_debug_layout,null)
        view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        val sendLog = view.findViewById<TextView>(R.id.sendLogs)
        val cleanLogs = view.findViewById<TextView>(R.id.cleanLogs)
        val sendRecentLogView = view.findViewById<TextView>(R.id.sendRecentLogView)

        sendLog.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        cleanLogs.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        sendRecentLogView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))

        // The recent send attaches up to five files of each kind, while the full send below
        // attaches every file in the folder.
        sendRecentLogView.setOnClickListener{
            sendLogs(true)
        }

        sendLog.setOnClickListener{
            sendLogs()
        }
        cleanLogs.setOnClickListener{
            FileLog.cleanupLogs()
        }

        fragmentView = view
        return fragmentView
    }

    /**
     * recent defaults to false, so the plain send button attaches all files.
     */
    private fun sendLogs(recent: Boolean = false) {
        try {
            val uris = ArrayList<Uri>()
            val sdCard = ApplicationLoader.applicationContext.getExternalFilesDir(null)
            val dir = File(sdCard!!.absolutePath + "/logs")
            val files = dir.listFiles()

            // Files whose names contain _net go into one list and all others into the second, so
            // each kind gets its own quota of five.
            if (recent){
                val files1 = ArrayList<File>()
                val files2 = ArrayList<File>()
                for (file in files){
                    if (file.name.contains("_net")){
                        files1.add(file)
                    }else{
                        files2.add(file)
                    }
                }
                // The lists are sorted newest first, so indices 0 until min(5, size) pick the
                // latest files; with 3 net files and 8 others, 3 + 5 = 8 URIs result.
                files1.sortByDescending{ it.lastModified() }
                files2.sortByDescending{ it.lastModified() }

                for (a in 0 until minOf(5, files1.size)) {
                    val file = files1[a]
                    if (Build.VERSION.SDK_INT >= 24) {
                        uris.add(FileProvider.getUriForFile(parentActivity, "org.welnovel.messenger.provider", file))
                    } else {
                        uris.add(Uri.fromFile(file))
                    }
                }

                for (a in 0 until minOf(5, files2.size)) {
                    val file = files2[a]
                    if (Build.VERSION.SDK_INT >= 24) {
                        uris.add(FileProvider.getUriForFile(parentActivity, "org.welnovel.messenger.provider", file))
                    } else {
                        uris.add(Uri.fromFile(file))
                    }
                }

            }else{
                for (file in files) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        uris.add(FileProvider.getUriForFile(parentActivity, "org.welnovel.messenger.provider", file))
                    } else {
                        uris.add(Uri.fromFile(file))
                    }
                }
            }

            // Nothing is launched when the folder held no files.
            if (!uris.isEmpty()) {
                val i = Intent(Intent.ACTION_SEND_MULTIPLE)
                if (Build.VERSION.SDK_INT >= 24) {
                    // Lets the receiving app read the content URIs listed in EXTRA_STREAM.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                i.type = "message/rfc822"
                i.putExtra(Intent.EXTRA_EMAIL, "")
                i.putExtra(Intent.EXTRA_SUBJECT, "last logs")
                i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                // If parentActivity is null, the !! throws, and the catch below absorbs the
                // exception.
                parentActivity!!.startActivityForResult(Intent.createChooser(i, "Select email application."), 500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
