/*
 * Area tree node with optional child areas and a mutable selection flag.
 */
package com.dalbebex.comm.entity

import com.dalbebex.comm.network.bean.BaseModelInterface

data class AreaData(
    val id: String?,
    val name: String?,
    val child: List<AreaData>?,
    var isSelect: Boolean
) : BaseModelInterface
