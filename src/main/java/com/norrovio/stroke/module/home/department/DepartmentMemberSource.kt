/*
 * Supplies department member records to Paging 3 in pages of 30, keyed by a page number that
 * starts at 1. Each load sends the department id, the page and the limit to getDepartmentMember
 * through DepartmentInfoViewModel.DepartmentService, and wraps the returned list in a Page. I/O
 * and HTTP failures become LoadResult.Error so the Paging library can report or retry them.
 */
package com.norrovio.stroke.module.home.department

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import com.norrovio.stroke.module.account.entity.DepartmentMemberEntity
import retrofit2.HttpException
import java.io.IOException

class DepartmentMemberSource(
    private val departmentId: Long,
) : PagingSource<Int, DepartmentMemberEntity>() {
    override fun getRefreshKey(state: PagingState<Int, DepartmentMemberEntity>): Int? {
        // A refresh always restarts from page 1, whatever the current scroll position.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DepartmentMemberEntity> {
        return try {
            val page = params.key ?: 1
            val departmentService = baseRetrofit
                .create(DepartmentInfoViewModel.DepartmentService::class.java)

            val response = departmentService.getDepartmentMember(
                withRequestParams {
                    put("id", departmentId)
                    put("page", page)
                    put("limit", 30)
                },
            )

            val data = response.data?.list.orEmpty()
            // A null list counts as empty, and an empty page ends paging. For example, a non-empty
            // page 3 gives prevKey 2 and nextKey 4.
            LoadResult.Page(
                data = data,
                prevKey = if (page <= 1) null else page - 1,
                nextKey = if (data.isEmpty()) null else page + 1,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
