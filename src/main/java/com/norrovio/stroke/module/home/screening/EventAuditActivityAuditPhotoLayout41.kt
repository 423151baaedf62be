/*
 * Builds a JzvdStd player for a Context from the first entry of datas, and loads that same entry
 * as the player's poster image.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Context

import app.image.ImageLoaderHolder

import cn.jzvd.JzvdStd

class EventAuditActivityAuditPhotoLayout41(val datas:List<String>):(Context)->JzvdStd{
    override fun invoke(it: Context): JzvdStd {
        val videoplayer= JzvdStd(it)
        // datas must hold at least one entry, or indexing throws.
        videoplayer.setUp(datas[0],"")
        // 加载视频封面图片
        ImageLoaderHolder.loadCornered(datas[0], videoplayer.posterImageView,8f, true)
        return videoplayer
    }

}
