/*
 * Binds FileBean rows into a list with an icon, name, date and size. The showSelect flag switches
 * each row between a checkbox and a "more" icon. A checkbox tap keeps at most one item selected by
 * clearing the others and redrawing the list. The flag lives in this adapter and the selected
 * state lives on each FileBean, so both survive rebinding.
 */
package com.galravex.pdftool.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galravex.pdftool.R
import com.galravex.pdftool.bean.FileBean
import com.galravex.pdftool.utils.FileMineType
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FileListAdapter : BaseQuickAdapter<FileBean, QuickViewHolder>()  {

    //多选框是否显示
    var showSelect : Boolean = false


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.file_list_adapter,parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FileBean?) {
        // In selection mode the check image follows item.selected and the "more" icon is hidden;
        // otherwise the checkbox is hidden and "more" is shown.
        if(showSelect){
            holder.getView<AppCompatButton>(R.id.check_box).visibility = View.VISIBLE
            if (item!!.selected) {
                holder.getView<AppCompatButton>(R.id.check_box).setBackgroundResource(R.mipmap.check)
            }else{
                holder.getView<AppCompatButton>(R.id.check_box).setBackgroundResource(R.mipmap.uncheck)
            }
            holder.getView<AppCompatImageView>(R.id.more_imageview).visibility = View.GONE
        }else{
            holder.getView<AppCompatButton>(R.id.check_box).visibility = View.GONE
            holder.getView<AppCompatImageView>(R.id.more_imageview).visibility = View.VISIBLE
        }

        // Each known type gets its own icon, and any other value uses the PDF icon.
        when (item?.fileMineType) {
            FileMineType.PDF -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_pdf)
            FileMineType.WORD -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_word)
            FileMineType.EXCEL -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_excel)
            FileMineType.PPT -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_ppt)
            FileMineType.TXT -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_txt)
            FileMineType.PIC -> holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_pic)
            else -> {
                holder.getView<AppCompatImageView>(R.id.fileicon).setImageResource(R.mipmap.icons_list_pdf)
            }
        }
        holder.getView<AppCompatTextView>(R.id.file_name).text = item?.fileName
        // The date is stored as epoch milliseconds and formatted by TimeUtils.millis2String.
        holder.getView<AppCompatTextView>(R.id.file_date).text = TimeUtils.millis2String(item!!.date!!)
        // The size is shown as stored, after a separator that follows the date text.
        holder.getView<AppCompatTextView>(R.id.file_size).text = "  |  "+"${item.fileSize}"

        // This is single selection by path. For example, with B selected, tapping A sets A to true
        // and then B to false. Tapping a selected item clears only that item, and other items with
        // the same path keep their state.
        holder.getView<AppCompatButton>(R.id.check_box).setOnClickListener {
            item.selected = !item.selected
            if (item.selected){
                for (other in items){
                    if (other.path != item.path ){
                        other.selected = false
                    }
                }
            }
            // This row updates at once, and notifyDataSetChanged then rebinds every row so the
            // cleared items show unchecked.
            if (item.selected) {
                holder.getView<AppCompatButton>(R.id.check_box).setBackgroundResource(R.mipmap.check)
            }else{
                holder.getView<AppCompatButton>(R.id.check_box).setBackgroundResource(R.mipmap.uncheck)
            }
            notifyDataSetChanged()
        }
    }

    fun setShowSelected(check : Boolean){
        this.showSelect = check
    }

}
