/*
 * Builds a debug screen whose rows are a fixed list of actions: set a custom server address, share
 * recent, all or crash logs as a zip, clear logs, show the current connection address, and show
 * the build ABI. Each row's position is held in an index field, assigned in onFragmentCreate
 * before createView builds the action bar, the progress dialog and the list. The adapter compares
 * each position with those fields to pick a title and a click action, and any position that
 * matches no field is ignored. The three zip actions share one progress dialog, which each zip
 * callback dismisses on the UI thread before showing a toast or sharing the result.
 */
package org.welnovel.ui.ptactivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.DataCenter
import org.welnovel.messenger.ObtainAddress
import org.welnovel.messenger.R
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.AppConstants
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.CompressController
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.SchemeTestFragment
import org.welnovel.messenger.ShareController

class DebugLogsFragment : BaseFragment() {

    /**
     * Number of rows in the list; each index assignment takes its current value and then
     * increments it, and getItemCount returns the final total.
     */
    private var itemCount = 0

    private var progressDialog: AlertDialog? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * Row positions. The value -1 means the row is absent, so it never equals a real position,
     * which starts at 0, and neither bindTitle nor onItemClick acts on it.
     */
    private var customIpRow = -1
    private var sendRecentRow = -1
    private var sendAllRow = -1
    private var sendCrashRow = -1
    private var clearLogsRow = -1
    private var schemeTestRow = -1
    private var currentAddressRow = -1
    private var abiRow = -1

    private fun setupActionBarDelegate() {
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled, by closing this fragment; every other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Assigns positions in display order. Because onRowsAssigned adds nothing, this gives customIp
     * 0, sendRecent 1, sendAll 2, sendCrash 3, clearLogs 4, currentAddress 5 and abi 6, leaving
     * itemCount at 7.
     */
    private fun assignRowIndices() {
        customIpRow = itemCount++
        sendRecentRow = itemCount++
        sendAllRow = itemCount++
        sendCrashRow = itemCount++
        clearLogsRow = itemCount++
        onRowsAssigned()
        // The connection rows follow the log rows directly, since the call above takes no index.
        currentAddressRow = itemCount++
        abiRow = itemCount++
    }

    private fun setupActionBar() {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle("Logs")
    }

    @SuppressLint("InflateParams")
    private fun initViews(context: Context?) {
        // Inflated with no parent; the result becomes fragmentView, which setupRecyclerView and
        // createView then use.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_debug, null)

        // One dialog is shared by every zip action; it is built here, with the view, so that it
        // exists before any row can be tapped.
        progressDialog = AlertDialog(context, 1).apply {
            this.setTitle(LocaleController.getString("AppName", R.string.AppName))
        }

        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context?) {
        // Initialises the lateinit field, which must be set before anything reads it.
        recyclerView = fragmentView.findViewById(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(DebugLogAdapter())
    }

    private fun sendLogFiles(paths: ArrayList<File>) {
        try {
            if (paths.isEmpty()) {
                Toast.makeText(parentActivity, LocaleController.getString("NoLogs", R.string.NoLogs), Toast.LENGTH_SHORT).show()
                return
            }
            val uris = ArrayList<Uri>()

            for (file in paths) {
                if (Build.VERSION.SDK_INT >= 24) {
                    uris.add(FileProvider.getUriForFile(parentActivity, "org.welnovel.messenger.provider", file))
                } else {
                    uris.add(Uri.fromFile(file))
                }
            }

            val i = Intent(Intent.ACTION_SEND_MULTIPLE)
            if (Build.VERSION.SDK_INT >= 24) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            i.setType("message/rfc822")
            i.putExtra(Intent.EXTRA_EMAIL, "")
            i.putExtra(Intent.EXTRA_SUBJECT, "last logs")
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            parentActivity!!.startActivityForResult(Intent.createChooser(i, "Select email application."), 500)
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    override fun createView(context: Context?): View {
        // The base class runs first, then the action bar is set up, and then the views; the
        // fragmentView set in initViews is returned.
        super.createView(context)

        setupActionBar()
        setupActionBarDelegate()
        initViews(context)

        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // Rows are counted before the base call so that itemCount is already final when createView
        // attaches the adapter.
        assignRowIndices()
        return super.onFragmentCreate()
    }

    // Placeholder between the log rows and the connection info rows; adds no rows.
    private fun onRowsAssigned() {
    }

    /**
     * Has a single view type: every row is a title with a click action, chosen by matching the
     * position against the row index fields.
     */
    inner class DebugLogAdapter : RecyclerView.Adapter<DebugLogViewHolder>() {

        /**
         * Recomputed on each read from AppConstants.ABI_CODE.
         */
        private val abiText: String
            get() {
                val abi: String
                // ABI code 1 maps to ARMEABI-V7A and 2 to ARM64-V8A. Any other value is shown as
                // ARMALL.
                abi = if (AppConstants.ABI_CODE == 1) {
                    "ABI ARMEABI-V7A"
                } else if (AppConstants.ABI_CODE == 2) {
                    "ABI ARM64-V8A"
                } else {
                    "ABI ARMALL"
                }
                return abi
            }

        /**
         * The position is compared with each row field in turn and only the first match runs. The
         * abi row has no branch, so tapping it does nothing.
         */
        private fun onItemClick(position: Int) {
            var zipPath = ""
            if (position == customIpRow) {
                val builder = AlertDialog.AlertDialogBuilder(parentActivity)
                val view = View.inflate(parentActivity, R.layout.dialog_set_address, null)
                val ipView = view.findViewById<EditText>(R.id.ipView)
                val portView = view.findViewById<EditText>(R.id.portView)
                ipView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                portView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                ipView.setHintTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                portView.setHintTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                builder.setView(view)
                builder.setNegativeButton(LocaleController.getString("CustomAddressSure", R.string.CustomAddressCancle), null)
                val okStr: String = LocaleController.getString("CustomAddressSure", R.string.CustomAddressSure)
                // The address is set only when the trimmed ip is non-blank and the port is
                // non-empty. The port is checked before it is trimmed, so a port of " 80" becomes
                // 80, while " " passes the check but fails in toInt; that exception is caught and
                // logged, and nothing is set.
                builder.setPositiveButton(okStr) { dialog, which ->
                    val ip = ipView.text.toString()
                    val port = portView.text.toString()
                    if (!TextUtils.isEmpty(ip) && ip.trim().isNotEmpty()) {
                        if (!TextUtils.isEmpty(port)) {
                            try {
                                val addressInfoList = ArrayList<ObtainAddress.AddressInfo>()
                                addressInfoList.add(ObtainAddress.AddressInfo(ip.trim(), port.trim().toInt(), 0))
                                // Replaces the data center with one that holds only the single
                                // address entered.
                                connectionsManager.setDataCenter(DataCenter(2, addressInfoList, false))
                            } catch (e: Exception) {
                                FileLog.e(e)
                            }
                        }
                    }
                }
                // Touching outside the dialog does not close it; only its buttons do.
                builder.show().setCanceledOnTouchOutside(false)
            } else if (position == sendRecentRow) {
                val filesdir = ApplicationLoader.Companion.getAppContext().getExternalFilesDir(null)
                // A null list ends the action before the progress dialog is shown.
                val sendRecentLogs = AndroidUtilities.getRecentLogFiles(filesdir, 5) ?: return
                progressDialog?.show()
                progressDialog?.setMessage(LocaleController.getString("sortLogFiles", R.string.sortLogFiles))
                progressDialog?.setCanceledOnTouchOutside(false)
                // getExternalFilesDir returns null when external storage is unavailable, and in
                // that case no zip is started.
                if (filesdir != null) {
                    zipPath = filesdir.absolutePath + File.separator + "logs.zip"
                    val logZipper = CompressController()
                    // Dismissal is posted to the UI thread. A null result shows the NoLogs toast;
                    // any other result is passed to ShareController.shareFile.
                    logZipper.zipFiles(zipPath, sendRecentLogs) {
                        AndroidUtilities.runOnUIThread { progressDialog?.dismiss() }
                        if (it == null) {
                            AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                        } else {
                            ShareController.shareFile(parentActivity, it)
                        }
                    }
                }
            } else if (position == sendAllRow) {
                val filesdir = ApplicationLoader.Companion.getAppContext().getExternalFilesDir(null)
                progressDialog?.show()
                progressDialog?.setMessage(LocaleController.getString("sortLogFiles", R.string.sortLogFiles))
                progressDialog?.setCanceledOnTouchOutside(false)
                val logZipper = CompressController()
                // Zips the whole logs folder under the external files directory rather than a
                // chosen list, and handles the result the same way as the recent-logs action.
                logZipper.zipFile(filesdir?.absolutePath + File.separator + "logs") {
                    AndroidUtilities.runOnUIThread { progressDialog?.dismiss() }
                    if (it == null) {
                        AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                    } else {
                        ShareController.shareFile(parentActivity, it)
                    }
                }
            } else if (position == sendCrashRow) {
                val crashDir = AndroidUtilities.getDumpDirPath()
                // list() returns bare names, so each one is joined back onto crashDir to form a
                // full path. A folder that cannot be listed gives no logs, as an empty one does.
                val dirs = File(crashDir).list() ?: emptyArray()
                val crashLogs = ArrayList<File>()
                for (f in dirs) {
                    crashLogs.add(File(crashDir, f))
                }
                // The dialog is shown even when the folder gave no files, and the empty list is
                // still handed to zipFiles.
                progressDialog?.show()
                progressDialog?.setMessage(LocaleController.getString("sortLogFiles", R.string.sortLogFiles))
                progressDialog?.setCanceledOnTouchOutside(false)
                val filesdir = ApplicationLoader.Companion.getAppContext().getExternalFilesDir(null)
                // Uses the same logs.zip name as the recent-logs action.
                zipPath = filesdir?.absolutePath + File.separator + "logs.zip"
                val logZipper = CompressController()
                logZipper.zipFiles(zipPath, crashLogs) {
                    AndroidUtilities.runOnUIThread { progressDialog?.dismiss() }
                    if (it == null) {
                        AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                    } else {
                        ShareController.shareFile(parentActivity, it)
                    }
                }
            } else if (position == clearLogsRow) {
                // Asks before deleting: only OK runs FileLog.cleanupLogs, while Cancel and a touch
                // outside the dialog just close it.
                val builder = AlertDialog(parentActivity, 0)
                builder.setMessage(LocaleController.getString("AreYouSureDeleteLogs", R.string.AreYouSureDeleteLogs))
                builder.setCanceledOnTouchOutside(true)
                builder.setCancelable(true)
                builder.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)) { dialog, which -> FileLog.cleanupLogs() }
                builder.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel)) { dialog, which -> }
                builder.show()
            } else if (position == schemeTestRow) {
                openSchemeTest()
            } else if (position == currentAddressRow) {
                // Shows connectionsManager.currentIp as it is at the moment of the tap, with no
                // refresh while the dialog is open.
                val builder = AlertDialog(parentActivity, 0)
                builder.setMessage(connectionsManager.currentIp)
                builder.setCanceledOnTouchOutside(true)
                builder.setCancelable(true)
                builder.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)) { dialog, which -> }
                builder.show()
            }
        }

        /**
         * Fills the title from the matching row. The abi row shows the computed abiText, while the
         * others show localized strings.
         */
        private fun bindTitle(position: Int, holder: DebugLogViewHolder) {
            if (position == customIpRow) {
                holder.setTitle(LocaleController.formatString("CustomIp", R.string.CustomIp))
            } else if (position == sendRecentRow) {
                holder.setTitle(LocaleController.formatString("SendRecentLog", R.string.SendRecentLog))
            } else if (position == sendAllRow) {
                holder.setTitle(LocaleController.formatString("SendAllLogs", R.string.SendAllLogs))
            } else if (position == sendCrashRow) {
                holder.setTitle(LocaleController.formatString("SendCrashLogs", R.string.SendCrashLogs))
            } else if (position == clearLogsRow) {
                holder.setTitle(LocaleController.formatString("ClearLogs", R.string.ClearLogs))
            } else if (position == currentAddressRow) {
                holder.setTitle(LocaleController.formatString("CurrentConnectAddress", R.string.CurrentConnectAddress))
            } else if (position == abiRow) {
                holder.setTitle(abiText)
            } else if (position == schemeTestRow) {
                holder.setTitle(LocaleController.formatString("SchemeTest", R.string.SchemeTest))
            }
        }

        private fun openSchemeTest() {
            presentFragment(SchemeTestFragment())
        }

        override fun onBindViewHolder(holder: DebugLogViewHolder, position: Int) {
            // Holders are recycled, so the listener is replaced on every bind; it captures the
            // position at bind time, which stays correct because the rows never change.
            holder.setClickListener(View.OnClickListener { v: View? -> onItemClick(position) })
            bindTitle(position, holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugLogViewHolder {
            // Inflated against the parent for layout params without attaching it, as RecyclerView
            // attaches rows itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_debug, parent, false)
            return DebugLogViewHolder(view)
        }

        /**
         * Read from the outer fragment, so it returns the count fixed by assignRowIndices.
         */
        override fun getItemCount(): Int = this@DebugLogsFragment.itemCount
    }


    /**
     * Keeps the row's root view for click handling and looks up the title view once when the
     * holder is created.
     */
    inner class DebugLogViewHolder(private var view: View) : RecyclerView.ViewHolder(view) {
        private var titleView: TextView = view.findViewById(R.id.debugTitleView)

        fun setClickListener(clickListener: View.OnClickListener) {
            view.setOnClickListener(clickListener)
        }

        fun setTitle(title: String) {
            titleView.text = title
        }
    }
}
