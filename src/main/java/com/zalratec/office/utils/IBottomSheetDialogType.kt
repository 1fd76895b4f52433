/*
 * Names the screen a bottom-sheet menu is opened from, given to show as its type.
 */
package com.zalratec.office.utils

enum class IBottomSheetDialogType {
    /**
     * 首页
     */
    INDEX_DOCUMENT,

    /**
     * office页面
     */
    OFFICE_READ_DOCUMENT,

    /**
     * pdf页面
     */
    PDF_READ_DOCUMENT
}
