/*
 * Shows a pull-to-refresh list of document files for one FileMineType. scanFile reads the files on
 * IApplication.executorService, keeps those above a size floor, sorts them newest first, maps each
 * extension to a type and hands the resulting FileBean list to the adapter on the UI thread. For
 * FileMineType.ALL the files come from the app's convert directory. For every other type they come
 * from FileScan, and only after MainActivity grants permission. Tapping a row opens a PDF or
 * picture preview or a generic viewer. The more button opens a bottom sheet whose delete, share,
 * save and rename callbacks update the list. The listeners attach to the adapter and refresh
 * layout created in initViews, so initViews has to run first, or the null-safe calls silently skip
 * them.
 */
package com.galravex.pdftool.fragment

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.activity.PdfPreviewActivity
import com.galravex.pdftool.activity.PicPreviewActivity
import com.galravex.pdftool.adapter.FileListAdapter
import com.galravex.pdftool.base.BaseFragment
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.FileBean
import com.galravex.pdftool.upload.FileDirUtils
import com.galravex.pdftool.utils.FileConvertPost
import com.galravex.pdftool.utils.FileLookUtils
import com.galravex.pdftool.utils.FileMineType
import com.galravex.pdftool.utils.FileScan
import com.galravex.pdftool.utils.FileTypeUtils
import com.galravex.pdftool.utils.PermissionListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.zalratec.office.utils.IBottomSheetDialog
import com.zalratec.office.utils.IBottomSheetDialogType
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.io.File

/**
 * 文档列表
 */
class TabSubListFragment() : BaseFragment() {
    /**
     * Created in initViews and null before that, so every adapter call is a no-op until then.
     */
    var adapter: FileListAdapter? = null
    /**
     * Reused by showNotPermission as a retry button, with its tag acting as an armed flag.
     */
    var convet_btn: AppCompatTextView? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    /**
     * Shown when a scan finds nothing, when the last row is deleted, or when permission is
     * refused.
     */
    var tab_list_empty: ConstraintLayout? = null

    // Kept in the arguments, so a fragment the system re-creates with no arguments to its
    // constructor gets its type back.
    val fileMineType: FileMineType by lazy { FileMineType.valueOf(requireArguments().getString("fileMineType")!!) }

    /**
     * Stores the enum by name so the lazy fileMineType can rebuild it with valueOf; a fragment
     * made with the no-argument constructor and no arguments throws on first access.
     */
    constructor(fileMineType: FileMineType) : this() {
        arguments = Bundle().apply { putString("fileMineType", fileMineType.name) }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.tab_sub_list_fragment
    }

    /**
     * A null root leaves every view field null, and later calls then do nothing.
     */
    override fun initViews(root: View?) {
        refreshLayout = root?.findViewById(R.id.refreshLayout) as SmartRefreshLayout?
        refreshLayout?.setRefreshHeader(ClassicsHeader(activity))
        refreshLayout?.setRefreshFooter(ClassicsFooter(activity))
        recyclerView = root?.findViewById(R.id.recyclerview)
        adapter = FileListAdapter()
        val linearLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.adapter = adapter
        tab_list_empty = root?.findViewById(R.id.tab_list_empty)
        convet_btn = root?.findViewById(R.id.convet_btn)
    }

    override fun initData() {
        super.initData()
    }

    override fun setOnClickListener() {
        adapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<FileBean> {
            override fun onClick(
                adapter: BaseQuickAdapter<FileBean, *>,
                view: View,
                i: Int
            ) {
                // The extension test is case-sensitive, and the !! throws if the item is missing;
                // "a.PDF" and "a.jpeg" both fall through to FileLookUtils.
                if (adapter.getItem(i)?.path!!.endsWith(".pdf")) {
                    val pdfPreviewActivity =
                        Intent(
                            IApplication.getApplication(),
                            PdfPreviewActivity::class.java
                        )
                    pdfPreviewActivity.putExtra("file_path", adapter.getItem(i)?.path)
                    startActivity(pdfPreviewActivity)
                } else if (adapter.getItem(i)?.path!!.endsWith(".jpg") || adapter.getItem(i)?.path!!.endsWith(
                        ".png"
                    )
                ) {
                    val picPreviewActivity =
                        Intent(
                            IApplication.getApplication(),
                            PicPreviewActivity::class.java
                        )
                    picPreviewActivity.putExtra("file_path", adapter.getItem(i)?.path)
                    startActivity(picPreviewActivity)
                } else {
                    // Any extension other than .pdf, .jpg or .png is handed to FileLookUtils with
                    // the host activity.
                    FileLookUtils.lookfile(adapter.getItem(i)?.path!!, requireActivity())
                }
            }
        })
        adapter?.addOnItemChildClickListener(R.id.more_imageview,
            object : BaseQuickAdapter.OnItemChildClickListener<FileBean> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<FileBean, *>,
                    view: View,
                    i: Int
                ) {
                    // Read once, so a fragment detached from its activity shows no bottom sheet.
                    val activity = activity
                    // Captured because inside the anonymous callbacks "this" refers to the
                    // callback object, not the fragment.
                    val fragment = this@TabSubListFragment
                    if (activity != null) {
                        IBottomSheetDialog.show(
                            IBottomSheetDialogType.INDEX_DOCUMENT,
                            activity, adapter.getItem(i)?.path!!,
                            object : IBottomSheetDialog.IBottomSheetDialogCallBack {
                                /**
                                 * 删除文件
                                 */
                                override fun deleteFileCallBack() {
                                    // Uses the position captured when the row was clicked, then
                                    // redraws the whole list and toggles the empty view on the new
                                    // size.
                                    adapter.removeAt(i)
                                    adapter.notifyDataSetChanged()
                                    if (adapter.items?.size == 0) {
                                        fragment.tab_list_empty?.visibility = View.VISIBLE
                                    } else {
                                        fragment.tab_list_empty?.visibility = View.GONE
                                    }
                                }

                                /**
                                 * 分享文件
                                 * @param file String
                                 */
                                override fun shareFileCallBack(file: String) {
                                    // The file type passed to share_file is derived from the path
                                    // by FileTypeUtils.
                                    val share = FileConvertPost.getInstance()
                                    share.share_file(FileTypeUtils.getFileType(file), file)
                                }

                                /**
                                 * 保存文件
                                 * @param file String
                                 */
                                override fun saveFileCallBack(file: String) {
                                    val share = FileConvertPost.getInstance()
                                    share.save_file(FileTypeUtils.getFileType(file), file)
                                    // The confirmation dialog is built once save_file returns and
                                    // shows the path the callback received.
                                    val materialDialog =
                                        MaterialDialog(requireActivity())
                                    materialDialog.title(null, "文件保存成功")
                                    materialDialog.message(null, "位置：$file", null)
                                    materialDialog.positiveButton(R.string.btn_ok, null) {
                                        it.dismiss()
                                    }
                                    materialDialog.show()
                                    // Set after show, so the dialog can only be closed with the OK
                                    // button.
                                    materialDialog.cancelOnTouchOutside(false)
                                }

                                // The list is rescanned whatever the value of success, so a
                                // renamed file reappears under its new name.
                                override fun renameFileCallBack(success: Boolean) {
                                    fragment.scanFile()
                                }


                            }
                        )
                    }
                }
            })


        // A pull rescans the files, and scanFile's UI step calls finishRefresh to stop the header
        // animation.
        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                scanFile()
            }
        })
        // Load-more fetches nothing and only ends the footer animation after a 2000 ms delay.
        refreshLayout?.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.finishLoadMore(2000)
        }
    }

    /**
     * 刷新转换结果
     */
    fun refershFile() {
        // Only the ALL tab reacts: it sets FileListAdapter's shared first-item flag before
        // rescanning.
        if (fileMineType == FileMineType.ALL) {
            FileListAdapter.setFlashFirstItem(true)
            scanFile()
        }
    }

    /**
     * 扫描文件
     */
    fun scanFile() {
        // The !! throws if no application instance is available; the target path is resolved on
        // the calling thread before the background task starts.
        val ff = IApplication.getApplication() as Application?
        val target_path = FileDirUtils.getConvertPath(ff!!)
        IApplication.executorService.execute({
            val list: MutableList<File> = ArrayList()
            if (fileMineType == FileMineType.ALL) {
                // Lists only the direct children of the convert directory; listFiles returns null
                // when the directory is missing, and the list then stays empty.
                val fils = File(target_path).listFiles()
                if (fils != null) {
                    var i = 0
                    while (i < fils.size) {
                        // Strictly greater than 2048 bytes, so a 2048-byte file is skipped and a
                        // 2049-byte file is kept; the other types use a 4096-byte floor.
                        if (fils[i].length() > 2048) {
                            list.add(fils[i])
                        }
                        i++
                    }
                }
            } else {
                // activity is read on the worker thread and may already be null if the fragment
                // was detached.
                val listAll = FileScan.getAllFile(activity, fileMineType)
                for (i in listAll.indices) {
                    if (File(listAll[i]).length() > 4096) {
                        list.add(File(listAll[i]))
                    }
                }
            }
            // Sorts newest first by lastModified; files with equal times keep their listing order
            // because sortByDescending is stable.
            if (list.size > 1) {
                //只有数据元素大于1时,元素排序
                list.sortByDescending {
                    it.lastModified()
                }
            }
            val fileBeans: MutableList<FileBean> = ArrayList()
            for (file in list) {
                // The full path string is tested, so only the ending matters.
                val fileName = file.toString()
                var type: FileMineType
                // Matching is case-sensitive and anything unmatched becomes WORD; "scan.PNG" and
                // "notes.rtf" are both typed WORD.
                type = if (fileName.endsWith(".docx")) {
                    FileMineType.WORD
                } else if (fileName.endsWith(".doc")) {
                    FileMineType.WORD
                } else if (fileName.endsWith(".xls")) {
                    FileMineType.EXCEL
                } else if (fileName.endsWith(".xlsx")) {
                    FileMineType.EXCEL
                } else if (fileName.endsWith(".ppt")) {
                    FileMineType.PPT
                } else if (fileName.endsWith(".pptx")) {
                    FileMineType.PPT
                } else if (fileName.endsWith(".pdf")) {
                    FileMineType.PDF
                } else if (fileName.endsWith(".txt")) {
                    FileMineType.TXT
                } else if (fileName.endsWith(".jpg")) {
                    FileMineType.PIC
                } else if (fileName.endsWith(".jpeg")) {
                    FileMineType.PIC
                } else if (fileName.endsWith(".png")) {
                    FileMineType.PIC
                } else {
                    FileMineType.WORD
                }
                // Holds the name, a formatted size string, the last-modified value, the derived
                // type, the full path and false.
                fileBeans.add(
                    FileBean(
                        FileUtils.getFileName(file), com.galravex.pdftool.utils.FileUtils.getDataSize(
                            FileUtils.getFileLength(
                                file.absolutePath
                            )
                        ), FileUtils.getFileLastModified(file),
                        type, file.toString(), false
                    )
                )
            }
            // The adapter and views may only be touched on the main thread, so the results are
            // posted there.
            ThreadUtils.runOnUiThread(Runnable {
                /**如果扫描的文件数量为0,那么显示文件列表为空的提示*/
                if (fileBeans.size == 0) {
                    tab_list_empty?.visibility = View.VISIBLE
                } else {
                    tab_list_empty?.visibility = View.GONE
                }

                // Replaces the whole list; finishRefresh is also called for scans that no pull
                // started, such as rename or first load.
                adapter?.submitList(fileBeans)
                refreshLayout?.finishRefresh()
            })
        })
    }

    override fun lazyLoadData() {
        // The ALL tab reads the app's own convert directory without a permission check; other tabs
        // scan only after MainActivity reports success, and nothing happens if the host is some
        // other activity.
        if (fileMineType == FileMineType.ALL) {
            scanFile()
        } else {
            (activity as? MainActivity)?.checkPermission(object : PermissionListener {
                override fun permissionFail() {
                    showNotPermission()
                }

                override fun permissionSuccess() {
                    scanFile()
                }
            })
        }
    }

    override fun stopLoadData() {
        super.stopLoadData()
    }


    /**
     * 显示无权限打开文件提示
     */
    fun showNotPermission() {
        tab_list_empty?.visibility = View.VISIBLE
        convet_btn?.text = "开启权限可以获取手机中相关文档，点击打开权限"
        // Tag 1 arms the button; a click sets it to 0 after calling lazyLoadData, so further taps
        // do nothing until showNotPermission arms it again.
        convet_btn?.tag = 1
        convet_btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val i = v.tag
                if (i == 1) {
                    lazyLoadData()
                    v.tag = 0
                }
            }

        })
    }

    /**
     * An ordinary empty member function named constructor, not a Kotlin constructor.
     */
    fun constructor() {}

    /**
     * Both visibility hooks are empty overrides.
     */
    protected override fun fragmentBackground() {}

    override fun fragmentForeground() {}
}
