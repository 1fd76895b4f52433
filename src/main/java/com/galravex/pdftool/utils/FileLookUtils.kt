/*
 * Asks the user, in a dialog that back or an outside tap cannot dismiss, whether to open the file
 * at path in another app, and on confirm starts the viewing intent built by OpenFiles.
 */
package com.galravex.pdftool.utils

import android.app.Activity
import android.content.Intent
import android.text.Html
import com.afollestad.materialdialogs.MaterialDialog
import com.galravex.pdftool.R
import com.galravex.pdftool.base.IApplication

class FileLookUtils {
    companion object {
        fun lookfile(path: String, activity: Activity) {
            val builder = MaterialDialog(activity)
            builder.title(R.string.tishi)
            builder.cancelable(false)
            builder.message(text = "通过第三方应用查看文件")
            builder.positiveButton(text = Html.fromHtml("<font color='#3f9ceb'>打开</font>")){
                val intent = OpenFiles.getTextFileIntent(path, IApplication.getApplication())
                // The intent is started from the application context rather than the activity,
                // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val application = IApplication.getApplication()
                application.startActivity(intent)
            }
            builder.negativeButton(text = Html.fromHtml("<font color='#666666'>取消</font>")){

            }
            builder.show()
        }
    }
}
