/*
 * Pages one patient's body inspection records from the health file API for the Paging library, 20
 * rows per request, using 1-based page numbers as keys. Each load turns the requested page into
 * prev and next keys, based on its position and on whether any rows came back.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.entity.BodyInspectionEntity
import retrofit2.HttpException
import java.io.IOException

class BodyInspectionListSource(
    private val patientId: String
) : PagingSource<Int, BodyInspectionEntity>() {
    /**
     * Refresh always restarts at page 1 and ignores the scroll position held in state.
     */
    override fun getRefreshKey(state: PagingState<Int, BodyInspectionEntity>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BodyInspectionEntity> {
        return try {
            // 获取当前页码
            val currentPage = params.key ?: 1

            // 调用API获取数据
            val healthFileApi = baseRetrofit.create(HealthFileViewModel.HealthFileApi::class.java)
            val response = healthFileApi.fetchBodyInspectionPage(
                limit = 20,
                page = currentPage,
                patientId = patientId
            )

            // 提取数据
            val list = response.data?.list ?: emptyList()
            
            // 计算prevKey和nextKey
            val prevKey = if (currentPage <= 1) null else currentPage - 1
            // Paging stops only on an empty page. A short final page of 7 rows still asks for the
            // next page, and that empty reply ends it.
            val nextKey = if (response.data?.list?.isNotEmpty() == true) currentPage + 1 else null

            // Only IO and HTTP failures become LoadResult.Error; any other exception propagates
            // out of load.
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
