/*
 * Builds a debug screen whose rows let a user set a custom server address, send recent, all or
 * crash logs, clear logs, view the current connection address, and see the ABI and a CDN flag.
 * assignRowIndexes stores each row's position in a field, and DebugAdapter maps every bound or
 * clicked position back to a row by comparing it with those fields. The log-sending rows show the
 * shared alertDialog and start asynchronous compression through FileCompressor. Their completion
 * callbacks post the dialog's dismissal to the UI thread, then share the resulting file or show a
 * no-logs toast.
 */
package org.welnovel.ui.ptactivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AppConstants
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DataCenter
import org.welnovel.messenger.FileCompressor
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ObtainAddress
import org.welnovel.messenger.R
import org.welnovel.messenger.ShareController
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.DismissClickListener
import org.welnovel.ui.SchemeTestFragment

/**
 * Row layout is kept as mutable Int fields rather than a fixed list, so rows can be added or
 * hidden by changing assignRowIndexes alone.
 */
class DebugFragment : ActionBarFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Number of rows the adapter reports, so the list stays empty while this is 0.
     */
    private var itemCount: Int = 0
    /**
     * A value of -1 marks a row as absent. RecyclerView never binds a negative position, so a -1
     * row is never drawn and never reacts to a click.
     */
    private var customIpRow = -1
    private var sendRecentRow = -1
    private var sendAllRow: Int = -1
    private var sendCrashRow: Int = -1
    private var clearLogsRow: Int = -1
    private var schemeTestRow: Int = -1
    private var currentAddressRow: Int = -1
    private var abiRow: Int = -1
    private var cdnRow: Int = -1

    /**
     * A single progress dialog shared by every log-sending action; the compression callbacks
     * dismiss this same instance.
     */
    private var alertDialog: AlertDialog2? = null

    /**
     * Row indexes are assigned here rather than in createFragmentView. Until this runs, itemCount
     * is 0 and the list shows nothing.
     */
    override fun canKeepAlive(): Boolean {
        assignRowIndexes()
        return true
    }

    /**
     * Sets up the action bar first, then inflates the layout; inflateView assigns fragmentView,
     * which is returned.
     */
    override fun createFragmentView(context: Context?): View {
        setupActionBar()
        setupActionBarListener()
        inflateView(context)
        return fragmentView
    }

    private fun setupActionBar() {
        with(actionBar) {
            setBackButtonImage(R.drawable.ic_ab_back)
            setAllowOverlayTitle(true)
            setOccupyStatusBar(false)
            setTitle("Logs")
        }
    }

    private fun setupActionBarListener() {
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            // Menu id -1 closes the fragment, and every other id is ignored.
            override fun onItemClick(id: Int) = if (id == -1) finishFragment() else Unit
        })
    }

    // schemeTestRow is not assigned here, so that row is never shown
    private fun assignRowIndexes() {
        // Positions are handed out in declaration order: customIpRow=0, sendRecentRow=1,
        // sendAllRow=2, sendCrashRow=3, clearLogsRow=4, currentAddressRow=5, abiRow=6, cdnRow=7,
        // so itemCount=8. Reordering these lines reorders the screen.
        var position = 0
        customIpRow = position++
        sendRecentRow = position++
        sendAllRow = position++
        sendCrashRow = position++
        clearLogsRow = position++
        currentAddressRow = position++
        abiRow = position++
        cdnRow = position++
        itemCount = position
    }

    @SuppressLint("InflateParams")
    private fun inflateView(context: Context?) {
        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_debug, null)
        // The progress dialog is created once per view inflation and reused; it gets the app name
        // as its title.
        alertDialog = AlertDialog2(context, 1)
        alertDialog?.setTitle(LocaleController.getString("AppName", R.string.AppName))
        setupRecyclerView(context)
    }

    private fun setupRecyclerView(context: Context?) {
        // The adapter is attached right after inflation, so it reads itemCount at that point.
        recyclerView = fragmentView.findViewById(R.id.recyclerView)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = DebugAdapter()
        }
    }

    /**
     * Shares the given files through a chooser as a multi-attachment email, with read permission
     * granted on their content URIs.
     */
    private fun sendLogs(files: ArrayList<File>) {
        try {
            // An empty list shows the NoLogs toast and starts nothing.
            if (files.size == 0) {
                Toast.makeText(parentActivity, LocaleController.getString("NoLogs", R.string.NoLogs), Toast.LENGTH_SHORT).show()
                return
            }
            val uris = ArrayList<Uri>()
            files.forEach {
                // FileProvider.getUriForFile throws when this authority or the file's directory is
                // not configured, and the surrounding catch logs that throw.
                val uri = FileProvider.getUriForFile(parentActivity, "org.welnovel.messenger.provider", it)
                uris.add(uri)
            }
            val i = Intent(Intent.ACTION_SEND_MULTIPLE)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            i.type = "message/rfc822"
            i.putExtra(Intent.EXTRA_EMAIL, "")
            i.putExtra(Intent.EXTRA_SUBJECT, "last logs")
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // A detached fragment makes parentActivity!! throw; that exception is caught below and
            // logged, so no chooser appears.
            parentActivity!!.startActivityForResult(Intent.createChooser(i, "Select email application."), 500)
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    private fun onLogsChanged() {}
    /**
     * Zips the files AndroidUtilities.getLogFiles picks from the external files directory, with 5
     * passed as its second argument, into logs.zip in that directory, then shares the archive.
     */
    fun sendRecentLog(fragment: ActionBarFragment) {
        val logDir = ApplicationLoader.instance.getExternalFilesDir(null)
        // A null result returns before the progress dialog is shown, so nothing is left on screen.
        val files: ArrayList<File> = AndroidUtilities.getLogFiles(logDir, 5) ?: return
        alertDialog?.show()
        alertDialog?.setMessage(LocaleController.getString("sortLogFiles", R.string.sortLogFiles))
        alertDialog?.setCanceledOnTouchOutside(false)
        // Compression starts only when the external files directory exists.
        logDir?.let {
            FileCompressor().compressPathsAsync(
                "${it.absolutePath}${File.separator}logs.zip",
                files
            ) { f ->
                AndroidUtilities.runOnUiThread {
                    // Only the dismissal is posted to the UI thread; the null check and the share
                    // below run wherever FileCompressor invokes this callback.
                    alertDialog?.dismiss()
                }
                // A null file means compression produced no archive, so the user gets the NoLogs
                // toast in place of a share sheet.
                if (f == null) {
                    AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                } else {
                    ShareController.shareFile(fragment.parentActivity, f)
                }
            }
        }
    }
    /**
     * Caches the title and value views of one item_debug row. Click listeners are attached per
     * bind by the adapter.
     */
    inner class DebugViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView = itemView.findViewById<TextView>(R.id.debugTitleView)
        private val valueView = itemView.findViewById<TextView>(R.id.valueTextView)

        fun setClickListener(clickListener: View.OnClickListener) {
            itemView.setOnClickListener(clickListener)
        }

        fun setTitle(title: String) {
            titleView.text = title
        }

        fun setValue(value: String) {
            valueView.text = value
        }
    }

    /**
     * Every decision keys off the row index fields of the outer fragment, so changes to
     * assignRowIndexes take effect here without edits.
     */
    inner class DebugAdapter : RecyclerView.Adapter<DebugViewHolder>() {

        /**
         * Maps AppConstants.ABI_CODE to a display label: 1 gives ARMEABI-V7A, 2 gives ARM64-V8A,
         * and any other value falls back to ARMALL.
         */
        private fun abiName(): String {
            return when (AppConstants.ABI_CODE) {
                1 -> "ABI ARMEABI-V7A"
                2 -> "ABI ARM64-V8A"
                else -> "ABI ARMALL"
            }
        }

        /**
         * Called by the address dialog's positive button. It replaces the data center's address
         * list with a single entry built from the two fields.
         */
        private fun saveCustomAddress(
            address: EditText,
            port: EditText,
            debugFragment: DebugFragment,
            di: DialogInterface,
            i: Int
        ) {
            val ip = address.text.toString()
            val portStr = port.text.toString()

            // The address must be non-blank after trimming, but the port is only checked for
            // emptiness before trimming. A port of "  " therefore passes here, then trim gives "",
            // and toInt throws.
            if (!TextUtils.isEmpty(ip) && ip.trim().isNotEmpty() && !TextUtils.isEmpty(portStr)) {

                try {
                    val list = ArrayList<ObtainAddress.AddressInfo>()
                    // The port is parsed with toInt, so " 8080 " becomes 8080, while "80a" or "  "
                    // throw NumberFormatException. That exception is caught below and logged, and
                    // no update happens.
                    list.add(ObtainAddress.AddressInfo(ip.trim(), portStr.trim().toInt(), 0))
                    debugFragment.connectionsManager.updateDataCenter(
                        DataCenter(
                            2,
                            list,
                            false
                        )
                    )
                } catch (e: java.lang.Exception) {
                    FileLog.e(e)
                }

            }
        }

        private fun clearLogsListener(di: DialogInterface, which: Int) {
            FileLog.clearLogs()

        }

        private fun cancelListener(di: DialogInterface, which: Int) {}
        private fun dismissListener(di: DialogInterface, which: Int) {}
        fun onClearLogsClick(di: DialogInterface, which: Int) {
            FileLog.clearLogs()
        }
        fun onCancelClick(di: DialogInterface, which: Int) {}
        fun onDismissClick(di: DialogInterface, which: Int) {}

        /**
         * The clicked view is not used; only the position selects the action.
         */
        private fun rowClicked(adapter: DebugAdapter, position: Int, view: View) =
            adapter.showRowAction(position)

        /**
         * Sets only the title for every row except the CDN row, which also sets the value text.
         */
        private fun bindRow(position: Int, holder: DebugViewHolder) {
            when (position) {
                customIpRow -> {
                    val title = LocaleController.formatString("CustomIp", R.string.CustomIp)
                    holder.setTitle(title)
                }
                sendRecentRow -> {
                    val title = LocaleController.formatString("SendRecentLog", R.string.SendRecentLog)
                    holder.setTitle(title)
                }
                sendAllRow -> {
                    val title = LocaleController.formatString("SendAllLogs", R.string.SendAllLogs)
                    holder.setTitle(title)
                }
                sendCrashRow -> {
                    val title = LocaleController.formatString("SendCrashLogs", R.string.SendCrashLogs)
                    holder.setTitle(title)
                }
                clearLogsRow -> {
                    val title = LocaleController.formatString("ClearLogs", R.string.ClearLogs)
                    holder.setTitle(title)
                }
                currentAddressRow -> {
                    val title =
                        LocaleController.formatString("CurrentConnectAddress", R.string.CurrentConnectAddress)
                    holder.setTitle(title)
                }
                abiRow -> {
                    // The ABI row has no localized title; its text comes straight from abiName.
                    holder.setTitle(abiName())
                }
                schemeTestRow -> {
                    val title = LocaleController.formatString("SchemeTest", R.string.SchemeTest)
                    holder.setTitle(title)
                }
                cdnRow -> {
                    holder.setTitle("是否强制关闭CDN下载")
                    // The value shown depends only on BuildVars.IS_STANDALONE, chosen between two
                    // fixed strings.
                    holder.setValue(if (BuildVars.IS_STANDALONE) "是" else "否")
                }
            }
        }

        private fun openSchemeTest() {
            presentFragment(SchemeTestFragment())
        }

        /**
         * Runs the action for the clicked row. Positions matching no assigned field fall through
         * and do nothing.
         */
        private fun showRowAction(position: Int) {
            when (position) {
                customIpRow -> {
                    // Builds the custom address dialog from dialog_set_address and colors both
                    // fields' text and hints with the same theme color.
                    val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
                    val dialogView =
                        View.inflate(parentActivity, R.layout.dialog_set_address, null)
                    val address = dialogView.findViewById<EditText>(R.id.ipView)
                    val port = dialogView.findViewById<EditText>(R.id.portView)
                    address.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    port.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    address.setHintTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    port.setHintTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    builder.setView(dialogView)
                    builder.setNegativeButton(
                        LocaleController.getString(
                            "CustomAddressCancle",
                            R.string.CustomAddressCancle
                        ), null
                    )
                    builder.setPositiveButton(
                        LocaleController.getString(
                            "CustomAddressSure",
                            R.string.CustomAddressSure
                        )
                    ) { di, which -> saveCustomAddress(address, port, this@DebugFragment, di, which) }
                    val dialog = builder.create()
                    // Outside taps do not close the address dialog; only its buttons do.
                    dialog.setCanceledOnTouchOutside(false)
                    showDialog(dialog)
                }
                sendRecentRow -> {
                    sendRecentLog(this@DebugFragment)
                }
                sendAllRow -> {
                    val logDir =
                        ApplicationLoader.instance.getExternalFilesDir(null)
                    alertDialog?.show()
                    alertDialog?.setMessage(
                        LocaleController.getString(
                            "sortLogFiles",
                            R.string.sortLogFiles
                        )
                    )
                    alertDialog?.setCanceledOnTouchOutside(false)
                    // Compresses the whole logs directory under the external files dir. The result
                    // goes to SingleLogSendCallback, which dismisses the shared dialog.
                    FileCompressor().compressPathAsync(
                        "${logDir?.absolutePath}${File.separator}logs",
                        SingleLogSendCallback()
                    )
                }
                sendCrashRow -> {
                    val crashDir = AndroidUtilities.getDumpPath()
                    // File.list returns null when the dump path is missing or unreadable. In that
                    // case pathFiles stays empty and an empty list is compressed.
                    val dumpFiles = crashDir.list()
                    val pathFiles = ArrayList<File>()
                    dumpFiles?.forEach {
                        pathFiles.add(File(crashDir, it))
                    }

                    alertDialog?.show()
                    alertDialog?.setMessage(
                        LocaleController.getString(
                            "sortLogFiles",
                            R.string.sortLogFiles
                        )
                    )
                    alertDialog?.setCanceledOnTouchOutside(false)
                    val logDir =
                        ApplicationLoader.instance.getExternalFilesDir(null)
                    // The crash archive uses the same logs.zip path as sendRecentLog, so running
                    // one action after the other writes to the same location.
                    FileCompressor().compressPathsAsync(
                        "${logDir?.absolutePath}${File.separator}logs.zip",
                        pathFiles,
                        ZipLogSendCallback()
                    )
                }
                clearLogsRow -> {
                    // A local confirmation dialog shadows the shared progress dialog field inside
                    // this branch.
                    val alertDialog = AlertDialog2(parentActivity, 0)
                    alertDialog.setMessage(
                        LocaleController.getString(
                            "AreYouSureDeleteLogs",
                            R.string.AreYouSureDeleteLogs
                        )
                    )
                    alertDialog.setCanceledOnTouchOutside(true)
                    alertDialog.setCancelable(true)
                    // The positive button is wired to LogDialogClickListener and the negative one
                    // to DismissClickListener.
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        LocaleController.getString("OK", R.string.OK),
                        LogDialogClickListener()
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        LocaleController.getString("Cancel", R.string.Cancel),
                        DismissClickListener()
                    )
                    alertDialog.show()
                }
                schemeTestRow -> {
                    openSchemeTest()
                }
                currentAddressRow -> {
                    val alertDialog = AlertDialog2(parentActivity, 0)
                    // Shows connectionsManager.currentIp as the dialog message, with one OK
                    // button.
                    alertDialog.setMessage(connectionsManager.currentIp)
                    alertDialog.setCanceledOnTouchOutside(true)
                    alertDialog.setCancelable(true)
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        LocaleController.getString("OK", R.string.OK),
                        DismissClickListener()
                    )
                    alertDialog.show()
                }
            }
        }

        /**
         * The click listener is replaced on every bind and captures that bind's position, so a
         * recycled holder always acts for the row it now shows.
         */
        override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
            holder.setClickListener(View.OnClickListener { rowClicked(this, position, it) })
            bindRow(position, holder)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_debug, parent, false)
            return DebugViewHolder(view)
        }

        /**
         * Reads the outer fragment's count, so it reflects whatever assignRowIndexes last stored.
         */
        override fun getItemCount(): Int {
            return this@DebugFragment.itemCount
        }

        /**
         * Implements Function1 so it can be passed where FileCompressor expects a (File?) -> Unit
         * callback. It dismisses the shared dialog via the UI thread, then shares the file or
         * reports no logs.
         */
        private inner class SingleLogSendCallback : Function1<File?, Unit> {
            override fun invoke(file: File?) {
                AndroidUtilities.runOnUiThread {
                    alertDialog?.dismiss()
                }

                if (file == null) {
                    AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                } else {
                    ShareController.shareFile(parentActivity, file)
                }
            }
        }

        /**
         * The completion callback for the crash-dump zip. It dismisses the shared dialog on the UI
         * thread, then shares the archive or shows NoLogs when the file is null.
         */
        private inner class ZipLogSendCallback : Function1<File?, Unit> {
            override fun invoke(file: File?) {
                AndroidUtilities.runOnUiThread {
                    alertDialog?.dismiss()
                }

                if (file == null) {
                    AndroidUtilities.showToast(LocaleController.getString("NoLogs", R.string.NoLogs))
                } else {
                    ShareController.shareFile(parentActivity, file)
                }
            }
        }
    }
}
