/*
 * Wraps the tab_layout radio group and turns each check change into a tab index for listener; the
 * index is the button's place in buttons.
 */
package com.galravex.pdftool.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galravex.pdftool.databinding.TabLayoutBinding

/**
 * Bottom tab bar on tab_layout. Checking a tab, by touch or by setRadioGroupCheck, reports its
 * index to listener once: 0 home, 1 feed, 2 discover.
 */
class ButtomLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var listener: OnSelectListener? = null

    /**
     * attachToRoot true makes the inflated views children of this layout, so nothing is added by
     * hand.
     */
    private val binding = TabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val buttons = arrayOf(binding.radiobuttonHome, binding.radiobuttonFeed, binding.radiobuttonDiscover)

    init {
        binding.tabRadiogroup.setOnCheckedChangeListener { _, checkedId ->
            val index = buttons.indexOfFirst { it.id == checkedId }
            // While listener is null, check changes are dropped, not queued.
            if (index >= 0) listener?.onSelect(index)
        }
    }

    /**
     * Checks the button as a touch would; RadioGroup.check would report the old tab and the new
     * one twice. Checking the tab already checked reports nothing.
     */
    fun setRadioGroupCheck(index: Int) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        buttons[index].isChecked = true
    }

    interface OnSelectListener {
        fun onSelect(index: Int)
    }
}
