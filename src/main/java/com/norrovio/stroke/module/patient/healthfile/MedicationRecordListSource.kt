/*
 * Pages a patient's medication records, 20 per request, and rewrites each record's gmtCreate so
 * the list can group records by day. Only the first record of a day keeps its date text, and later
 * records of that day get an empty string. The last date seen lives in lastDate on this instance,
 * so grouping carries across pages in load order. A new source starts fresh.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.MedicationRecordEntity
import java.io.IOException
import retrofit2.HttpException

class MedicationRecordListSource(private val patientId: String) : PagingSource<Int, MedicationRecordEntity>() {

    /**
     * Starts empty, so the first dated record loaded is treated as a new day.
     */
    private var lastDate = ""

    override fun getRefreshKey(state: PagingState<Int, MedicationRecordEntity>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MedicationRecordEntity> {
        return try {
            val pageIndex = params.key ?: 1
            val pageSize = 20
            val result = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
                .fetchMedicationRecordPage(pageSize, pageIndex, patientId)

            // Keep only the date part of gmtCreate, shown on the first record of each day; later records of the same day get an empty value.
            result.data?.list?.let { list ->
                for (index in list.indices) {
                    // Keeps the text before the first space, so a day followed by a space and a
                    // time becomes just the day. A null gmtCreate yields null.
                    val creat = list[index].gmtCreate?.substring(0, list[index].gmtCreate!!.indexOf(" "))

                    // A null date differs from lastDate, so lastDate resets to empty and the
                    // record shows empty.
                    if (lastDate != creat) {
                        lastDate = creat.orEmpty()
                        list[index].gmtCreate = lastDate
                    } else {
                        list[index].gmtCreate = ""
                    }
                }
            }

            // The list has been rewritten in place but keeps its size, so the end-of-data check is
            // unaffected.
            LoadResult.Page(
                data = result.data?.list ?: listOf(),
                prevKey = if (pageIndex <= 1) null else pageIndex - 1,
                nextKey = if (result.data?.list.isNullOrEmpty()) null else pageIndex + 1
            )
        } catch (e: IOException) {
            // IOException for network failures.
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            return LoadResult.Error(e)
        }
    }
}
