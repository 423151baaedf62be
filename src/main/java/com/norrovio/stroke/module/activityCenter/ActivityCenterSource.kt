/*
 * Loads activity-center entries for one activity status, one page per call, by posting the page
 * number, a limit of 10 and fixed filter and sort fields to the activity page endpoint. Keys are
 * 1-based page numbers, and IOException, HttpException and NetException failures are returned as
 * LoadResult.Error so Paging can surface them instead of throwing.
 */
package com.norrovio.stroke.module.activityCenter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.buildRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.withRequestParams
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.activityCenter.ActivityCenterViewModel.ActivityCenterApi
import com.norrovio.stroke.module.activityCenter.entities.ActivityCenterEntity
import config.AppContext
import okhttp3.RequestBody
import retrofit2.HttpException
import java.io.IOException

class ActivityCenterSource(private val activityStatus: String) :
    PagingSource<Int, ActivityCenterEntity>() {
    // A refresh always restarts from the first page
    override fun getRefreshKey(state: PagingState<Int, ActivityCenterEntity>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ActivityCenterEntity> {
        return try {
            // Paging passes no key on the first load, so it starts at page 1.
            val currPage = params.key ?: 1
            val pageSize = 10
            val activityCenterApi =
                buildRetrofit(AppContext.get()).create(ActivityCenterApi::class.java)
            val data = withRequestParams<RequestBody> {
                put("currentDoctorId", UserControl.getInstance().userId)
                put("activityStatus", activityStatus)
                put("page", currPage)
                put("limit", pageSize)
                put("status", 1)
                put("order", "desc")
                put("orderField", "create_time")
            }
            val datas = activityCenterApi.fetchActivityPage(data)
            // A missing data or list becomes an empty page, which also ends paging; e.g. page 3
            // with entries gives prev key 2 and next key 4, while page 1 gets no prev key.
            val activityList = datas.data?.list ?: emptyList()
            // An empty page marks the end of the list
            LoadResult.Page(
                activityList,
                if (currPage <= 1) null else currPage - 1,
                if (datas.data?.list?.isNotEmpty() == true) currPage + 1 else null
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: NetException) {
            LoadResult.Error(e)
        }
    }
}
