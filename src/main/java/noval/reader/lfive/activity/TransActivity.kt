/*
 * Translates typed text between two chosen languages, with most actions run only after a video ad.
 * Button handlers store a pending action in clickType and call showVideoAd, and adCloseCallBack
 * then runs that action. The source-language picker is the exception: it applies its choice at
 * once, with no ad. Every language change, swap and start press ends in translate, which checks
 * and bumps a stored usage counter before asking TranslateUtils for the result.
 */
package noval.reader.lfive.activity

import android.content.DialogInterface
import android.widget.Toast

import com.qmuiteam.qmui.util.QMUIKeyboardHelper

import kotlinx.android.synthetic.main.activity_trans.*

import noval.reader.lfive.App
import noval.reader.lfive.R
import noval.reader.lfive.ad.AdActivity
import noval.reader.lfive.util.FileUtils
import noval.reader.lfive.util.SharedPreferencesUtils
import noval.reader.lfive.util.ThisUtils
import noval.reader.lfive.util.baidu.Callback
import noval.reader.lfive.util.baidu.TranslateUtils
import noval.reader.lfive.view.LanguageDialog

class TransActivity : AdActivity() {

    // Action to run once the video ad closes: 1 copy, 2 pick target language, 3 share, 4 swap languages, 5 translate
    private var clickType = 0

    /**
     * "auto" lets the service detect the source language, and a language swap is refused while it
     * is set.
     */
    private var languageFrom = "auto"
    private var languageTo = "en"

    /**
     * Holds the translated text captured when copy or share is clicked, so the action uses that
     * text when the ad closes later.
     */
    private var content = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_trans
    }

    override fun init() {
        topBar.setTitle("文本翻译器")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        qib_start.setOnClickListener {
            QMUIKeyboardHelper.hideKeyboard(topBar)
            clickType = 5
            showVideoAd()
        }

        initTranslate()
    }

    private fun initTranslate() {

        // The source picker opens with no ad. Picking the current target language shows a toast
        // and keeps the dialog open so another choice can be made.
        tv_language1.setOnClickListener {
            LanguageDialog(activity)
                .addItems(ThisUtils.getModel1(), DialogInterface.OnClickListener { di, i ->
                    val model = ThisUtils.getModel1()[i]
                    if (languageTo == model.code) {
                        Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show()
                    } else {
                        di.dismiss()
                        languageFrom = model.code
                        tv_language1.text = model.title
                        translate()
                    }
                }).show()
        }

        tv_language2.setOnClickListener {
            clickType = 2
            showVideoAd()
        }

        change.setOnClickListener {
            clickType = 4
            showVideoAd()
        }

        qib_copy.setOnClickListener {
            content = tv_translate.text.toString()
            clickType = 1
            showVideoAd()
        }

        qib_share.setOnClickListener {
            content = tv_translate.text.toString()
            clickType = 3
            showVideoAd()
        }
    }

    override fun adCloseCallBack() {
        // Posting to topBar queues the pending action on the UI thread, because it touches views
        // and opens dialogs.
        topBar.post {
            if (clickType == 1) {
                if (content.isNotEmpty()) {
                    App.getContext().copyText(content)
                } else {
                    showErrorTip(topBar, "没有可以复制的内容")
                }
            } else if (clickType == 2) {
                LanguageDialog(activity)
                    .addItems(ThisUtils.getModel2(), DialogInterface.OnClickListener { di, i ->
                        val model = ThisUtils.getModel2()[i]
                        if (languageFrom == model.code) {
                            Toast.makeText(mContext, "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show()
                        } else {
                            di.dismiss()
                            languageTo = model.code
                            tv_language2.text = model.title
                            translate()
                        }
                    }).show()
            } else if (clickType == 3) {
                if (content.isNotEmpty()) {
                    FileUtils.shareString(activity, content)
                } else {
                    showErrorTip(topBar, "没有可以分享的内容")
                }
            } else if (clickType == 4) {
                // Swapping from "auto" would make "auto" the target language, so the swap is
                // blocked instead.
                if (languageFrom == "auto") {
                    showErrorTip(topBar, "自动模式下不能进行转换")
                } else {
                    // Codes and labels are swapped separately. For example, from zh/"中文" and to
                    // en/"英语" become from en/"英语" and to zh/"中文".
                    val tempTo = languageFrom
                    val tempFrom = tv_language1.text.toString()
                    tv_language1.text = tv_language2.text
                    tv_language2.text = tempFrom
                    languageFrom = languageTo
                    languageTo = tempTo
                    translate()
                }
            } else if (clickType == 5) {
                translate()
            }
        }
    }

    fun translate() {
        val query = et_translate.text.toString()
        // Empty input clears the result without counting a use or calling the service.
        if (query.isEmpty()) {
            tv_translate.text = ""
        } else {
            // Translations are capped by a stored usage counter
            val sp = SharedPreferencesUtils(activity, "sp")
            // The counter defaults to 1 when it is absent, so stored values 1 through 4 each allow
            // a translation and then become 2 through 5. The fifth call reads 5 and is stopped, so
            // four translations are allowed.
            if (sp.getValue("times", 1) >= 5) {
                sp.showError()
                return
            }
            // The count is raised before the request is made, so a request counts as a use
            // whatever its outcome.
            sp.putValue("times", sp.getValue("times", 1) + 1)
            TranslateUtils.getTransResult(this, query, languageFrom, languageTo, object : Callback {
                override fun onSuccess(str: String) {
                    // Each successful result replaces the text that was shown before.
                    tv_translate.text = str
                }
            })
        }
    }
}
