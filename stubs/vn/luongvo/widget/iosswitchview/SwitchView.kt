// Stand-in for the iOS-style SwitchView (vn.luongvo.widget.iosswitchview), which is not served
// here. The app only inflates and binds it.
package vn.luongvo.widget.iosswitchview

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

/** A two-state switch: a click toggles its checked state. */
class SwitchView(context: Context, attrs: AttributeSet?) : CompoundButton(context, attrs)
