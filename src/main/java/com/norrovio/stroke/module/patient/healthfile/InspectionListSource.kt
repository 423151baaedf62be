/*
 * Loads a patient's inspection records page by page for the Paging library, 20 per request. The
 * key is a 1-based page number, and an empty or null list from the API marks the end of the data.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.InspectionEntity
import java.io.IOException
import retrofit2.HttpException

class InspectionListSource(private val patientId: String) : PagingSource<Int, InspectionEntity>() {
    override fun getRefreshKey(state: PagingState<Int, InspectionEntity>): Int? {
        // The refresh position is ignored, so invalidation always reloads from the first page.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, InspectionEntity> {
        return try {
            // A null key means the initial load, which maps to page 1.
            val pageIndex = params.key ?: 1
            val pageSize = 20
            val result = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
                .fetchInspectionPage(pageSize, pageIndex, patientId)
            val list = result.data?.list ?: listOf()
            // prevKey is null on page 1. A page with 7 items still yields nextKey 4 from page 3,
            // so only an empty reply stops paging.
            LoadResult.Page(
                data = list,
                prevKey = if (pageIndex <= 1) null else pageIndex - 1,
                nextKey = if (result.data?.list.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (e: IOException) {
            // IOException for network failures.
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            // Other exception types are not caught here.
            return LoadResult.Error(e)
        }
    }
}
