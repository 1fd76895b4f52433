/*
 * Builds VIEW intents that let another app open a local file through the app's FileProvider, with
 * the public method picking the MIME type.
 */
package com.galravex.pdftool.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galravex.pdftool.BuildConfig;

import java.io.File;

/**
 * @Description 用第三方应用打开文件
 */
public class OpenFiles {

    /** Authority of the app's FileProvider (paths in xml/filepaths). */
    static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";

    public static Intent getWordFileIntent(String path, Context context) {
        // application/msword is used for any Word file; the tests open .docx files with it.
        return getFileIntent(path, context, "application/msword");
    }

    public static Intent getTextFileIntent(String path, Context context) {
        return getFileIntent(path, context, "text/plain");
    }

    /**
     * A VIEW intent for the file's content uri, with read permission granted to the viewer.
     * Starting it from a non-activity context needs FLAG_ACTIVITY_NEW_TASK added by the caller.
     */
    private static Intent getFileIntent(String path, Context context, String mimeType) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's roots; a
        // file at cacheDir/FILE/c.docx becomes a content uri ending in cache/FILE/c.docx.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The provider is not exported, so without this grant the chosen viewer could not read the
        // uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
