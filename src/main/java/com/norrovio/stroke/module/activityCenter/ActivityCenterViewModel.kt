/*
 * Exposes three paged activity lists (status "", "2" and "3") for a Compose screen, alongside
 * loadingState and tabIndex as observable UI state. Each list is a Pager whose factory creates a
 * new ActivityCenterSource with its fixed status whenever paging needs one. It loads 10 per page
 * and prefetches within 2 items of the end, and the flow is cached in viewModelScope so collectors
 * share loaded pages.
 */
package com.norrovio.stroke.module.activityCenter

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.stroke.module.activityCenter.entities.ActivityCenterEntity
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

class ActivityCenterViewModel : ViewModel() {
    val loadingState = mutableStateOf(false)
    val tabIndex = mutableStateOf(0)
    /**
     * Built once at construction; the getters below return these same flows, so repeated calls
     * reuse cached pages instead of restarting paging.
     */
    private val allActivities = getActivityList("")
    private val ongoingActivities = getActivityList("2")
    private val finishedActivities = getActivityList("3")

    private fun getActivityList(activityStatus: String): Flow<PagingData<ActivityCenterEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = 10, prefetchDistance = 2
            ),
            pagingSourceFactory = {
                ActivityCenterSource(activityStatus)
            }
        ).flow.cachedIn(viewModelScope)
    }


    fun getAllActivities(): Flow<PagingData<ActivityCenterEntity>> {
        return allActivities
    }


    fun getFinishedActivities(): Flow<PagingData<ActivityCenterEntity>> {
        return finishedActivities
    }

    fun getOngoingActivities(): Flow<PagingData<ActivityCenterEntity>> {
        return ongoingActivities
    }


    /**
     * ActivityCenterSource creates this service on each load and reads the entries from data.list
     * of the response.
     */
    interface ActivityCenterApi {
        @POST("/web/activity/page")
        suspend fun fetchActivityPage(
            @Body body: RequestBody,
        ): BaseResponse<BaseDataList<ActivityCenterEntity>>
    }

}
