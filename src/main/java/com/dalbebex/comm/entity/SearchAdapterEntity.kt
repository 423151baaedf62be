/*
 * Lets a search adapter ask each item for its display text.
 */
package com.dalbebex.comm.entity

/**
 *
 * @Description: 搜索适配器数据抽取接口
 */
interface SearchAdapterEntity {
    fun showContent(): String?
}
