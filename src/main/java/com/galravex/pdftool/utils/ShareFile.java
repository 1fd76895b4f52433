/*
 * Sends a file to another app through the system chooser, using OpenFiles' FileProvider authority
 * so the file travels as a content uri.
 */
package com.galravex.pdftool.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * @Description 分享文件
 */
public class ShareFile {

    /**
     * Offers the file to other apps through a chooser, as a content uri they may read.
     */
    public static void shareFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, OpenFiles.AUTHORITY, new File(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
