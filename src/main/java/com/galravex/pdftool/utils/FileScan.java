/*
 * Lists absolute paths of files in shared external storage by querying the MediaStore files
 * collection for paths that end in one extension. getAllFile maps a file type to a suffix and
 * sorts the newest files first, while getDocumentData always looks for ".pdf" and leaves the order
 * to the provider. Each call opens its own cursor, copies the DATA column into a new list and
 * closes the cursor, so nothing is shared between calls.
 */
package com.galravex.pdftool.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 公共区域文件扫描
 */
public class FileScan {

    public static List<String> getAllFile(final Context context,FileMineType fileMineType) {
        List<String> list = new ArrayList<>();
        String selectionAll;
        ContentResolver mContentResolver = context.getContentResolver();

        Uri collection;
        // From Android 10 the volume is named by the MediaStore constant, and older releases use
        // the literal "external"; both lead to the same files collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 获取存储卷中的所有文件
            collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        } else {
            collection = MediaStore.Files.getContentUri("external");
        }
        // 需要的列：id、类型、大小、修改时间、路径
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATA
        };
        // Only five types get their own suffix; every other type, TXT included, falls through to
        // ".txt". Each type matches one suffix only, so a ".doc", ".xls", ".ppt" or ".png" file is
        // not listed.
        if(fileMineType == FileMineType.PDF){
            // MediaStore.Files.FileColumns.DATA 文件绝对路径
            // /mnt/sdcard/Download/17918452527937874205.pdf
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.pdf')";
        }else if(fileMineType == FileMineType.WORD){
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.docx')";
        }else if (fileMineType == FileMineType.EXCEL){
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.xlsx')";
        } else if (fileMineType == FileMineType.PPT){
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.pptx')";
        }else if (fileMineType == FileMineType.PIC){
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.jpg')";
        }else {
            // 根据路径选择文件
            selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                    + " LIKE '%.txt')";
        }
        Cursor cursor = null;

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // Rows come back with the most recently modified file first, sorted on the
                // date_modified column.
                cursor = mContentResolver.query(collection, projection, selectionAll, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

            } else {

                cursor = mContentResolver.query(collection, projection, selectionAll, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

            }
            // A null cursor leaves the list empty instead of failing.
            if (cursor != null) {

                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(dataIndex);
                    list.add(filePath);
                }
            }
        } catch (Exception e) {

            // A query or read error is only logged, so the caller gets the paths collected before
            // it and cannot tell a failure from an empty result.
            e.printStackTrace();

        } finally {

            if (cursor != null) {

                cursor.close();

            }

        }

        return list;

    }


    /**
     * Unlike getAllFile, this query has no try/catch, so an exception from the provider reaches
     * the caller.
     */
    public static List<String> getDocumentData(final Context context) {
        List<String> list = new ArrayList<>();

        ContentResolver mContentResolver = context.getContentResolver();

        String[] projection = {MediaStore.MediaColumns._ID, // 文件id
                MediaStore.MediaColumns.MIME_TYPE, // 文件类型
                MediaStore.MediaColumns.SIZE, // 文件大小
                MediaStore.MediaColumns.DATE_MODIFIED, // 文件最后修改时间
                MediaStore.MediaColumns.DATA// 文件路径
        };
        // MediaStore.Files.FileColumns.DATA 文件绝对路径
        // /mnt/sdcard/Download/17918452527937874205.pdf
        String selectionAll = "(" + MediaStore.Files.FileColumns.DATA
                + " LIKE '%.pdf')";

        Cursor cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"),
                projection,
                selectionAll,
                null,
                null);

        // The 0 fallback is never read, because the loop below also requires a non-null cursor.
        int dataIndex = cursor != null ? cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA) : 0;

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // /mnt/sdcard/Download/17918452527937874205.pdf
                String path = cursor.getString(dataIndex);
                list.add(path);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

}
