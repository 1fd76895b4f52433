/*
 * Holds one listed file's name, size, date, type, path and changeable selection flag.
 */
package com.galravex.pdftool.bean

import com.galravex.pdftool.utils.FileMineType

data class FileBean(val fileName: String, val fileSize: String, val date: Long, val fileMineType: FileMineType, val path: String, var selected: Boolean)
