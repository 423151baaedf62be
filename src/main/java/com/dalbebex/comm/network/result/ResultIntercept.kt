/*
 * Holds a result code and message; any nonzero code counts as invalid.
 */
package com.dalbebex.comm.network.result

import com.dalbebex.comm.network.bean.BaseModelInterface

class ResultIntercept(var code: Int, var msg: String) : BaseModelInterface {

    fun isCodeInvalid(): Boolean {
        return code != 0
    }
}
