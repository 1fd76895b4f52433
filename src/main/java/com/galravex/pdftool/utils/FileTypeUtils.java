/*
 * Maps a file name to a FileMineType constant name by its extension. The check is case-sensitive,
 * so "REPORT.PDF" or a name with no listed extension yields UNKNOW; jpg and png both count as PIC.
 */
package com.galravex.pdftool.utils;

public class FileTypeUtils {
    public static String getFileType(String fileName) {
        if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            return FileMineType.WORD.name();
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            return FileMineType.EXCEL.name();
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            return FileMineType.PPT.name();
        } else if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
            return FileMineType.PIC.name();
        } else if (fileName.endsWith(".txt")) {
            return FileMineType.TXT.name();
        } else if (fileName.endsWith(".pdf")) {
            return FileMineType.PDF.name();
        } else {
            return FileMineType.UNKNOW.name();
        }
    }
}
