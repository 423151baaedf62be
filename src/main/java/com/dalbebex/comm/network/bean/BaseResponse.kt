/*
 * Mutable envelope: integer code, nullable msg, and nullable data of non-null type D.
 */
package com.dalbebex.comm.network.bean

open class BaseResponse<D : Any> : BaseModelInterface {
    var code: Int = 0

    var msg: String? = null

    var data: D? = null
}
