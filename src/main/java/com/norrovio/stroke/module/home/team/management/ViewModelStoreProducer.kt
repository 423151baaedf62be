package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 负责生产ViewModelStore实例的类
 *
 * @param activity 需要访问其ViewModelStore的组件
 */
class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * 当调用此方法时，返回activity的ViewModelStore实例。
     *
     * @return ViewModelStore实例
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
