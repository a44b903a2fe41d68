/*
 * Shows a picture whose path arrives in the "PicturePath" intent extra, runs OCR on it and puts
 * the recognised text into an editable field that can be copied or shared. init checks the path
 * before any ad, image or listener setup, and finishes if it is missing. Recognition reads the
 * file and Base64-encodes it on a worker thread, then calls OcrUtils.accurateBasic on the UI
 * thread. Its callback hides the loading indicator and either fills the field or shows a tip. A
 * "times" counter in the "sp" preferences limits how many recognitions start.
 */
package noval.reader.lfive.activity

import android.annotation.SuppressLint
import android.view.MotionEvent
import com.bumptech.glide.Glide
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_distinguish.*
import noval.reader.lfive.App
import noval.reader.lfive.R
import noval.reader.lfive.ad.AdActivity
import noval.reader.lfive.util.FileUtils
import noval.reader.lfive.util.SharedPreferencesUtils
import noval.reader.lfive.util.baidu.Base64Util
import noval.reader.lfive.util.baidu.Callback
import noval.reader.lfive.util.baidu.OcrUtils

class DistinguishActivity : AdActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_distinguish
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init() {
        topBar.setTitle("扫描结果")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A null or empty path closes the screen before anything else is set up.
        val picPath = intent.getStringExtra("PicturePath")
        if (picPath.isNullOrEmpty()) {
            finish()
            return
        }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
        Glide.with(this).load(picPath).into(iv_distinguish)
        distinguish(picPath)

        // Keep the parent from stealing touches while the text can still scroll
        et_distinguish.setOnTouchListener { _, event ->
            if (canVerticalScroll()) {
                // The parent is asked not to intercept on every event while scrollable, and
                // released on ACTION_UP. Returning false lets the text field still handle the
                // touch itself.
                et_distinguish.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    et_distinguish.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        qib_distinguish_copy.setOnClickListener {
            val text = et_distinguish.text.toString()
            if (text.isEmpty()) {
                showNormalTip(topBar, "无内容可复制")
            } else {
                App.getContext().copyText(text)
            }
        }

        qib_distinguish_share.setOnClickListener {
            val text = et_distinguish.text.toString()
            if (text.isEmpty()) {
                showNormalTip(topBar, "无内容可分享")
            } else {
                FileUtils.shareString(this@DistinguishActivity, text)
            }
        }
    }

    private fun canVerticalScroll(): Boolean {
        val scrollY = et_distinguish.scrollY
        // Text height minus the visible content height. For example, a text layout of 800 in a 500
        // view with paddings 20 and 30 gives 800 - 450 = 350; shorter text gives a negative range.
        val scrollRange = et_distinguish.layout.height - (et_distinguish.height - et_distinguish.compoundPaddingTop - et_distinguish.compoundPaddingBottom)
        return if (scrollRange == 0) {
            // With a negative range such as -100 and scrollY 0, both tests are false, so nothing
            // is intercepted.
            false
        } else scrollY > 0 || scrollY < scrollRange - 1
    }

    private fun distinguish(path: String) {
        val sharedPreferencesUtils = SharedPreferencesUtils(activity, "sp")
        // Once the stored count reaches 5, only the error is shown and no request is made.
        if(sharedPreferencesUtils.getValue("times", 1) >= 5){
            sharedPreferencesUtils.showError()
            return
        }
        // The count is raised before the request, so failed or empty recognitions also count.
        sharedPreferencesUtils.putValue("times", sharedPreferencesUtils.getValue("times", 0)+1)

        showLoading("正在提取扫...")
        thread {
            // A null result means the file could not be read; the worker reports on the UI thread
            // and stops.
            val bytes = FileUtils.readFileByBytes(path)
            if (bytes == null) {
                runOnUiThread {
                    hideLoading()
                    showErrorTip(topBar, "文件错误")
                }
                return@thread
            }
            val toBase64 = Base64Util.encode(bytes)
            runOnUiThread {
                // The request is started from the UI thread, and its callbacks update views
                // directly.
                OcrUtils.accurateBasic(this@DistinguishActivity, toBase64, object : Callback {
                    override fun onSuccess(result: String) {
                        hideLoading()
                        if (result.isEmpty()) {
                            showNormalTip(topBar, "未识别到内容")
                        } else {
                            et_distinguish.setText(result)
                        }

                    }

                    override fun onFail(msg: String) {
                        hideLoading()
                        showErrorTip(topBar, msg)
                    }

                })
            }

        }
    }
}
