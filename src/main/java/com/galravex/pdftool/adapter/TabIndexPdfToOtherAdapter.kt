/*
 * Renders grid or list items that each show an image resource and a text taken from
 * TabIndexPdfToOtherBean. Each row is inflated from tab_index_adapter_item and filled in
 * onBindViewHolder; this adapter adds no click handling or state of its own.
 */
package com.galravex.pdftool.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galravex.pdftool.R
import com.galravex.pdftool.bean.TabIndexPdfToOtherBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TabIndexPdfToOtherAdapter : BaseQuickAdapter<TabIndexPdfToOtherBean,QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.tab_index_adapter_item,parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: TabIndexPdfToOtherBean?
    ) {
        // The item is taken as non-null, and resId must be a drawable resource ID because it is
        // passed straight to setImageResource.
        holder.getView<AppCompatImageView>(R.id.tabindexpdftoother_adapter_image).setImageResource(item!!.resId)
        holder.getView<AppCompatTextView>(R.id.tabindexpdftoother_adapter_text).setText(item.text)
    }
}
