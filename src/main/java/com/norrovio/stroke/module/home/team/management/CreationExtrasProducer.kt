/*
 * Supplies CreationExtras for view-model creation as a function object, preferring a caller-given
 * producer and otherwise using the activity's default extras.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 创建一个提供者类，用于生成视图模型创建的附加数据
 *
 * @param extrasProducer 可空的，生成CreationExtras对象的函数，用于提供视图模型创建的额外数据
 * @param activity 需要提供额外数据的ComponentActivity实例
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * 调用这个方法时，如果提供了额外的数据生成函数，则使用它来生成CreationExtras对象，
     * 否则，使用ComponentActivity提供的默认视图模型创建额外数据
     *
     * @return CreationExtras 返回视图模型创建的额外数据
     */
    override fun invoke(): CreationExtras {
        // The activity default is used only when extrasProducer itself is null; whatever a
        // non-null producer returns is passed on unchanged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
