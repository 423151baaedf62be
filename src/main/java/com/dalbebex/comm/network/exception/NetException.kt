/*
 * Carries a numeric error code and a message, and turns them into feedback for the user plus a
 * callback to the caller. composeException chooses a path by code. Three codes are treated as a
 * failed login: they show a fixed tip, and two of them also broadcast to AccountBroadcastReceiver.
 * Other codes go straight to the caller when forwardAll is set or the code is in NetCodes'
 * pass-through list; otherwise the message is shown first. Feedback goes to showErrorTipAction
 * when it is given, else to showToast. Except on the pass-through path, afterFiltering runs last.
 */
package com.dalbebex.comm.network.exception

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.network.AccountBroadcastReceiver

import app.ContextHolder

import netconfig.NetCodes

class NetException(var code: Int, message: String) : Exception(message) {

    /**
     * 请求错误信息输出
     */
    fun composeException(afterFiltering: (Int, String) -> Unit) {
        // Same as calling the full overload with forwardAll false and no tip action, so the
        // feedback always goes to showToast.
        composeException(afterFiltering, false, null)
    }

    /**
     * An empty message shows nothing. A non-empty one replaces the toast's view with a rounded,
     * semi-transparent dark TextView.
     */
    fun showToast(message: String = "") {
        val toast = Toast.makeText(ContextHolder.getContext(), "", Toast.LENGTH_SHORT)
        if (TextUtils.isEmpty(message)) {
            return
        }
        val view = TextView(ContextHolder.getContext())
        val drawable = PaintDrawable(Color.parseColor("#cc000000"))
        drawable.setCornerRadius(SizeUtils.dp2px(4.0f).toFloat())
        view.background = drawable
        view.setPadding(SizeUtils.dp2px(36.0f), SizeUtils.dp2px(15.0f), SizeUtils.dp2px(36.0f), SizeUtils.dp2px(15.0f))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        view.setTextColor(Color.WHITE)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.text = message
        toast.view = view
        toast.show()
    }

    @SuppressLint("MissingPermission")
    fun composeException(
        afterFiltering: (Int, String) -> Unit,
        forwardAll: Boolean = false,
        showErrorTipAction: ((String) -> Unit)? = null
    ) {
        val defaultMessage = "网络异常，请稍后再试"
        // 1001, 10020 and 10021 take the login-failure branches below. Every other code is
        // filtered here.
        if (code != 1001 && code != 10020 && code != 10021) {
            try {
                if (!forwardAll && !NetCodes.getPassThroughCodes().contains(code)) {
                    if (showErrorTipAction == null) {
                        showToast(message ?: "")
                    } else {
                        showErrorTipAction(message ?: "")
                    }
                } else {
                    // 需要交给调用方处理的错误码
                    try {
                        // A throw from the callback is printed and ignored, and the method still
                        // returns.
                        afterFiltering(code, message ?: defaultMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returning here skips the connectivity step at the end, so a pass-through
                    // code reaches afterFiltering only once.
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (10020 == code) {
            LogUtils.e("网络层拦截---登录失效，请重新登录")
            if (showErrorTipAction == null) {
                showToast("登录失效，请重新登录")
            } else {
                showErrorTipAction("登录失效，请重新登录")
            }
        } else {
            LogUtils.e("网络层拦截---登录失效，请重新登录")
            if (showErrorTipAction == null) {
                showToast("登录失效，请重新登录")
            } else {
                showErrorTipAction("登录失效，请重新登录")
            }
            // Only 1001 and 10021 reach this broadcast; 10020 just shows the tip.
            val intent = Intent(ContextHolder.getContext(), AccountBroadcastReceiver::class.java)
            ContextHolder.getContext().sendBroadcast(intent)
        }
        // When offline, the message is swapped out. For example, an offline code 500 without
        // forwardAll is delivered as (500, defaultMessage).
        if (NetworkUtils.isConnected()) {
            afterFiltering(code, message ?: "")
        } else {
            afterFiltering(code, if (forwardAll) "" else defaultMessage)
        }
    }
}
