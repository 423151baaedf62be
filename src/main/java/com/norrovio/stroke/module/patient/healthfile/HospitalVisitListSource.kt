/*
 * Pages a patient's hospital visits from the health file API for the Paging library. Each load
 * asks for one numbered page of 20 records for the fixed patientId, and paging forward stops once
 * a page comes back empty or missing.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.HospitalVisitEntity
import java.io.IOException
import retrofit2.HttpException

class HospitalVisitListSource(private val patientId: String) : PagingSource<Int, HospitalVisitEntity>() {
    override fun getRefreshKey(state: PagingState<Int, HospitalVisitEntity>): Int? {
        // Every refresh restarts at page 1, not near the visible position, so the state is unused.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HospitalVisitEntity> {
        return try {
            // The initial load has no key, so pages count from 1.
            val pageIndex = params.key ?: 1
            val pageSize = 20
            val result = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
                .fetchHospitalVisitPage(pageSize, pageIndex, patientId)
            val list = result.data?.list ?: listOf()
            // Only an empty page ends paging, not a short one: a 7-item page 3 still requests page
            // 4.
            LoadResult.Page(
                data = list,
                prevKey = if (pageIndex <= 1) null else pageIndex - 1,
                nextKey = if (result.data?.list.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (e: IOException) {
            // IOException for network failures.
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            // Only network and HTTP failures become an error result; any other exception
            // propagates.
            return LoadResult.Error(e)
        }
    }
}
