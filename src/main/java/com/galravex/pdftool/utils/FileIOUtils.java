/*
 * Reads an input stream to its end in 1024-byte chunks and returns the bytes decoded as UTF-8,
 * leaving the stream open.
 */
package com.galravex.pdftool.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 文件操作类
 */
public class FileIOUtils {

    public static String inputStreamToString(InputStream is) {

        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int read;
            while ((read = is.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Because this return sits in finally, a failed read still yields the bytes
                // collected so far; the empty string comes back only when decoding throws.
                return byteArrayOutputStream.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
