/*
 * Supplies an empty MutableLiveData for the bank search result; each call to invoke creates a new
 * instance.
 */
package com.norrovio.stroke.module.myself

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

/**
 * 搜索银行 LiveData 初始化器
 *
 * 功能：用于懒加载搜索银行结果的 LiveData
 *
 */
internal object SearchBankLiveDataInitializer : () -> MutableLiveData<AsyncData> {

    override fun invoke(): MutableLiveData<AsyncData> = MutableLiveData<AsyncData>()
}
