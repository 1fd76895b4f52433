/*
 * Base for the app's fragments: a subclass names its layout and fills three hooks, and the
 * lifecycle calls them once the inflated view exists.
 */
package com.galravex.pdftool.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    abstract fun getContentLayoutId(): Int

    abstract fun initViews(root: View?)

    abstract fun setOnClickListener()

    open fun initData() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still gives the layout root its params.
        return inflater.inflate(getContentLayoutId(), container, false)
    }

    /**
     * Order matters: views are found first, then listeners attach to them, then data loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setOnClickListener()
        initData()
    }
}
