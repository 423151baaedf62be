/*
 * Pages one patient's follow-up records for the Paging library, 20 rows per request, keyed by
 * 1-based page number. The isShow and questionnaireTypes filters are fixed, so every page uses the
 * same query and only the page changes. Keys are derived from the page position and whether rows
 * came back.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.FollowUpEntity
import retrofit2.HttpException
import java.io.IOException

class FollowUpRecordListSource(
    private val patientId: String
) : PagingSource<Int, FollowUpEntity>() {
    /**
     * Always returns page 1, so a refresh reloads from the start.
     */
    override fun getRefreshKey(state: PagingState<Int, FollowUpEntity>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowUpEntity> {
        return try {
            // 获取当前页码
            val currentPage = params.key ?: 1

            // 调用API获取数据
            val healthFileApi = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
            val response = healthFileApi.fetchFollowUpPage(
                limit = 20,
                page = currentPage,
                isShow = 1,
                patientId = patientId,
                questionnaireTypes = "4,5"
            )

            // 提取数据
            val list = response.data?.list ?: emptyList()
            
            // 计算prevKey和nextKey
            val prevKey = if (currentPage <= 1) null else currentPage - 1
            // For example, page 3 with rows gives prevKey 2 and nextKey 4. An empty page 4, or
            // null data, gives nextKey null and ends the list.
            val nextKey = if (response.data?.list?.isNotEmpty() == true) currentPage + 1 else null

            // A null list is sent as an empty page rather than an error.
            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // 网络异常
            LoadResult.Error(e)
        } catch (e: HttpException) {
            // HTTP异常
            LoadResult.Error(e)
        }
    }
}
