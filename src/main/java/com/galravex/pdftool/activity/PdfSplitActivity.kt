/*
 * Renders every page of a PDF, passed in by path, into JPEG thumbnails in a cache folder. The
 * thumbnails appear in a three-column grid where tapping toggles selection, and the selected
 * zero-based page indices go back to the caller. getIntent reads the path, and initView builds the
 * grid and starts pdfToImg. pdfToImg loads the document with PDFBox on a background executor,
 * writes one image per page, reads the folder back in page order, and submits the list on the UI
 * thread. onDestroy removes the temp folder and clears Glide's caches.
 */
package com.galravex.pdftool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravex.pdftool.R
import com.galravex.pdftool.adapter.PdfFileSplitListAdapter
import com.galravex.pdftool.base.BaseActivity
import com.galravex.pdftool.base.IApplication
import com.galravex.pdftool.bean.PdfFileSplitBean
import com.galravex.pdftool.utils.IGridSpaceItemDecoration
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageTree
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class PdfSplitActivity : BaseActivity() {
    var filePath: String? = null
    var recyclerview: RecyclerView? = null
    var adapter: PdfFileSplitListAdapter? = null
    var true_btn: AppCompatButton? = null
    var mDialog: LoadingDialog? = null
    override fun initLayout(): Int {
        return R.layout.activity_pdfsplit
    }

    /**
     * A missing or empty "file_path" extra shows an error toast and finishes the screen.
     */
    override fun getIntent(savedInstanceState: Bundle?, intent: Intent?) {
        filePath = intent?.getStringExtra("file_path")
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showLong("文件异常")
            finish()
        }
    }

    override fun initView() {
        mDialog = LoadingDialog(this)
        findViewById<AppCompatTextView>(R.id.title_content).text = "PDF拆分"
        recyclerview = findViewById(R.id.recyclerview)
        true_btn = findViewById(R.id.true_btn)
        adapter = PdfFileSplitListAdapter()
        // Three thumbnails per row.
        val layoutManager = GridLayoutManager(IApplication.getApplication(), 3)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.addItemDecoration(IGridSpaceItemDecoration(20, true))
        recyclerview?.adapter = adapter
        // The adapter starts empty and is filled later by the background task.
        pdfToImg(File(filePath!!))
    }

    override fun fetchData() {

    }

    override fun setOnClickListener() {
        findViewById<AppCompatImageView>(R.id.top_back).setOnClickListener {
            finish()
        }
        // Flips the tapped bean's selected flag and redraws the whole grid.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val select = adapter.getItem(position)?.selected
            adapter.getItem(position)?.selected = !select!!
            adapter.notifyDataSetChanged()
        }
        true_btn?.setOnClickListener {
            val list: ArrayList<String> = ArrayList<String>();
            // A thumbnail's position in the list is used as its page index. Selecting the first
            // and third thumbnails gives ["0","2"], which matches page numbers because the list
            // was sorted by page.
            adapter?.items?.forEach {
                if (it.selected) {
                    val indexOf = adapter?.items?.indexOf(it)
                    list.add(indexOf!!.toString())
                }
            }
            // With nothing selected, the screen stays open and no result is set.
            if (list.size == 0) {
                ToastUtils.showShort("最少需要选择一页进行拆分")
                return@setOnClickListener
            }
            // The caller gets RESULT_OK with the index strings under "result" and the source path
            // under "file_path".
            val intent = Intent();
            intent.putStringArrayListExtra("result", list)
            intent.putExtra("file_path", filePath)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    /**
     * pdf转图片
     * @param sourceFile
     */
    fun pdfToImg(sourceFile: File) {
        // This is the same folder that onDestroy empties.
        val tempDir: String = cacheDir.toString() + File.separator + "pdf_split_temp/"
        try {
            if (sourceFile.exists()) {
                mDialog?.setLoadingText("PDF文件加载中")
                mDialog?.show()
                // Rendering runs off the main thread, and every dialog or toast change is posted
                // back with runOnUiThread.
                IApplication.executorService.execute {
                    try {
                        val doc = PDDocument.load(sourceFile)
                        val pages: PDPageTree = doc.pages
                        val renderer = PDFRenderer(doc)
                        for (i in 0 until pages.count) {
                            // At scale 1.0, PDFBox renders at 72 DPI, so a page's pixel size
                            // equals its size in points.
                            val image: Bitmap = renderer.renderImage(i, 1.0f, ImageType.RGB)
                            val imgPath = tempDir + File.separator + "convert_" + i + "_temp.jpg"
                            val imageFile = File(imgPath)
                            val fileDir = File(tempDir + File.separator)
                            if (!fileDir.exists()) {
                                File(tempDir + File.separator).mkdirs()
                            }
                            // An image left over for the same page index is replaced rather than
                            // appended to.
                            if (imageFile.exists()) {
                                imageFile.delete()
                            }
                            imageFile.createNewFile()
                            val out = ByteArrayOutputStream()
                            // Each page is compressed to JPEG at quality 50 into memory and then
                            // written in one go.
                            image.compress(Bitmap.CompressFormat.JPEG, 50, out)
                            val bytes = out.toByteArray()
                            val fos = FileOutputStream(imageFile)
                            fos.write(bytes)
                            fos.close()
                        }
                        doc.close()
                        //读取缓存文件夹
                        val listFiles = File(tempDir).listFiles()?.sortedBy { it.name.split("_")[1].toInt() }
                        listFiles?.let {
                            val pdfFileSplitBeans = mutableListOf<PdfFileSplitBean>()
                            for (value in it) {
                                // Only regular files become entries, and each starts unselected.
                                if (value.isFile) {
                                    pdfFileSplitBeans.add(PdfFileSplitBean(value.path, false))
                                }
                            }
                            runOnUiThread {
                                adapter?.submitList(pdfFileSplitBeans)
                                mDialog?.close()
                            }
                        }
                    } catch (e: InvalidPasswordException) {
                        runOnUiThread {
                            ToastUtils.showShort("当前PDF文档是加密文档，请先解密在进行拆分")
                            mDialog?.close()
                            e.printStackTrace()
                            finish()
                        }
                    } catch (e: Exception) {
                        // A damaged file that can't be read or rendered.
                        runOnUiThread {
                            ToastUtils.showLong("文件异常")
                            mDialog?.close()
                            e.printStackTrace()
                            finish()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            runOnUiThread {
                mDialog?.close()
            }
        }
    }

    /**
     * Glide's memory cache is cleared here on the main thread. The folder deletion and disk-cache
     * clearing run on the executor, since Glide requires the disk cache to be cleared off the main
     * thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        Glide.get(IApplication.getApplication()).clearMemory()
        IApplication.executorService.execute {
            FileUtils.deleteAllInDir(cacheDir.toString() + File.separator + "pdf_split_temp/")
            Glide.get(IApplication.getApplication()).clearDiskCache()
        }
    }
}
