/*
 * One entry pairing an icon, label and id with source and target file types.
 */
package com.galravex.pdftool.bean

import com.galravex.pdftool.utils.FileMineType

data class TabIndexPdfToOtherBean(val resId: Int, val text: String, val id: Int, val mineType: FileMineType, val toMineType: FileMineType)
