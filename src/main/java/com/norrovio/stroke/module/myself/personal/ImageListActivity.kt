/*
 * Shows a titled set of image URLs passed in intent extras, either as one vertical column or as a
 * grid, and opens a preview at the tapped position. The spanCount extra drives three choices
 * together: the adapter's flag, the layout manager and the item decoration.
 */
package com.norrovio.stroke.module.myself.personal

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.weiget.GridSpacingItemDecoration
import com.dalbebex.comm.weiget.adapter.ImageListAdapter
import com.norrovio.stroke.databinding.ActivityImageListBinding
import com.norrovio.stroke.module.account.certification.adapter.CommonDividerItem
import me.jessyan.autosize.utils.AutoSizeUtils

@Route(path = "/personal/ImageListActivity")
@StabilityInferred(parameters = 0)
class ImageListActivity : BaseAppActivity() {

    lateinit var binding: ActivityImageListBinding
    lateinit var mAdapter: ImageListAdapter

    override fun getLayoutView(): View {
        binding = ActivityImageListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        // If an extra is missing, the screen falls back to one column and no images.
        val spanCount = intent.getIntExtra("spanCount", 1)
        val title = intent.getStringExtra("title") ?: ""
        val list = intent.getStringArrayListExtra("urls") ?: emptyList<String>()

        setTitle(title)

        // The flag is true only for a grid, for example spanCount 2; spanCount 1 or lower gives
        // false.
        mAdapter = ImageListAdapter(spanCount > 1)
        // The preview gets the adapter's current data, so the position indexes the same list that
        // was tapped.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ImageLoaderHolder.openPreview(
                this,
                adapter.data as List<String>,
                position
            )
        }
        mAdapter.setList(list)
        binding.rvList.adapter = mAdapter
        // Any spanCount other than 1, including 0, takes the grid branch here.
        binding.rvList.layoutManager = if (spanCount == 1) {
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        } else {
            GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false)
        }
        // A single column gets a 10dp divider, and a grid gets 10dp spacing sized for spanCount
        // columns.
        binding.rvList.addItemDecoration(
            if (spanCount == 1) {
                CommonDividerItem(0, AutoSizeUtils.dp2px(this, 10f))
            } else {
                GridSpacingItemDecoration(
                    spanCount,
                    AutoSizeUtils.dp2px(this, 10f), false
                )
            }
        )
    }
}
