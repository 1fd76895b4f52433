// Stand-in for NiceImageView (com.shehuan.niv), which is not served here. The app only inflates
// and binds it, so a plain image view does.
package com.shehuan.niv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view (no rounded corners or border). */
class NiceImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
