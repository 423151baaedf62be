/*
 * Bottom dialog that shows a bank card image decoded from a Base64 string next to an editable card
 * number. The number starts filled with bankCardNum. Confirming passes the trimmed edited text to
 * the optional callback and then closes the dialog. Cancelling closes it without calling the
 * callback.
 */
package com.norrovio.stroke.module.personal.dialog

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 银行识别结果展示Dialog
 */
class BankOcrResultDialog(
    private val bankCardNum: String,
    private val base64: String,
    private val callback: ((String) -> Unit)?
) : BottomDialog() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_bank_ocr_result
    }

    override fun getHeight(): Int {
        // The height is ScreenUtils.getAppScreenHeight() less 200dp.
        return ScreenUtils.getAppScreenHeight() - AutoSizeUtils.dp2px(activity, 200f)
    }

    override fun bindView(v: View?) {
        super.bindView(v)

        v?.findViewById<ImageView>(R.id.iv_bank)?.let {
            // Base64.DEFAULT decoding is followed by BitmapFactory, which returns null for bytes
            // that are not an image; setImageBitmap(null) then leaves the view empty.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            it.setImageBitmap(bitmap)
        }

        // The field is filled with the given number so the user can correct it before confirming.
        val editText = v?.findViewById<EditText>(R.id.et_bank_code)
        editText?.setText(bankCardNum)
        v?.findViewById<Button>(R.id.btn_ok)?.setOnClickListener {
            onConfirmClick(editText, it)
        }

        v?.findViewById<ImageView>(R.id.iv_check_bank_cancel)?.setOnClickListener {
            onCancelClick(it)
        }

    }

    private fun onConfirmClick(editText: EditText?, view: View) {
        // The callback runs before back(), so the caller gets the value while the dialog is still
        // open.
        callback?.invoke(editText?.text?.trim().toString())
        back()
    }

    private fun onCancelClick(view: View) {
        back()
    }
}
