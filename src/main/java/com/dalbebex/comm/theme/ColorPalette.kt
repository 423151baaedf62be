package com.dalbebex.comm.theme

/**
 *  用于配置主题颜色的封装类
 */
enum class ColorPalette {
    // 登录主题
    LOGIN,

    // 培训项目主题
    TRAIN,

    // 学分项目主题
    PROJECT,

    //学习挑战主题
    LESSONLIST
}
