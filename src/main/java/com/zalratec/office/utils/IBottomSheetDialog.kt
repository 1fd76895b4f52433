/*
 * Presents a bottom-sheet menu of actions on one file and reports each outcome through an optional
 * callback. The tapped index in the resource list picks sharing, renaming, copying to
 * Download/PdfTool, deleting or showing details. Renaming opens a second dialog prefilled with the
 * current base name, and details open another bottom sheet built from HTML text. Both helper
 * methods are public and can be called without the menu.
 */
package com.zalratec.office.utils

import android.os.Environment
import android.text.Html
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.galravex.pdftool.R
import com.galravex.pdftool.utils.ShareFile
import com.blankj.utilcode.util.FileUtils
import java.io.File

class IBottomSheetDialog {
    companion object {
        /**
         * 底部功能弹窗
         */
        fun show(
            type: IBottomSheetDialogType,
            activity: FragmentActivity,
            filePath: String,
            listener: IBottomSheetDialogCallBack?
        ) {
            // The order of R.array.bottom_sheet_content must match these indices: 0 share, 1
            // rename, 2 save, 3 delete, any other index shows details.
            MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(R.string.convert_title)
                listItems(R.array.bottom_sheet_content) { _, index, _ ->
                    when (index) {
                        0 -> {
                            //分享文件
                            ShareFile.shareFile(activity, filePath)
                            listener?.shareFileCallBack(filePath)
                        }
                        1 -> {
                            //重命名
                            val fileName = try {
                                // The prefill is the text before the first dot, so "a.b.pdf" shows
                                // "a", and confirming it unchanged gives "a.pdf" because only the
                                // last extension is kept. If this step throws, the field starts
                                // empty.
                                FileUtils.getFileName(filePath).split(".")[0]
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // Outside taps cannot close this dialog, so in the usual flow it ends
                            // through one of the two buttons, and each button reports to
                            // renameFileCallBack.
                            MaterialDialog(activity).show {
                                title(R.string.convert_title)
                                message(R.string.plese_filename)
                                input(prefill = fileName)
                                negativeButton(R.string.btn_cancel) {
                                    listener?.renameFileCallBack(false)
                                }
                                positiveButton(R.string.btn_ok) {
                                    try {
                                        val filename: String = this.getInputField().text.toString().trim()
                                        // The extension is the last dot-separated piece of the
                                        // file name, so "/x/a.b.pdf" gives "pdf", and the new
                                        // name keeps it. Trailing empty pieces are dropped first.
                                        val nameParts: Array<String> = FileUtils.getFileName(filePath).split(Regex("\\."))
                                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                                        // The callback tells whether the rename succeeded.
                                        listener?.renameFileCallBack(FileUtils.rename(filePath, "$filename.${nameParts[nameParts.size - 1]}"))
                                    } catch (e: Exception) {
                                        // Reached, for example, when the current file name is
                                        // empty: splitting gives [""], dropLastWhile empties it,
                                        // and index -1 throws.
                                        listener?.renameFileCallBack(false)
                                    }
                                }
                            }.cancelOnTouchOutside(false)
                        }
                        2 -> {
                            //保存文件
                            val savePath = saveFileDownload(filePath)
                            listener?.saveFileCallBack(savePath)
                        }
                        3 -> {
                            //删除
                            FileUtils.delete(filePath)
                            listener?.deleteFileCallBack()
                        }
                        else -> {
                            //文件信息
                            showFileDetails(filePath, activity)
                        }
                    }
                }
            }
        }

        /**
         * 保存文件到 download
         */
        fun saveFileDownload(path: String): String {
            // Copies into Download/PdfTool, creating the folder if needed and replacing any file
            // with the same name. Returns the full target path, or an empty string when the copy
            // fails or throws.
            try {
                val filename = FileUtils.getFileName(File(path))
                // The folder path ends with a separator, so the return value can join it directly
                // to the file name.
                val sdPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + File.separator + "PdfTool" + File.separator
                if (!File(sdPath).exists()) {
                    File(sdPath).mkdirs()
                }
                if (File(sdPath, filename).exists()) {
                    File(sdPath, filename).delete()
                }
                if (FileUtils.copy(File(path), File(sdPath, filename))) {
                    return "$sdPath$filename"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }


        /**
         * 显示文件详情
         *
         * @param filePath
         */
        fun showFileDetails(filePath: String, activity: FragmentActivity?) {
            // With a null activity nothing is shown.
            if (activity != null) {
                val name: String = FileUtils.getFileName(filePath)
                val fileSize: String =
                    com.galravex.pdftool.utils.FileUtils.getDataSize(FileUtils.getFileLength(filePath))
                // The time goes into the message as a raw millisecond number, not a formatted
                // date.
                val fileModifyTime: Long = FileUtils.getFileLastModified(filePath)
                var path: String =
                    "<font color=\"#3f9ceb\">$filePath<font>"
                val message: String =
                    "文件名称:$name<br>文件大小:$fileSize<br>修改时间:$fileModifyTime<br>路   径:$path<br>"
                val dialog = MaterialDialog(
                    activity,
                    BottomSheet(LayoutMode.WRAP_CONTENT)
                )
                // The message uses <br> for line breaks and is turned into styled text by
                // Html.fromHtml before display.
                dialog
                    .title(R.string.xiangqing)
                    .message(null, Html.fromHtml(message))
                    .cornerRadius(
                        res = null,
                        literalDp = 15.0f
                    )
                dialog
                    .show()
            }
        }
    }

    /**
     * 底部功能接口回调
     */
    interface IBottomSheetDialogCallBack {
        /**
         * False on cancel, on any exception, or when FileUtils.rename reports failure; true only
         * when the rename succeeds.
         */
        fun renameFileCallBack(success: Boolean)
        fun deleteFileCallBack()
        /**
         * Receives the same path that was shared.
         */
        fun shareFileCallBack(file: String)
        /**
         * Receives the saved path, or an empty string when saving failed.
         */
        fun saveFileCallBack(file: String)
    }
}
