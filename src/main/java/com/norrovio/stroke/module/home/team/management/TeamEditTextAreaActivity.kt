/*
 * Lets the user edit a team's introduction and save it. The team record comes in as a parcelable
 * extra; its profile seeds the field and stays as the baseline for spotting unsaved edits. Each
 * text change refreshes a coloured counter and the save button; saving sends the record with the
 * new trimmed text and follows the returned async state to show loading, report errors, or close
 * on success. Back navigation asks before throwing edits away.
 */
package com.norrovio.stroke.module.home.team.management

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.showConfirmCheckDialog
import com.norrovio.stroke.databinding.ActivityEditTeamInfoBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.entity.CreateTeamRequestEntity
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import ui.common.applyStyledText
import ui.common.buildStyledText

@Route(path = "/account/TeamEditTextAreaActivity")
class TeamEditTextAreaActivity : BaseAppActivity() {
    private lateinit var binding: ActivityEditTeamInfoBinding
    /**
     * Cap applied by the input filter and shown as the counter's denominator, e.g. "25/1000".
     */
    private var maxLength = 1000
    /**
     * Minimum trimmed length for saving, checked both for the save button and for the save choice
     * in the back dialog.
     */
    private var minLength = 1
    var doctorEntity: DoctorEntity? = null
    /**
     * Profile text as opened; back press compares the current trimmed text against it.
     */
    private lateinit var content: String
    /**
     * Obtained only on first use, which is the first save.
     */
    private val accountViewModel by lazy { AccountViewModel.getInstance(this) }

    override fun getLayoutView(): View {
        binding = ActivityEditTeamInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // With no extra, doctorEntity stays null, so the field starts empty and the request falls
        // back to zero ids and empty strings.
        doctorEntity = intent.getParcelableExtra("teamData")
        content = doctorEntity?.teamProfile ?: ""
        setTitle("修改介绍")
        binding.etInfo.apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            setText(content)
            setSelection(content.length)
        }

        // Sets the counter and save button for the seeded text before any typing happens.
        refreshInputState()
        KeyboardUtils.showSoftInput()
        // Posting defers focus until the queued UI work after setup has run.
        binding.etInfo.post { focusEditText() }
    }

    override fun initData() {

    }

    override fun addListener() {
        super.addListener()
        binding.etInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }

            override fun afterTextChanged(s: Editable?) {
                onInputChanged()
            }
        })
        binding.btnSave.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    /**
     * Both the counter and the button use the trimmed length; e.g. a trimmed length of 0 is below
     * minLength 1, so save is disabled.
     */
    private fun refreshInputState() {
        val length = binding.etInfo.getTrimmedText().length
        updateTextNum(length)
        binding.btnSave.isEnabled = length >= minLength
    }

    /**
     * Joins the count and "/maxLength" as two differently coloured parts, e.g. "25" then "/1000".
     */
    private fun updateTextNum(length: Int) {
        val styledCount = length.toString().buildStyledText {
            addColor(ColorUtils.getColor(R.color.color_000000))
        }
            .append(
                "/$maxLength".buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_999999))
                }
            )
        binding.tvTextNum.applyStyledText(styledCount)
    }

    private fun onInputChanged() {
        refreshInputState()
    }

    private fun onSubmitClicked(view: View) {
        submitTeamInfo()
    }

    private fun submitTeamInfo() {
        val introduction = binding.etInfo.getTrimmedText()
        // Every field except the profile is copied from the loaded record, so saving the
        // introduction resubmits the rest of the team data as it was loaded.
        val request = CreateTeamRequestEntity(
            id = doctorEntity?.id ?: 0,
            doctorName = doctorEntity?.doctorName ?: "",
            doctorPhone = doctorEntity?.doctorPhone ?: "",
            hospitalId = doctorEntity?.hospitalId ?: 0,
            hospitalName = doctorEntity?.hospitalName ?: "",
            teamName = doctorEntity?.teamName ?: "",
            teamProfile = introduction,
            teamQualification = doctorEntity?.teamQualification ?: arrayListOf(),
            teamType = doctorEntity?.teamType ?: arrayListOf()
        )
        saveTeamInfo(request)
    }

    private fun saveTeamInfo(teamEntity: CreateTeamRequestEntity) {
        val asyncLiveData = accountViewModel.saveTeamIntroduction(teamEntity)
        // If the LiveData handed back already has an active observer, no second one is added, so
        // each state is handled once.
        if (!asyncLiveData.hasActiveObservers()) {
            asyncLiveData.observe(this) { data ->
                onSaveStateChanged(data)
            }
        }
    }

    /**
     * STATE_START shows loading; error and response both hide it first; any other state is
     * ignored.
     */
    private fun onSaveStateChanged(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始保存团队介绍 =======")
                showLoading()
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.保存团队介绍.出错=== ${data.data.toString()}")
                hideLoading()
                // A null error payload produces the toast text "null".
                ToastUtils2.show((data.data as Exception?)?.message.toString())
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------保存团队介绍.成功===============")
                hideLoading()
                ToastUtils2.show("保存成功")
                // Closing on success ends the screen, so no back-press check follows a completed
                // save.
                finish()
            }
        }
    }

    private fun focusEditText() {
        binding.etInfo.requestFocus()
    }

    override fun onBackPressed() {
        // Unchanged text exits at once; any difference opens a dialog offering save or discard.
        if (content == binding.etInfo.getTrimmedText()) {
            super.onBackPressed()
        } else {
            // Unsaved changes: ask whether to save them
            showConfirmCheckDialog(this, "您还未保存修改，是否保存？", "", false,
                confirmText = "保存",
                cancelText = "放弃修改",
                confirmListener = { view ->
                    onSaveConfirmed(view)
                }, cancelListener = { view ->
                    onDiscardClicked(view)
                })
        }
    }

    private fun onSaveConfirmed(view: View) {
        // Below minLength nothing is submitted and the activity stays open.
        if (binding.etInfo.getTrimmedText().length >= minLength) {
            submitTeamInfo()
        }
    }

    private fun onDiscardClicked(view: View) {
        // Calls the base back handling directly, skipping this class's override so the
        // unsaved-changes dialog is not shown again.
        super.onBackPressed()
    }
}
