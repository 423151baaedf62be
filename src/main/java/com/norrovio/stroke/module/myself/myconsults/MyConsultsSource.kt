/*
 * Loads pages of consult appointments for the given status. Each load asks the appointment list
 * API for 20 items on the page number held in the key. Page numbers go up by one until a page
 * comes back empty.
 */
package com.norrovio.stroke.module.myself.myconsults

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.DoctorPlanEntity
import java.io.IOException
import retrofit2.HttpException

@StabilityInferred(parameters = 0)
internal class MyConsultsSource(
    val status: Int
) : PagingSource<Int, DoctorPlanEntity>() {

    override fun getRefreshKey(state: PagingState<Int, DoctorPlanEntity>): Int? {
        // A refresh always restarts from page 1, whatever position the list was at.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DoctorPlanEntity> {
        try {
            // Start refresh at page 1 if undefined.
            val nextPage = params.key ?: 1

            val response = baseRetrofit.create(MyConsultsViewModel.ConsultApi::class.java)
                .getAppointmentList(20, nextPage, status)
            val arr = response.data?.list ?: emptyList()

            // Page 1 has no previous key, and page 3 gives prevKey 2.
            val lastKey = if (nextPage <= 1) {
                null
            } else {
                nextPage - 1
            }

            // An empty or missing list ends paging, while a page 2 with items gives nextKey 3.
            val nextKey = if (response.data?.list.isNullOrEmpty()) {
                null
            } else {
                nextPage + 1
            }

            return LoadResult.Page(
                data = arr,
                prevKey = lastKey,
                nextKey = nextKey
            )
        } catch (exception: IOException) {
            // I/O and HTTP failures become LoadResult.Error so Paging can report them. Any other
            // exception propagates out of load.
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            return LoadResult.Error(exception)
        }
    }

}
