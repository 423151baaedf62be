/*
 * A screen where the user types a new quick reply and saves it. initView finds the input, counter
 * and clear views and adds a save button to the title bar. addListener then keeps the "n/1000"
 * counter in step with the input and empties the input on clear. onForward validates the trimmed
 * text and passes it to saveQuickReply, which observes the view model's state to show and hide
 * loading. When the state carries an id, it returns the new entry to the caller as the activity
 * result and closes.
 */
package com.norrovio.hospital.im.business.usefulexpressions

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.dalbebex.comm.R.drawable
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.UIUtil
import com.dalbebex.im.R
import com.norrovio.hospital.im.business.ConsultBusinessViewModel
import com.norrovio.hospital.im.entity.QuickReplyEntity

import me.jessyan.autosize.utils.AutoSizeUtils

import ui.common.ToastUtils2
import ui.common.applyStyledText
import ui.common.buildStyledText

@Route(path = "/imService/AddQuickReplyActivity")
class AddQuickReplyActivity : BaseAppActivity() {

    /**
     * Created on first use, so the view model is only obtained once a save is attempted.
     */
    private val viewModel: ConsultBusinessViewModel by lazy {
        ConsultBusinessViewModel.instanceOf(this)
    }

    /**
     * Assigned in initView; addListener reads these views, so it depends on initView having run
     * first.
     */
    private lateinit var eQuickReply: EditText
    private lateinit var tvQuickReplyNum: TextView
    private lateinit var tvQuickReplyClean: TextView

    override fun addListener() {
        super.addListener()
        eQuickReply.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace counts toward the shown length although the saved text is trimmed: "
                // hi " shows 5/1000 but saves "hi".
                if (!StringUtils.isEmpty(s.toString())) {
                    setTextNum(tvQuickReplyNum, s!!.length)
                }else{
                    setTextNum(tvQuickReplyNum, 0)
                }
            }
        })
        tvQuickReplyClean.setOnClickListener {
            // Setting empty text fires afterTextChanged, which resets the counter to 0.
            eQuickReply.setText("")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.med_activity_quick_reply_add
    }

    override fun initView() {
        setTitle("添加快捷回复")
        eQuickReply = findViewById(R.id.et_quick_reply)
        tvQuickReplyNum = findViewById(R.id.tv_quick_reply_num)
        tvQuickReplyClean = findViewById(R.id.tv_quick_reply_clean)

        addTopRightButton()
        // Shows 0/1000 before any typing, since the watcher only runs on changes.
        setTextNum(tvQuickReplyNum, 0)
    }

    override fun initData() {

    }

    /**
     * 右上角保存按钮点击
     *
     * @param view view
     */
    override fun onForward(view: View?) {
        super.onForward(view)
        // Taps in quick succession are dropped, so one burst of tapping does not start two saves.
        if (UIUtil.isDoubleClick()) {
            return
        }
        val text = eQuickReply.text.toString().trim()
        // The text is trimmed first, so input of only spaces or newlines counts as empty and is
        // rejected with a toast.
        if (StringUtils.isEmpty(text)) {
            ToastUtils2.show("请输入快捷回复")
            return
        }
        saveQuickReply(text)
    }

    /**
     * 添加右上角按钮
     */
    private fun addTopRightButton() {
        // 5 dp vertical and 12 dp horizontal padding around the label, converted to pixels for
        // this screen.
        val dpHeight = AutoSizeUtils.dp2px(this, 5f)
        val dpPadding = AutoSizeUtils.dp2px(this, 12f)

        val textView = TextView(this)
        textView.text = "保存"
        textView.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF))
        textView.textSize = 13f
        textView.background = ResourceUtils.getDrawable(drawable.shape_radius_6_color_2267f2)

        textView.setPadding(dpPadding, dpHeight, dpPadding, dpHeight)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The button is centred vertically and kept 14 dp from the right edge of its container.
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightParams.setMargins(0, 0, AutoSizeUtils.dp2px(this, 14f), 0)

        setRightView(textView, rightParams)
    }

    private fun saveQuickReply(quickReply: String) {
        val stateData = viewModel.addQuickReply(quickReply)
        // If the returned data already has an active observer, no second observer is attached to
        // it.
        if (stateData.hasActiveObservers()) return
        stateData.observe(this) {
            val asyncData: AsyncData = it!!
            when (asyncData.state) {
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START==================")
                    showLoading()
                }

                AsyncData.STATE_ERROR -> {
                    // On error only the loading indicator is hidden. The screen stays open with
                    // the text kept, so the user can tap save again.
                    LogUtils.i("-------STATE_ERROR================== ${asyncData.data}")
                    hideLoading()
                }

                AsyncData.STATE_RESPONSE -> {
                    // A null id ends loading with no result or toast, leaving the screen open.
                    val replyId = asyncData.data as String?
                    hideLoading()
                    replyId?.let {
                        val intent = Intent()
                        // The entry pairs the returned id with the trimmed text; the caller reads
                        // it from the "quickReply" extra under result code 1002.
                        intent.putExtra(
                            "quickReply", QuickReplyEntity(replyId, quickReply)
                        )
                        setResult(1002, intent)
                        ToastUtils2.show("添加快捷回复成功")
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Renders the count in black followed by "/1000" in grey: 25 gives "25/1000". The 1000 is only
     * displayed; nothing here limits input length.
     */
    private fun setTextNum(textView: TextView, num: Int) {
        textView.applyStyledText(
            num.toString().buildStyledText { addColor(ColorUtils.getColor(R.color.color_000000)) }
                .append("/1000".buildStyledText { addColor(ColorUtils.getColor(R.color.color_999999)) })
        )
    }

}
