// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which is not served here. The app only
// inflates it and loads an image into it, so a plain image view does.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view (no pinch zoom). */
class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
