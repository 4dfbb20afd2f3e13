/*
 * Shows the bookmark's title and address in two fields; Done writes the trimmed text back into the
 * passed Bookmark object, stores it on an IO thread and then calls onSaved. The dialog closes at
 * once, while the save runs on the application scope and so outlives it.
 */
package com.web.browser.view.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import binding.NewFavoriteDialogBinding
import com.web.browser.R
import com.web.browser.model.Bookmark
import com.web.browser.singleton.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.ApplicationLoader

/**
 * Lets the user edit a bookmark's title and address before it is stored. A bookmark for an address
 * that is already bookmarked replaces the earlier one's title. onSaved gets the stored bookmark.
 */
class AddBookmarkDialog(
    context: Context,
    private val onSaved: (Bookmark) -> Unit,
    private val bookmark: Bookmark
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.new_bookmark)
        val binding = NewFavoriteDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.etTitle.setText(bookmark.title)
        binding.etUrl.setText(bookmark.url)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnDone.setOnClickListener {
            bookmark.title = binding.etTitle.text.toString().trim()
            bookmark.url = binding.etUrl.text.toString().trim()
            // onSaved runs after withContext returns, so the bookmark it gets already carries its
            // row id.
            ApplicationLoader.applicationScope().launch {
                withContext(Dispatchers.IO) { save(bookmark) }
                onSaved(bookmark)
            }
            dismiss()
        }
    }

    private fun save(bookmark: Bookmark) {
        val dao = AppDatabase.getInstance().bookmarksDao()
        // Matching is by the exact trimmed address: if a row with id 7 has this URL, the bookmark
        // takes id 7 and update overwrites that row; otherwise the row id that insert returns is
        // stored on it.
        val existing = dao.findByUrl(bookmark.url)
        if (existing != null) {
            bookmark.id = existing.id
            dao.update(bookmark)
        } else {
            bookmark.id = dao.insert(bookmark)
        }
    }
}
