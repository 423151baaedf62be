package com.dalbebex.comm.weiget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * An on/off switch; isChecked is its state.
 */
class CustomSwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Switch(context, attrs)
