/*
 * Shows uploaded certificate images in a RecyclerView grid with a trailing add tile, and sends
 * taps on that tile, on an image and on its delete control to picking, previewing or removal. The
 * adapter only reads uploadList and never edits it, so the caller must change the list through the
 * delete or pick callbacks and then refresh. The hosting context must implement CancelUploadCall,
 * and opening the picker dialog casts it to AppCompatActivity. Upload progress is drawn on the
 * view bound most recently, which showUploading and showUploadError update.
 */
package com.norrovio.stroke.module.account.certification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderHolder
import app.util2.pickPhoto
import com.dalbebex.comm.weiget.ProgressCredView
import com.norrovio.stroke.common.upload.UploadCallEntity
import com.norrovio.stroke.module.account.certification.dialog.SelectImageTypeDialog
import com.zettayotta.doctorcamp.R
import org.devio.takephoto.app.TakePhoto

/**
 * 上传的照片列表
 */
class CertificateListAdapter(
    private val context: Context,
    private val uploadList: List<UploadCallEntity>?,
    private val takePhoto: TakePhoto,
    private val maxCount: Int = 9,
    private val isCompress: Boolean = true,
    private val isOfflineScreening: Boolean = false,//是否是线下筛查提交材料
    private val isLiveVideo: Boolean = false//是否是录制直播视频
) : RecyclerView.Adapter<CertificateListAdapter.CertificateViewHolder>() {

    /**
     * Holds the ProgressCredView of the last holder bound in onBindViewHolder; showUploadError and
     * showUploading dereference it with !!, so they need at least one bind to have happened first.
     */
    private var progressView: ProgressCredView? = null
    // 可选择图片的数量
    private var selectLimit = 0

    private var onPhotoClickListener: OnPhotoClickListener? = null
    private var uploadClickListener: OnUploadClickListener? = null
    private var liveVideoUploadListener: OnLiveVideoUploadListener? = null//录制视频
    private var itemDeleteListener: OnItemDeleteListener? = null
    /**
     * The cast runs during construction, so a context that does not implement CancelUploadCall
     * throws ClassCastException as soon as the adapter is created.
     */
    private val cancelUploadCall = context as CancelUploadCall

    /**
     * Adds one slot for the add tile until the list reaches maxCount. With maxCount 9, three
     * uploads give four items, while nine or more give exactly nine and no add tile; a null list
     * gives only the add tile.
     */
    override fun getItemCount(): Int {
        return if (uploadList != null && uploadList.size >= maxCount) {
            maxCount
        } else {
            uploadList?.size?.plus(1) ?: 1
        }
    }

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        progressView = holder.progressView
        //直播视频
        if (isLiveVideo) {
            holder.progressView.setVideoMode(true)
        }
        // The last position is the add tile only while fewer than maxCount images exist. With
        // maxCount 9 and three uploads, position 3 is the add tile and positions 0 to 2 read
        // uploadList.
        if ((position == itemCount - 1) && ((uploadList?.size ?: 0) < maxCount)) {//处理最后加号
            holder.progressView.updateState(-1)
        } else {
            // Takes the entity's second destructured component as the image to show; this branch
            // needs a non-null list, because a null list gives a count of 1 whose only position is
            // the add tile.
            val (_, creImage) = uploadList!![position]
            holder.progressView.setCreImage(creImage)
            holder.progressView.updateState(2)
        }
        // Listeners are set again on every bind, so the captured position and holder match this
        // row after it is recycled.
        holder.progressView.setOnUploadPhotoClickListener { v: View -> onUploadClick(v) }
        holder.progressView.setOnDeleteClickListener { v: View, type: Int ->
            onDeleteClick(
                position,
                holder,
                v,
                type
            )
        }
        holder.progressView.setOnPhotoClickListener { v: View ->
            onPhotoClick(
                position,
                v
            )
        }
    }

    /**
     * 点击加号
     *
     * @param v View
     */
    private fun onUploadClick(v: View?) {//添加点击事件
        // In live video mode the generic upload listener is skipped, and the dialog then sends the
        // choice to the live video listener instead.
        if (!isLiveVideo) {
            uploadClickListener?.onUploadClick()
        }
        showSelectImageDialog()
    }

    /**
     * 点击删除
     *
     * @param position Int
     * @param v        View
     * @param type     Int
     */
    private fun onDeleteClick(position: Int, holder: CertificateViewHolder, v: View?, type: Int) {
        // Type 1 asks the host context to cancel the upload at this position. Type 2 hands the
        // list and position to the delete listener; because the adapter never edits uploadList,
        // any removal has to happen there before notifyDataSetChanged redraws. Any other type only
        // resets the tile.
        when (type) {
            1 -> cancelUploadCall.cancelUpload(position)
            2 -> {
                itemDeleteListener?.onDelete(uploadList, position)
                notifyDataSetChanged()
            }
        }
        // Runs for every type, clearing the image and setting state -1 on this tile at once,
        // before any rebind.
        holder.progressView.clearImage()
        holder.progressView.updateState(-1)
    }

    /**
     * 点击单张照片
     *
     * @param v View
     */
    private fun onPhotoClick(position: Int, v: View?) {//添加点击事件
        // A registered photo listener replaces the built-in preview completely.
        if ((onPhotoClickListener != null)) {
            onPhotoClickListener?.onPhotoClick(v, uploadList, position)
            return
        }

        // Collects the ossUrl of every entity, so the preview opens at the tapped position within
        // the full list.
        val imagList = mutableListOf<String>()
        uploadList?.forEach {
            val item = it.ossUrl
            imagList.add(item)
        }
        ImageLoaderHolder.openPreview(this.context, imagList, position)

    }

    fun getLiveVideoUploadListener(): OnLiveVideoUploadListener? {
        return liveVideoUploadListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.item_certificate_list, parent, false)
        return CertificateViewHolder(view)
    }

    class CertificateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val progressView: ProgressCredView =
            itemView.findViewById(R.id.case_iv_certificate) as ProgressCredView
    }

    /**
     * 设置可选择图片的数量
     *
     * @param selectLimit Int
     */
    fun setSelectLimit(selectLimit: Int) {
        this.selectLimit = selectLimit
    }

    /**
     * 上传失败
     */
    fun showUploadError() {
        // Acts on whichever view was bound last, not on a chosen position.
        progressView!!.updateState(-2)
    }

    /**
     * 上传中
     */
    fun showUploading() {
        progressView!!.updateState(1)
    }

    /**
     * For images, the remaining capacity, maxCount minus the current size, is passed to pickPhoto;
     * for example, 9 minus 3 allows 6 more. In live video mode the choice is passed as 0 or 1 to
     * the live video listener instead.
     */
    fun showSelectImageDialog() {
        SelectImageTypeDialog(
            listener = { type ->
                when (type) {
                    0 -> {//拍照
                        if (isLiveVideo) {
                            getLiveVideoUploadListener()?.onLiveVideoUpload(0)
                        } else {
                            pickPhoto(
                                3, takePhoto,
                                maxCount - (uploadList?.size ?: 0), isCompress
                            )
                        }
                    }

                    1 -> {//图库选择
                        if (isLiveVideo) {
                            getLiveVideoUploadListener()?.onLiveVideoUpload(1)
                        } else {
                            pickPhoto(
                                4, takePhoto,
                                maxCount - (uploadList?.size ?: 0), isCompress
                            )
                        }
                    }
                }
            }, photosType = if (isOfflineScreening) selectLimit else 3
        ).show((context as AppCompatActivity).supportFragmentManager, "pic")
    }

    fun setItemDeleteListener(listener: OnItemDeleteListener?) {
        itemDeleteListener = listener
    }

    fun setLiveVideoUploadClickListener(listener: OnLiveVideoUploadListener?) {
        liveVideoUploadListener = listener
    }

    fun setOnItemClickListener(listener: OnPhotoClickListener?) {
        onPhotoClickListener = listener
    }

    /**
     * 非直播视频的上传监听
     *
     * @param listener OnUploadClickListener
     */
    fun setUploadClickListener(listener: OnUploadClickListener?) {
        uploadClickListener = listener
    }

    /**
     * Item删除的回调
     */
    interface OnItemDeleteListener {
        fun onDelete(uploadList: List<UploadCallEntity>?, position: Int)
    }

    interface OnUploadClickListener {
        /**
         * 点击了Add按钮
         *
         */
        fun onUploadClick()
    }

    interface OnPhotoClickListener {
        /**
         * 点击的单张图片
         *
         * @param v View         ImageView
         * @param data List<UploadCallEntity> 传入的数据
         * @param position Int   当前点击的是第几张图片
         */

        fun onPhotoClick(v: View?, data: List<UploadCallEntity>?, position: Int)
    }

    /**
     * 直播视频
     */
    interface OnLiveVideoUploadListener {
        /**
         * 上传直播视频
         *
         * @param type type
         */
        fun onLiveVideoUpload(type: Int)
    }

    /**
     * Provided by the hosting context itself rather than through a setter; the adapter casts its
     * context to this type during construction.
     */
    interface CancelUploadCall {
        /**
         * 用户选择了取消上传
         *
         * @param position Int
         */
        fun cancelUpload(position: Int)
    }
}
