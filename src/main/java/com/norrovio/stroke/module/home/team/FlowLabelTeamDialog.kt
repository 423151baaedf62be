/*
 * Shows a bottom dialog where the user picks labels from a flow of tags. Some positions are
 * already checked when it opens, and the picked positions and texts go to a callback on confirm.
 * bindView builds each tag through an anonymous TagAdapter. Its onSelected and unSelected hooks
 * restyle the tag and keep two lists, of picked positions and of label texts, in step. One label
 * is exclusive: choosing it clears every other choice, and choosing any other label unchecks it.
 * Confirm passes the lists in the order tags were picked and closes the dialog; cancel only closes
 * it.
 */
package com.norrovio.stroke.module.home.team

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.weiget.dialog.BaseBottomDialog
import com.zettayotta.doctorcamp.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagView

class FlowLabelTeamDialog(
    private val activity: AppCompatActivity,
    private val labelList: List<String>,
    private val onConfirmClick: ((List<String>, List<String>) -> Unit)?,
    private val selectedLabelPositionList: List<Int>,
) : BaseBottomDialog() {
    /**
     * Kept parallel with selectedPositions: both gain an entry in onSelected and lose it in unSelected.
     */
    private val selectedLabels = mutableListOf<String>()
    /**
     * Holds label indices; Kotlin's remove(Int) on this list removes that value, not the element
     * at that index.
     */
    private val selectedPositions = mutableListOf<Int>()

   private var cancelView:TextView? = null

   private var confirmView:TextView? = null

    private var labelFlowLayout:TagFlowLayout? =null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_label_flow
    }

    override fun bindView(v: View?) {
        cancelView = v?.findViewById(R.id.tv_cancel)
        confirmView = v?.findViewById(R.id.tv_confirm)
        labelFlowLayout = v?.findViewById(R.id.label_flow)
        labelFlowLayout?.let { layout ->
            val adapter = object : TagAdapter<String>(labelList.toList()){
                override fun getView(parent: FlowLayout, position: Int, t: String): View {
                    // Inflated without attaching, since the flow layout adds the returned view
                    // itself; the item layout's root must be a TextView or this cast fails.
                    val tv =  activity.layoutInflater.inflate(R.layout.item_label_flow,parent,false) as TextView
                    tv.text = t
                    return tv
                }

                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)
                    // The catch-all label excludes every other label, and any other label deselects it
                    try {
                        // Example: labels [A, B, catch-all] with 0 and 1 checked; tapping 2
                        // unchecks 0 and 1 through unSelected and clears both lists. The lines
                        // after the try then add 2, leaving positions [2] and labels [catch-all].
                        if ("其他（综合中心）" == labelList[position]) {
                            val selectedList = labelFlowLayout?.selectedList!!
                            val iterator: Iterator<Int> = selectedList.iterator()
                            // Positions are gathered here and removed after the loop, so the set
                            // is not changed while it is being walked.
                            val removePosition = arrayListOf<Int>()
                            while (iterator.hasNext()) {
                                val removePos = iterator.next()
                                val childView = labelFlowLayout?.getChildAt(removePos) as TagView
                                childView.isChecked = false
                                unSelected(removePos,childView.tagView)
                                removePosition.add(removePos)
                            }
                            selectedList.removeAll(removePosition.toMutableSet())
                            // The unSelected calls above already drop entries one by one. Clearing again
                            // leaves both lists empty before the catch-all label is added below.
                            selectedPositions.clear()
                            selectedLabels.clear()
                        } else {
                            // Picking an ordinary label unchecks the catch-all tag if it is among
                            // the checked ones, both on screen and in the two lists.
                            val selectedList = labelFlowLayout?.selectedList!!
                            selectedList.forEach {
                                if ("其他（综合中心）" == labelList[it]) {
                                    val childView = labelFlowLayout?.getChildAt(it) as TagView
                                    childView.isChecked = false
                                    unSelected(it,childView.tagView)
                                    selectedList.remove(it)
                                }
                            }
                        }
                    }catch (e:Exception){
                        // A failure in either branch is only printed; the tapped tag is still
                        // styled and recorded below.
                        e.printStackTrace()
                    }
                    val childAt = view?.findViewById<TextView>(R.id.tv_item_label_flow)
                    childAt?.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF))
                    childAt?.setBackgroundResource(R.drawable.shape_radius_6_color_6f56d6)
                    // Added after the exclusivity handling, so the clearing above never drops the
                    // tag that was just picked.
                    selectedPositions.add(position)
                    selectedLabels.add(labelList[position])
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    val childAt = view?.findViewById<TextView>(R.id.tv_item_label_flow)
                    childAt?.setTextColor(ColorUtils.getColor(R.color.color_646A73))
                    childAt?.setBackgroundResource(R.drawable.shape_radius_6_color_transparent_stroke_dee0e3)
                    selectedPositions.remove(position)
                    // Removes the first equal text, so with duplicate label texts the entry
                    // dropped may belong to another position.
                    selectedLabels.remove(labelList[position])
                }
            }

            // The preselected positions are stored on the adapter before it is attached to the
            // layout.
            adapter.setSelectedList(selectedLabelPositionList.toMutableSet())
            layout.adapter = adapter
        }

        cancelView?.setOnClickListener { onCancelClick() }
        confirmView?.setOnClickListener {onConfirmClickListener()}
    }

    private fun onCancelClick(){
        dialog?.dismiss()
    }

    private fun onConfirmClickListener(){
        LogUtils.e("labelDebug", "选择的文字：$selectedLabels")
        LogUtils.e("labelDebug", "选择的position：$selectedPositions")
        // Positions become strings in pick order, e.g. picking 3 then 0 gives ["3","0"]; the
        // labels go out as the dialog's own mutable list.
        onConfirmClick?.let { it(selectedPositions.map{it.toString()}.toMutableList(),selectedLabels) }
        dialog?.dismiss()
    }
}
