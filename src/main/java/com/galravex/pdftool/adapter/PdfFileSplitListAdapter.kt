/*
 * Shows each PdfFileSplitBean as a row inflated from pdf_file_split_adapter. The row's parent
 * layout gets a selected or default background from the bean's selected flag, and Glide loads the
 * bean's path into the row's imageview. Both are read from the item on every bind, so a changed
 * flag shows only after that item is rebound.
 */
package com.galravex.pdftool.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView

import com.galravex.pdftool.R
import com.galravex.pdftool.bean.PdfFileSplitBean
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class PdfFileSplitListAdapter : BaseQuickAdapter<PdfFileSplitBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.pdf_file_split_adapter, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PdfFileSplitBean?) {
        val imageView: AppCompatImageView = holder.getView(R.id.imageview)

        var parent = holder.getView<LinearLayout>(R.id.parent)

        // A null item reaches !! and throws, so every entry must be non-null.
        if (item?.selected!!){
            // Both branches set a background because recycled holders keep whatever the previous
            // row set.
            parent.setBackgroundResource(R.drawable.pdf_split_selected_bg)
        }else{
            parent.setBackgroundResource(R.drawable.pdf_split_default_bg)
        }

        Glide.with(context)
            .load(item?.path)
            .into(imageView)
    }
}
