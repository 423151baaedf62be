/*
 * Request body holding a mutable, reassignable list of ZyScreeningFileDto entries.
 */
package com.norrovio.stroke.module.account.entity

import com.norrovio.stroke.entity.ZyScreeningFileDto

data class FileRequestEntity(var fileDTOList: MutableList<ZyScreeningFileDto>)
