/*
 * Loads a hospital's teams from the team API for Paging, one page at a time. Pages are keyed by
 * number starting at 1, with 30 items requested per page.
 */
package com.norrovio.stroke.module.home.team

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.dalbebex.comm.entity.TeamEntity
import com.dalbebex.comm.network.baseRetrofit

import java.io.IOException

import retrofit2.HttpException

class TeamListSource(
    val hospitalName: String
) : PagingSource<Int, TeamEntity>() {

    override fun getRefreshKey(state: PagingState<Int, TeamEntity>): Int? {
        // Every refresh restarts from page 1, whatever was on screen.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeamEntity> {
        return try {
            val page = params.key ?: 1
            val pageSize = 30
            val service = baseRetrofit.create(TeamViewModel.TeamApi::class.java)
            val response = service.getTeamPage(hospitalName,page, pageSize)
            val data = response.data?.list ?: emptyList()
            val prevKey = if (page <= 1) null else page - 1
            // A missing or empty list ends paging; e.g. page 3 with items gives prevKey 2 and
            // nextKey 4.
            val nextKey = if (response.data?.list.isNullOrEmpty()) null else page + 1
            LoadResult.Page(data = data, prevKey = prevKey, nextKey = nextKey)
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
