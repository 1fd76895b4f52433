// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog), which is not served here: a dialog
// with a spinner and a line of text, built in code.
package com.xiasuhuei321.loadingdialog.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A loading dialog. [loadSuccess], [loadFailed] and [close] all dismiss it; no success or failure
 * animation is shown.
 */
class LoadingDialog(context: Context) {
    private val text = TextView(context)
    private val dialog = Dialog(context).apply {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(text)
        })
    }

    /** Sets the text shown under the spinner. */
    fun setLoadingText(loadingText: String): LoadingDialog {
        text.text = loadingText
        return this
    }

    fun show() = dialog.show()

    fun loadSuccess() = dialog.dismiss()

    fun loadFailed() = dialog.dismiss()

    fun close() = dialog.dismiss()
}
