/*
 * Shows the files in the app cache's FILE folder, newest first, in a pull-to-refresh list, and
 * lets the user open, share, delete or rename each one. initViews binds the refresh layout, the
 * RecyclerView with its FileListAdapter, and the empty-state view. scanFile lists the folder on a
 * background thread, turns each file into a FileBean typed by its extension, then posts the list
 * and the empty-view state back to the UI thread. Rename, pull-to-refresh and initData all go
 * through scanFile, while delete edits the adapter in place. The listeners reach the views through
 * nullable fields, so they do nothing until initViews has assigned them.
 */
package com.galravex.pdftool.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.galravex.pdftool.R
import com.galravex.pdftool.activity.FilePreviewActivity
import com.galravex.pdftool.adapter.FileListAdapter
import com.galravex.pdftool.base.BaseFragment
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.FileBean
import com.galravex.pdftool.utils.FileMineType
import com.galravex.pdftool.utils.OpenFiles
import com.galravex.pdftool.utils.ShareFile
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.io.File
import java.util.Arrays

class TabListFragment : BaseFragment() {

    /**
     * These four fields stay null until initViews runs, and stay null if the root view is null, so
     * every later call on them uses ?. and does nothing in that case.
     */
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: FileListAdapter? = null
    /**
     * Shown when the list has no rows. Both scanFile and the delete action keep its visibility in
     * step with the adapter.
     */
    var tab_list_empty: ConstraintLayout? = null
    override fun getContentLayoutId(): Int {
        return R.layout.tab_list_fragment
    }

    /**
     * Hides the back arrow, sets a fixed title and attaches the classic header and footer that the
     * refresh and load-more listeners drive.
     */
    override fun initViews(root: View?) {
        root?.findViewById<AppCompatImageView>(R.id.top_back)?.visibility = View.GONE
        root?.findViewById<AppCompatTextView>(R.id.title_content)?.text = "已完成"

        refreshLayout = root?.findViewById(R.id.refreshLayout)

        refreshLayout?.setRefreshHeader(ClassicsHeader(activity))
        refreshLayout?.setRefreshFooter(ClassicsFooter(activity))

        recyclerView = root?.findViewById(R.id.recyclerview)
        adapter = FileListAdapter()

        val manager = LinearLayoutManager(activity)

        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter

        tab_list_empty = root?.findViewById(R.id.tab_list_empty)

    }

    /**
     * The first load of the list happens here, after the base class setup.
     */
    override fun initData() {
        super.initData()
        scanFile()
    }

    override fun setOnClickListener() {
       // Picks a viewer by the suffix of the tapped item's path. endsWith is case-sensitive, so a
       // name such as "A.PDF" matches no branch and nothing opens. The !! calls throw if the item
       // or its path is null.
       adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<FileBean> {
           override fun onClick(
               adapter: BaseQuickAdapter<FileBean, *>,
               view: View,
               position: Int
           ) {

                var intent: Intent? = null

                if (adapter.getItem(position)?.path!!.endsWith(".pdf")) {
                    // PDFs and images both open in FilePreviewActivity, which receives the full
                    // path under the "file_path" extra.
                    intent = Intent(IApplication.getApplication(),FilePreviewActivity::class.java)
                        .apply {
                            putExtra("file_path", adapter.getItem(position)?.path)
                        }
                } else if (adapter.getItem(position)?.path!!.endsWith(".docx") || adapter.getItem(position)?.path!!.endsWith(".doc") ){

                    // The intent is built by the OpenFiles helper from the path and the
                    // application context.
                    intent = OpenFiles.getWordFileIntent(adapter.getItem(position)?.path,IApplication.getApplication())

                }else if (adapter.getItem(position)?.path!!.endsWith(".jpg") || adapter.getItem(position)?.path!!.endsWith(".png") || adapter.getItem(position)?.path!!.endsWith(".jpeg") ){

                    intent = Intent(IApplication.getApplication(),FilePreviewActivity::class.java)
                        .apply {
                            putExtra("file_path", adapter.getItem(position)?.path)
                        }

                }else if (adapter.getItem(position)?.path!!.endsWith(".txt")){

                    intent = OpenFiles.getTextFileIntent(adapter.getItem(position)?.path,IApplication.getApplication())

                }

                // Types without a viewer (e.g. Excel, PowerPoint) have no intent
                intent?.let { startActivity(it) }
           }

       })

        // The more icon on a row opens a bottom sheet built from R.array.list_fragment_content.
        // Index 0 shares, index 1 deletes, and any other index renames.
        adapter?.addOnItemChildClickListener(
            R.id.more_imageview,
            object : BaseQuickAdapter.OnItemChildClickListener<FileBean>{
                override fun onItemClick(
                    adapter: BaseQuickAdapter<FileBean, *>,
                    view: View,
                    position: Int
                ) {
                     activity?.let {
                         MaterialDialog(it, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                             title(R.string.convert_title)
                             listItems(
                                 R.array.list_fragment_content,
                             ) { _, index, _ ->

                                 val path = adapter.getItem(position)?.path

                                 if (index == 0){
                                     // Passes the activity and the item path to ShareFile.
                                     ShareFile.shareFile(activity, path)
                                 }else if (index == 1){
                                     // The file is deleted first, then the row at the position
                                     // captured when the menu opened is removed, and the empty view
                                     // shows once no rows remain. The list is not rescanned.
                                     if (FileUtils.delete(path)) {
                                         adapter?.let {
                                             it.removeAt(position)
                                         }
                                         adapter?.let {
                                             // notifyDataSetChanged redraws every row, and the
                                             // empty check then reads the adapter's remaining
                                             // items.
                                             it.notifyDataSetChanged()
                                             tab_list_empty?.visibility = if (it.items.isEmpty()) View.VISIBLE else View.GONE
                                         }
                                     }

                                 }else{
                                     // Rename: keep the extension, replace the base name
                                     MaterialDialog(requireActivity()).apply {
                                         title(R.string.convert_title)
                                         message(R.string.plese_filename)
                                         // allowEmpty = false keeps OK from submitting an empty
                                         // field. Input made only of spaces still passes and trims
                                         // to empty, giving a name such as ".pdf".
                                         input(hint = "请输入文件名", allowEmpty = false)
                                         negativeButton(R.string.btn_cancel) { dialog -> }
                                         positiveButton(R.string.btn_ok) { dialog ->
                                             try {
                                                 val inputFile = adapter?.getItem(position)?.path
                                                 val targetFileName = dialog.getInputField().text.toString().trim()

                                                 // Splits the file name on dots and takes the last
                                                 // piece as the extension. For example, "/x/a.v2.pdf"
                                                 // with input "b" renames to "b.pdf". dropLastWhile
                                                 // discards empty pieces left by a trailing dot.
                                                 val nameParts = FileUtils.getFileName(inputFile!!).split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

                                                 // For a name with no dot, such as "notes" with input
                                                 // "b", nameParts is ["notes"], so the new name is
                                                 // "b.notes". On success the folder is rescanned, so
                                                 // the new name and the order show. A false result or
                                                 // a caught exception leaves the list as it was.
                                                 val isSuccess = FileUtils.rename(inputFile, targetFileName + "." + nameParts[nameParts.size -1])

                                                 if (isSuccess) {

                                                     scanFile()
                                                 }
                                             }catch (e:Exception){
                                             }


                                         }
                                         show()
                                         // This is set after show(), and from then on a tap
                                         // outside the dialog does not dismiss it.
                                         cancelOnTouchOutside(false)
                                     }
                                 }
                             }
                         }
                     }
                }

            }
        )

        // A pull rescans the folder, and scanFile's finishRefresh ends the header animation when
        // the new list is posted.
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                scanFile()
            }

        })

        // There is no paging. The footer is closed after a 2000 ms delay and no data is added.
        refreshLayout?.setOnLoadMoreListener {refreshlayout ->

            refreshlayout.finishLoadMore(2000)
        }

    }

    /**
     * Public entry point that lets other code reload the list, and it only delegates to scanFile.
     */
    fun refershFile(){
        scanFile()
    }

    fun scanFile(){

        // For example, "<cacheDir>/FILE/". The trailing slash does not affect File's listing.
        val folderPath : String = IApplication.application.cacheDir.toString() + File.separator + "FILE/"

        // Disk listing and stat calls run on a plain thread so the UI thread is not blocked. Each
        // call starts a new thread.
        Thread {

            // listFiles returns null when the folder is missing or is not a directory. That case
            // becomes an empty array, so the empty view is shown.
            val files = File(folderPath).listFiles() ?: emptyArray()

            // Newest first
            Arrays.sort(files, object : Comparator<File> {
                // Newer files sort first. With f1 modified at 5000 and f2 at 3000, the difference
                // is 2000, which is positive, so the result is -1 and f1 comes before f2.
                override fun compare(f1: File?, f2: File?): Int {
                    val longdiff = f1?.lastModified()!! - f2?.lastModified()!!

                    return when {
                        longdiff > 0 -> {
                            -1
                        }
                        longdiff.toInt() == 0 -> {
                            0
                        }
                        else -> {
                            1
                        }
                    }
                }

                override fun equals(other: Any?): Boolean {
                    return true
                }
            })

            val data : MutableList<FileBean> = ArrayList<FileBean>()

            // Every entry the folder lists becomes a row, subdirectories included.
            for (file in files) {

                // WORD is the fallback, so subdirectories and files whose suffix matches no branch
                // are typed as WORD.
                var type : FileMineType = FileMineType.WORD

                val filePath : String = file.toString()

                if (filePath.endsWith(".docx")) {

                    type = FileMineType.WORD
                }else if (filePath.endsWith(".doc")) {

                    type = FileMineType.WORD
                }else if (filePath.endsWith(".xls")) {

                    type = FileMineType.EXCEL

                }else if (filePath.endsWith(".xlsx")) {

                    type = FileMineType.EXCEL

                }else if (filePath.endsWith(".ppt")) {

                    type = FileMineType.PPT

                }else if (filePath.endsWith(".pptx")) {

                    type = FileMineType.PPT

                }else if (filePath.endsWith(".pdf")) {

                    type = FileMineType.PDF
                }else if (filePath.endsWith(".txt")) {

                    type = FileMineType.TXT
                }else if (filePath.endsWith(".jpg")) {

                    type = FileMineType.PIC
                }else if (filePath.endsWith(".jpeg")) {

                    type = FileMineType.PIC
                }else if (filePath.endsWith(".png")) {

                    type = FileMineType.PIC
                }

                val filename : String = FileUtils.getFileName(file)
                // The fully qualified name picks the app's own FileUtils for size formatting,
                // because the imported FileUtils is the blankj one used for the length and the
                // other calls.
                val size : String = com.galravex.pdftool.utils.FileUtils.getDataSize(FileUtils.getFileLength(file.absolutePath))
                val time = FileUtils.getFileLastModified(file)
                // The row keeps the full path, which the click handlers later use for opening,
                // sharing, deleting and renaming.
                val filebean = FileBean(filename,size,time,type,file.toString(),false)

                data.add(filebean)
            }

            // View and adapter changes must happen on the main thread, so the built list is handed
            // over here.
            ThreadUtils.runOnUiThread{

                if (data.size == 0){

                    tab_list_empty?.visibility = View.VISIBLE
                }else{

                    tab_list_empty?.visibility = View.GONE
                }

                // Replaces all adapter items with the fresh list, which drops any rows from
                // before.
                adapter?.submitList(data)
                // Called on every scan. When no refresh is running, as after initData or a rename,
                // it has nothing to end.
                refreshLayout?.finishRefresh()

            }

        }.start()
    }
}
