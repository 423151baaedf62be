/*
 * Bottom sheet that lets the user choose camera or album as the image source. Picking camera
 * passes 0 to listener and picking album passes 1, and the dialog then dismisses itself; cancel
 * only dismisses. photosType decides which options and their divider lines appear, and
 * onDismissCallback runs on every dismissal after the superclass has handled it.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.zettayotta.doctorcamp.R

class SelectImageTypeDialog(
  private val onDismissCallback: (() -> Unit)? = null,
  private val listener: (Int) -> Unit,
  private val photosType: Int
) : BottomDialog() {

  /**
   * listener runs before the dismiss, so a camera choice calls listener(0) first and
   * onDismissCallback afterwards.
   */
  private fun onCameraClick(v: View?) {
    listener(0)
    dismissAllowingStateLoss()
  }

  private fun onAlbumClick(v: View?) {
    listener(1)
    dismissAllowingStateLoss()
  }

  private fun dismissOnCancelClick(v: View?) {
    dismissAllowingStateLoss()
  }

  override fun getLayoutRes(): Int {
    return R.layout.dialog_bottom_select
  }

  override fun bindView(v: View?) {
    super.bindView(v)
    // photosType: 1 = camera only, 2 = album only, 3 = both
    v?.findViewById<TextView?>(R.id.tv_camera)?.visibility =
        if (photosType == 1 || photosType == 3) View.VISIBLE else View.GONE
    // Each divider follows the option above it; a photosType of 0 or 4 hides all four views and
    // leaves only cancel.
    v?.findViewById<View?>(R.id.view_camera_line)?.visibility =
        if (photosType == 1 || photosType == 3) View.VISIBLE else View.GONE
    v?.findViewById<TextView?>(R.id.tv_album)?.visibility =
        if (photosType == 2 || photosType == 3) View.VISIBLE else View.GONE
    v?.findViewById<View?>(R.id.view_album_line)?.visibility =
        if (photosType == 2 || photosType == 3) View.VISIBLE else View.GONE
    v?.findViewById<TextView?>(R.id.tv_camera)?.setOnClickListener(this::onCameraClick)
    v?.findViewById<TextView?>(R.id.tv_album)?.setOnClickListener(this::onAlbumClick)
    v?.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener(this::dismissOnCancelClick)
  }

  /**
   * This runs on every dismissal, whether from a choice, from cancel or from any other close, so
   * the callback cannot tell which one it was.
   */
  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissCallback?.invoke()
  }

}
