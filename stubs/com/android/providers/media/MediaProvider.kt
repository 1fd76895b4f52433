// Stand-in for the host's media provider (MediaStore, authority "media"), which Robolectric lacks:
// FileScan queries it for the documents and pictures on external storage.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

/**
 * Each query indexes the real files under external storage into an in-memory table of MediaStore's
 * file columns and runs the query's projection, selection and sort order on it. Runs and tests
 * register it: Robolectric.setupContentProvider(MediaProvider::class.java, "media").
 */
class MediaProvider : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, mime_type TEXT, _size INTEGER, date_modified INTEGER, _data TEXT)")
        Environment.getExternalStorageDirectory().walk().filter { it.isFile }.forEach {
            db.insert("files", null, ContentValues().apply {
                put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension))
                put("_size", it.length())
                put("date_modified", it.lastModified() / 1000)
                put("_data", it.absolutePath)
            })
        }
        // The uri is ignored here, so every collection gives all files, unlike Android's media
        // provider, which limits the rows to the uri's collection, such as images only.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder)
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
