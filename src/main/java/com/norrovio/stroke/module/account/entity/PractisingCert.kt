/*
 * Pairs a certificate file's id with its URL; hashCode is derived from fileId alone.
 */
package com.norrovio.stroke.module.account.entity

data class PractisingCert(var  fileId:Long,
                          var fileUrl:String){
    override fun hashCode(): Int {
        return fileId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}
