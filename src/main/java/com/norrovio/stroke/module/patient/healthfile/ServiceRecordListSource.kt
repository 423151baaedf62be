/*
 * Pages through a patient's service records from the health-file API, twenty per page, with page
 * numbers as keys starting at 1. An empty page ends paging forward, and network or HTTP failures
 * are returned as error results rather than thrown.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.ServiceRecordEntity
import java.io.IOException
import retrofit2.HttpException

class ServiceRecordListSource(private val patientId: String) :
    PagingSource<Int, ServiceRecordEntity>() {

    /**
     * A refresh always restarts from page 1, whatever the current scroll position in state.
     */
    override fun getRefreshKey(state: PagingState<Int, ServiceRecordEntity>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ServiceRecordEntity> {
        return try {
            val page = params.key ?: 1
            val fetchEventList = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
                .fetchServiceRecordPage(
                    20,
                    page,
                    patientId
                )
            // A null data object or list counts as an empty page, which stops further loading.
            val res: List<ServiceRecordEntity> = fetchEventList.data?.list ?: emptyList()
            val prev: Int? = if (page <= 1) null else page - 1
            // Only an empty result ends paging: page 3 with 5 items still asks for page 4, and
            // paging ends only if page 4 comes back empty.
            val next: Int? = if (res.isEmpty()) null else page + 1
            LoadResult.Page(res, prev, next)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
