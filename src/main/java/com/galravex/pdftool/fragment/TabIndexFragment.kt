/*
 * Shows two four-column grids of conversion tools on a tab and routes each tap to
 * FileListActivity, passing the source and target file types as intent extras. initViews finds
 * both RecyclerViews and gives each its own TabIndexPdfToOtherAdapter with a fixed item list, and
 * setOnClickListener then attaches one tap handler per adapter. Both handlers share one MMKV flag.
 * Until the user accepts an explanatory dialog once, every tap shows that dialog first; after
 * that, taps go straight to MainActivity.checkPermission. The upper grid rejects PPT and EXCEL
 * targets before asking, while the lower grid rejects sources other than PDF or PIC only after
 * permission succeeds.
 */
package com.galravex.pdftool.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.galravex.pdftool.MainActivity
import com.galravex.pdftool.R
import com.galravex.pdftool.activity.FileListActivity
import com.galravex.pdftool.adapter.TabIndexPdfToOtherAdapter
import com.galravex.pdftool.base.BaseFragment
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.TabIndexPdfToOtherBean
import com.galravex.pdftool.utils.FileMineType
import com.galravex.pdftool.utils.PermissionListener
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.tencent.mmkv.MMKV

class TabIndexFragment : BaseFragment() {

    /**
     * Upper grid of conversions from PDF, paired with recyclerView_pdfz_other_adapter.
     */
    var recyclerView_pdfz_other: RecyclerView? = null
    /**
     * Adapter bound to recycler_otherz_pdf, not to recyclerView_pdfz_other; it holds the
     * picture-to-PDF and encryption items.
     */
    var recyclerView_other_pdf_adapter: TabIndexPdfToOtherAdapter? = null
    var recyclerView_pdfz_other_adapter: TabIndexPdfToOtherAdapter? = null
    var recycler_otherz_pdf: RecyclerView? = null


    override fun getContentLayoutId() = R.layout.tab_index_fragment


    /**
     * Both views are looked up before the init methods run, because each init method sets its
     * layout manager and adapter through a safe call and would skip a null view. The adapters
     * created here must exist before setOnClickListener runs, or its safe calls attach no
     * listener.
     */
    override fun initViews(root: View?) {
        recyclerView_pdfz_other = root?.findViewById(R.id.recycler_pdfzother)
        recycler_otherz_pdf = root?.findViewById(R.id.recycler_otherzpdf)
        initPdfToOtherView()
        initOtherPdf()

    }


    override fun setOnClickListener() {
        // The tapped item is read from the adapter by position inside each callback, so the extras
        // reflect whatever the list holds when the callback fires.
        recyclerView_pdfz_other_adapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<TabIndexPdfToOtherBean> {
            override fun onClick(
                adapter: BaseQuickAdapter<TabIndexPdfToOtherBean, *>,
                view: View,
                position: Int
            ) {
                // Dispatches on the target type. The items from initPdfToOtherView target WORD,
                // PIC and TXT, so the toast branch is reached only if a PPT or EXCEL target is
                // added to that list.
                when (adapter.getItem(position)?.toMineType) {
                    FileMineType.PPT, FileMineType.EXCEL -> {
                        ToastUtils.showLong("该功能暂未开放")
                    }
                    else -> {
                        // Ask once before the storage permission request
                        if (!MMKV.defaultMMKV().getBoolean("DIALOG_READ_EXTERNAL_STORAGE", false)) {
                            // activity is null once the fragment is detached; in that case no
                            // dialog is shown and the tap has no effect.
                            activity?.let {
                                MaterialDialog(it).apply {
                                    title(R.string.tishi)
                                    // Back presses and outside touches don't close the dialog, so
                                    // the user has to pick one of the two buttons.
                                    cancelable(false)
                                    message(R.string.tishi_permission)
                                    positiveButton(R.string.tishi_yes) {
                                        // The flag is written before the permission check, so the
                                        // dialog is skipped on later taps even if permission is
                                        // then denied. The lower grid's handler reads the same
                                        // key, so accepting here also skips its dialog.
                                        MMKV.defaultMMKV()
                                            .putBoolean("DIALOG_READ_EXTERNAL_STORAGE", true)
                                        (activity as? MainActivity)?.checkPermission(object :
                                            PermissionListener {
                                            override fun permissionSuccess() {
                                                val mIntent = Intent(
                                                    activity,
                                                    FileListActivity::class.java
                                                )
                                                // Example: tapping PDF转WORD sends file_mine_type
                                                // "PDF" and convert_file_mine_type "WORD", the enum
                                                // names of mineType and toMineType.
                                                mIntent.putExtra(
                                                    "file_mine_type",
                                                    adapter.getItem(position)?.mineType?.name
                                                )
                                                mIntent.putExtra(
                                                    "convert_file_mine_type",
                                                    adapter.getItem(position)?.toMineType?.name
                                                )
                                                startActivity(mIntent)
                                            }

                                            // No code runs on denial; the user stays on the tab
                                            // and the flag stays set.
                                            override fun permissionFail() {

                                            }
                                        })
                                    }
                                    // Declining leaves the flag unset, so the dialog appears again
                                    // on the next tap in either grid.
                                    negativeButton(R.string.tishi_no) { }
                                    show()
                                }
                            }
                        } else {
                            (activity as? MainActivity)?.checkPermission(object : PermissionListener {
                                // Same launch as the dialog path, used for taps after the flag has
                                // been set.
                                override fun permissionSuccess() {
                                    val mIntent = Intent(activity, FileListActivity::class.java)
                                    mIntent.putExtra(
                                        "file_mine_type",
                                        adapter.getItem(position)?.mineType?.name
                                    )
                                    mIntent.putExtra(
                                        "convert_file_mine_type",
                                        adapter.getItem(position)?.toMineType?.name
                                    )
                                    startActivity(mIntent)
                                }

                                override fun permissionFail() {
                                }
                            })
                        }
                    }

                }


            }

        })
        // The lower grid follows the same dialog-then-permission flow, but it filters on the
        // source type instead of the target type, and only inside permissionSuccess.
        recyclerView_other_pdf_adapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener<TabIndexPdfToOtherBean> {
            override fun onClick(
                adapter: BaseQuickAdapter<TabIndexPdfToOtherBean, *>,
                view: View,
                position: Int
            ) {
                // Ask once before the storage permission request
                if (!MMKV.defaultMMKV().getBoolean("DIALOG_READ_EXTERNAL_STORAGE", false)) {
                    activity?.let {
                        MaterialDialog(it).apply {
                            title(R.string.tishi)
                            cancelable(false)
                            message(R.string.tishi_permission)
                            positiveButton(R.string.tishi_yes) {
                                MMKV.defaultMMKV().putBoolean("DIALOG_READ_EXTERNAL_STORAGE", true)
                                (activity as? MainActivity)?.checkPermission(object : PermissionListener {
                                    override fun permissionSuccess() {
                                        // Example: 图片转PDF has mineType PIC and PDF加密 has mineType
                                        // PDF, so both listed items launch FileListActivity; PDF加密
                                        // sends "PDF" and "PDF_ENCRYPTION". Any other source would
                                        // get the toast, but only after permission was granted.
                                        when(adapter.getItem(position)?.mineType){
                                            FileMineType.PDF, FileMineType.PIC -> {
                                                val mIntent = Intent(activity, FileListActivity::class.java)
                                                mIntent.putExtra("file_mine_type",adapter.getItem(position)?.mineType?.name)
                                                mIntent.putExtra("convert_file_mine_type",adapter.getItem(position)?.toMineType?.name)
                                                startActivity(mIntent)
                                            }
                                            else -> {
                                                ToastUtils.showLong("该功能暂未开放")
                                            }
                                        }

                                    }

                                    override fun permissionFail() {

                                    }
                                })
                            }
                            // As in the upper grid, declining keeps the shared flag false and the
                            // dialog returns on the next tap.
                            negativeButton(R.string.tishi_no) { }
                            show()
                        }
                    }
                } else {
                    (activity as? MainActivity)?.checkPermission(object : PermissionListener {
                        // Same source-type filter as the dialog path, used for taps after the flag
                        // has been set.
                        override fun permissionSuccess() {
                            when(adapter.getItem(position)?.mineType){
                                FileMineType.PDF, FileMineType.PIC -> {
                                    val mIntent = Intent(activity, FileListActivity::class.java)
                                    mIntent.putExtra("file_mine_type",adapter.getItem(position)?.mineType?.name)
                                    mIntent.putExtra("convert_file_mine_type",adapter.getItem(position)?.toMineType?.name)
                                    startActivity(mIntent)
                                }
                                else -> {
                                    ToastUtils.showLong("该功能暂未开放")
                                }
                            }
                        }

                        override fun permissionFail() {

                        }
                    })

                }

            }

        })
    }

    /**
     * Builds the upper grid with four spans, so its three items fill one row and leave the fourth
     * cell empty.
     */
    fun initPdfToOtherView() {
        // The layout manager is built with the application context rather than the fragment's
        // context.
        val gridLayoutManager = GridLayoutManager(IApplication.getApplication(), 4)
        recyclerView_pdfz_other?.layoutManager = gridLayoutManager
        // A new adapter is created on every call, so calling this after setOnClickListener would
        // leave the grid with an adapter that has no click listener.
        recyclerView_pdfz_other_adapter = TabIndexPdfToOtherAdapter()
        recyclerView_pdfz_other?.adapter = recyclerView_pdfz_other_adapter
        val list = ArrayList<TabIndexPdfToOtherBean>()
        list.add(TabIndexPdfToOtherBean(R.mipmap.icon_tools_pdfzwd, "PDF转WORD", 0, FileMineType.PDF, FileMineType.WORD))
        list.add(TabIndexPdfToOtherBean(R.mipmap.icon_tools_pdfztp, "PDF转图片", 3, FileMineType.PDF, FileMineType.PIC))
        list.add(TabIndexPdfToOtherBean(R.mipmap.icon_tools_pdfztxt, "PDF转TXT", 4, FileMineType.PDF, FileMineType.TXT))
        // The list is built fresh on each call and replaces whatever the adapter held before.
        recyclerView_pdfz_other_adapter?.submitList(list)
    }

    /**
     * Builds the lower grid the same way, with two items whose targets are FileMineType.PDF and
     * FileMineType.PDF_ENCRYPTION.
     */
    fun initOtherPdf() {
        val gridLayoutManager = GridLayoutManager(IApplication.getApplication(), 4)
        recycler_otherz_pdf?.layoutManager = gridLayoutManager
        // As in initPdfToOtherView, the adapter is recreated here, so this method has to run
        // before the lower grid's listener is attached.
        recyclerView_other_pdf_adapter = TabIndexPdfToOtherAdapter()
        recycler_otherz_pdf?.adapter = recyclerView_other_pdf_adapter
        val list = ArrayList<TabIndexPdfToOtherBean>()
        list.add(TabIndexPdfToOtherBean(R.mipmap.icon_pzpdf_input, "图片转PDF", 3, FileMineType.PIC, FileMineType.PDF))
        list.add(
            TabIndexPdfToOtherBean(
                R.mipmap.icon_pdfzpdfencprtion,
                "PDF加密",
                0,
                FileMineType.PDF,
                FileMineType.PDF_ENCRYPTION
            )
        )
        // The two items leave two of the four cells in the single row empty.
        recyclerView_other_pdf_adapter?.submitList(list)

    }


}
