/*
 * Chooses the folders for downloaded and converted files, and copies a file byte for byte. When
 * external storage is mounted, both path methods use a folder under the external storage root;
 * otherwise they use a folder in the app's cache directory. They only build strings and create no
 * directories. The returned paths always end with a separator, so a file name can be appended
 * directly.
 */
package com.galravex.pdftool.upload;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileDirUtils {
    public static String getDownloadPath(Application application) {
        String filePath = "";
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().getPath()+File.separator+"pdfwz_tools"+ File.separator+"pdf_tools_download"+File.separator;
        } else {
            filePath = application.getCacheDir() + File.separator+"DOWNLOAD" + File.separator;
        }
        return filePath;
    }

    public static String getConvertPath(Application application) {
        String filePath = "";
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().getPath()+File.separator+"pdfwz_tools"+ File.separator+"pdf_tools_convert"+File.separator;
        } else {
            filePath = application.getCacheDir() + File.separator+"CONVERT_FILE" + File.separator;
        }
        return filePath;
    }

    /**
     * Java文件操作 复制文件
     *
     * @param sourceFile
     *            源文件(文件全路径名称)
     * @param targetPath
     *            复制后的路径(文件全路径名称)
     * @return 成功：true,失败：false
     */
    public static boolean copyFile(String sourceFile, String targetPath) {
        InputStream input = null;
        OutputStream output = null;
        try {

            input = new FileInputStream(sourceFile);
            // FileOutputStream truncates an existing target, so it is overwritten.
            output = new FileOutputStream(targetPath);

            byte buffer[] = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length); // 将内容写到新文件当中
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure while opening or copying, such as a missing source, reports false;
            // finally still closes whatever was opened.
            return false;
        } finally {

            // A failure while closing is only printed, so the method can still return true.
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
