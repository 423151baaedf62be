/*
 * An activity for editing one multi-line text field, configured by the launching intent. initView
 * reads the type, starting content, title and length limits, applies the limit, and sets the
 * counter and save button. The text watcher refreshes both on every edit. Saving sends the trimmed
 * text through AccountViewModel for the two known types, or returns it at once for any other type.
 * A successful save hands the type and text back with result code 1001. Back press asks whether to
 * save or discard when the text differs from the starting content.
 */
package com.norrovio.stroke.module.account.certification

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.showConfirmCheckDialog
import com.norrovio.stroke.databinding.ActivityEditPersonalInfoBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import ui.common.applyStyledText
import ui.common.buildStyledText

/**
 * Registered with ARouter under this path so other screens can open it by path.
 */
@Route(path = "/account/EditTextAreaActivity")
class EditTextAreaActivity : BaseAppActivity() {

    // 编辑类型：擅长领域-type_good_at 个人描述-type_introduction
    private lateinit var editType: String

    // 传入的内容
    private lateinit var content: String

    private lateinit var binding: ActivityEditPersonalInfoBinding
    /**
     * The 1000 and 1 here are replaced in initView, where the intent defaults are 200 and 1.
     */
    private var maxLength = 1000
    private var minLength = 1

    private val accountViewModel: AccountViewModel by lazy {
        AccountViewModel.getInstance(this)
    }

    override fun initView() {
        // Missing extras become empty strings, so an absent type falls into the branch that
        // returns the text without a server call.
        editType = intent.getStringExtra("type").orEmpty()
        content = intent.getStringExtra("content").orEmpty()
        val title = intent.getStringExtra("title") ?: "编辑"
        maxLength = intent.getIntExtra("maxLength", 200)
        minLength = intent.getIntExtra("minLength", 1)

        setTitle(title)

        if (editType == "type_good_at") {
            binding.etInfo.setHint("您的专业领域、擅长疾病、研究方向等信息")
        } else if (editType == "type_introduction") {
            binding.etInfo.setHint("可简述您的学历、从业经历、行业经验、社会任职、所获荣誉等信息")
        } else {
            binding.etInfo.setHint("")
        }

        // 由代码限制可输入总长度
        binding.etInfo.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // setText passes through the length filter, so starting content longer than maxLength is
        // cut to maxLength.
        binding.etInfo.setText(content)
        // 文本可能已被长度过滤器截断，光标放到实际文本末尾
        binding.etInfo.setSelection(binding.etInfo.text.length)
        // Sets the counter and save button for the starting text, since setText alone has not set
        // them here.
        refreshInputState()

        KeyboardUtils.showSoftInput()
        // Focus is requested in a posted runnable so it runs after the view is laid out.
        binding.etInfo.post {
            binding.etInfo.requestFocus()
        }
    }

    override fun addListener() {
        super.addListener()
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                refreshInputState()
            }
        })

        binding.btnSave.setOnClickListener { saveContent() }
    }

    override fun initData() {
        // Do nothing
    }

    override fun getLayoutView(): View {
        binding = ActivityEditPersonalInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Loading shows on start and hides on error or response; only a response sends the text back
     * to the caller.
     */
    private fun onSaveResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.保存擅长和介绍 =======")
                showLoading()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.保存擅长和介绍.出错=== ${data.data}")
                hideLoading()
                // On error the screen closes without calling returnResult, so the caller gets no
                // edited text.
                finish()
            }
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------保存擅长和介绍.成功===============")
                hideLoading()
                ToastUtils2.show("保存成功")
                returnResult()
            }
        }
    }

    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("type", editType)
        intent.putExtra("content", binding.etInfo.getTrimmedText())
        // Callers read the edited text back under result code 1001.
        setResult(1001, intent)
        finish()
    }

    private fun saveContent() {
        if (editType == "type_good_at") {
            saveToServer(binding.etInfo.getTrimmedText(), null)
        } else if (editType == "type_introduction") {
            saveToServer(null, binding.etInfo.getTrimmedText())
        } else {
            returnResult()
        }
    }

    private fun saveToServer(goodat: String?, introduction: String?) {
        // The view model takes introduction before goodat; exactly one of them is non-null here.
        val livedata = accountViewModel.saveIntAndExp(introduction, goodat, false)
        // Attaches an observer only when none is active, so a LiveData returned again by later
        // saves does not collect duplicate observers.
        if (!livedata.hasActiveObservers()) {
            livedata.observe(this) { onSaveResult(it) }
        }
    }

    override fun onBackPressed() {
        // The starting content is compared as passed in, while the current text is trimmed.
        if (content == binding.etInfo.getTrimmedText()) {
            super.onBackPressed()
        } else {
            showConfirmCheckDialog(
                this,
                "您还未保存修改，是否保存？",
                "",
                false,
                confirmText = "保存",
                cancelText = "放弃修改",
                confirmListener = { saveContent() },
                cancelListener = { super@EditTextAreaActivity.onBackPressed() }
            )
        }
    }

    /**
     * Draws the count in black and "/max" in grey, for example 12 then /200.
     */
    private fun updateTextNum(length: Int) {
        binding.tvTextNum.applyStyledText(
            length.toString().buildStyledText {
                addColor(ColorUtils.getColor(R.color.color_000000))
            }.append(
                "/$maxLength".buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_999999))
                }
            )
        )
    }

    private fun refreshInputState() {
        // The trimmed length counts whitespace-only text as 0, which disables save when minLength
        // is 1. The length filter, by contrast, limits the untrimmed characters.
        val currentLength = binding.etInfo.getTrimmedText().length
        updateTextNum(currentLength)
        binding.btnSave.isEnabled = currentLength >= minLength
    }
}
