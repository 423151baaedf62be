/*
 * Feeds a patient's monthly reports into the Paging library, fetching 20 per 1-based page number.
 * An empty or missing list ends forward paging.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.MonthlyReportEntity
import java.io.IOException
import retrofit2.HttpException

class MonthlyReportListSource(private val patientId: String) : PagingSource<Int, MonthlyReportEntity>() {
    override fun getRefreshKey(state: PagingState<Int, MonthlyReportEntity>): Int? {
        // Refresh ignores the current state and always restarts from page 1.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MonthlyReportEntity> {
        return try {
            // The initial load arrives without a key and starts at page 1.
            val pageIndex = params.key ?: 1
            val pageSize = 20
            val result = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
                .fetchMonthlyReportPage(pageSize, pageIndex, patientId)
            val list = result.data?.list ?: listOf()
            // There is no previous page before page 1. Paging ends only on an empty reply, so a
            // 7-item page 3 still leads to a request for page 4.
            LoadResult.Page(
                data = list,
                prevKey = if (pageIndex <= 1) null else pageIndex - 1,
                nextKey = if (result.data?.list.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (e: IOException) {
            // IOException for network failures.
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            // Network and HTTP errors become LoadResult.Error; other exceptions escape load.
            return LoadResult.Error(e)
        }
    }
}
