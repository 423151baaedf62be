/*
 * Pages screening records for the current user from the network, with one page number per key.
 * Each load builds an API client and asks for 20 records, newest first by creation time. IO, HTTP
 * and network exceptions become error results instead of propagating.
 */
package com.norrovio.stroke.module.home.screening

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.entity.EventScreeningEntity
import config.AppContext
import java.io.IOException
import retrofit2.HttpException

class EventScreeningSource : PagingSource<Int, EventScreeningEntity>() {
    /**
     * Refresh always restarts from page 1, whatever the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, EventScreeningEntity>): Int? = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventScreeningEntity> {
        return try {
            val page = params.key ?: 1
            val api = buildRetrofit(AppContext.get()).create(ScreeningViewModel.ScreeningApi::class.java)
            val userId = UserControl.getInstance().userId
            val resp = api.fetchApplyPage(page = page, limit = 20, order = "desc", orderField = "create_time", doctorId = userId)
            val list = resp.data?.list ?: emptyList()
            val prev = if (page <= 1) null else page - 1
            // The next key is null once a page comes back empty: for example, if page 3 returns no
            // items, paging ends. A short but non-empty page still requests page 4.
            val next = if ((resp.data?.list ?: emptyList()).isEmpty()) null else page + 1
            LoadResult.Page(data = list, prevKey = prev, nextKey = next)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: NetException) {
            LoadResult.Error(e)
        }
    }
}
