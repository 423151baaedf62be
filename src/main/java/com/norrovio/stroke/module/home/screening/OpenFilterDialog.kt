/*
 * Handles a tap on the project picker row. It loads the project list for the current mode and
 * shows SelectFilterItemDialog with the filter options. When an item is picked, it stores that
 * selection in ScreeningViewModel, requests the patient count and QR code, and sets saving to true
 * so OnlineScreeningActivity switches to its results list.
 */
package com.norrovio.stroke.module.home.screening

import helper.AgreementHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.entity.ScreeningFilterEntity
import com.norrovio.stroke.module.home.screening.dialog.SelectFilterItemDialog
import n2.ItemClickListener
import com.norrovio.stroke.module.patient.PatientViewModel

internal class OpenFilterDialog(
    private val viewModel: ScreeningViewModel,
    private val isPersonal: Boolean,
    private val activity: OnlineScreeningActivity,
    private val patientViewModel: PatientViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.loadProjectList(if (isPersonal) "" else AgreementHelper.getOrganId())
        val options = viewModel.getFilterList()
        SelectFilterItemDialog(
            activity,
            options,
            ItemClickListener { adapter: BaseQuickAdapter<*, *>, _, position ->
                val item: ScreeningFilterEntity = adapter.getItem(position) as ScreeningFilterEntity
                // This must run before the load below, because that call reads the form id back
                // through getSearchTextValue.
                viewModel.setSearchTextValue(item.id.toString())
                patientViewModel.loadPatientCountAndQrCode(
                    if (isPersonal) "" else AgreementHelper.getOrganId(),
                    viewModel.getSearchTextValue(),
                    if (isPersonal) "1" else "2"
                )
                // A null title is stored as an empty string.
                viewModel.setTitle((adapter.getItem(position) as ScreeningFilterEntity).title ?: "")
                viewModel.setSaving(true)
            }).show(activity.supportFragmentManager, "selectFilterItem")
    }
}
