/*
 * Outcome codes for a file conversion, each paired with an integer value.
 */
package com.galravex.pdftool.upload

enum class  FileConvertState(val value:Int) {
    SUCCESS(1),
    NETWORD_ERROR(2),
    SERVER_ERROR(3),
    FILE_ERROR(4),
    FILE_DOWNLOAD_ERROR(5),
    UNKNOW_ERROR(10),
}
