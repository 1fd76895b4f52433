/*
 * Describes one tab by id, name and FileMineType, with data-class value equality.
 */
package com.galravex.pdftool.bean

import com.galravex.pdftool.utils.FileMineType

data class TabListTitleBean (val id: Int, val name: String, val fileMineType: FileMineType)
