/*
 * Shows one patient statistics board at a time in fragment_content, picked by a board type and
 * filtered by a doctor team id. initView reads the patient type and team from the intent, asks the
 * view model for the team list, and shows the first board. The board picker changes boardType, and
 * the team picker changes teamId. Either change builds a new PatientFilesFragment and replaces the
 * current one. The team picker takes its options from viewModel.doctorList at the moment it opens.
 */
package com.norrovio.stroke.module.patient.patientfiles

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.base.BaseAppActivity
import com.norrovio.stroke.databinding.ActivityPatientFilesBinding
import com.zettayotta.doctorcamp.R
import ui.common.StatusBarUtil
import ui.common.showOptionPicker

@Route(path = "/patient/PatientFilesActivity")
class PatientFilesActivity : BaseAppActivity() {

    private lateinit var binding: ActivityPatientFilesBinding

    private val viewModel: PatientFilesViewModel by lazy {
        PatientFilesViewModel.forActivity(this)
    }
    /**
     * Each showFragment call overwrites the matching field with a new instance, so these hold only
     * the latest fragment built for each type.
     */
    private var fragmentType1: PatientFilesFragment? = null
    private var fragmentType2: PatientFilesFragment? = null
    private var fragmentType3: PatientFilesFragment? = null
    private var fragmentType4: PatientFilesFragment? = null

    /**
     * A value of 1 hides the team selector, so the team filter then stays as passed in the intent.
     */
    private var patientType: Int? = 1 //患者类型

    /**
     * Runs 1 to 4, one more than the position of the board's label in the picker list.
     */
    private var boardType = 1 //类型
    /**
     * An empty id means every team, matching the "全部" entry.
     */
    private var teamId: String? = ""
    private var teamName: String? = "全部"
    private var toolbar: Toolbar? = null
    override fun addListener() {
        super.addListener()
        binding.clTeam.setOnClickListener {
            showTeamDialog()
        }
        binding.clBoard.setOnClickListener {
            showBoardDialog()
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityPatientFilesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        viewModel.getDoctorTeamList()
        // patientType falls back to 1 when the extra is absent. teamName may come back null, and
        // a missing teamId becomes empty.
        patientType = intent.getIntExtra("patientType", 1)
        teamName = intent.getStringExtra("teamName")
        teamId = intent.getStringExtra("teamId") ?: ""
        setTitle("患者看板")
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarLightMode(this, 1);
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
        // Only patient types other than 1 can change the team filter on this screen.
        binding.clTeam.visibility = if (patientType == 1) View.GONE else View.VISIBLE
        binding.tvTeamName.text = teamName
        binding.tvBoardName.text = "性别统计"
        showFragment(boardType)
    }

    override fun initData() {

    }

    /**
     * A type outside 1 to 4 commits an empty transaction and leaves the current fragment shown.
     */
    private fun showFragment(type: Int) {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        when (type) {
            1 -> {
                // patientType is only assigned from getIntExtra, which returns a non-null Int, so
                // the !! check holds.
                fragmentType1 = PatientFilesFragment.newInstance(1, patientType!!, teamId.toString())
                ft.replace(R.id.fragment_content, fragmentType1!!)
            }

            2 -> {
                fragmentType2 = PatientFilesFragment.newInstance(2, patientType!!, teamId.toString())
                ft.replace(R.id.fragment_content, fragmentType2!!)
            }

            3 -> {
                fragmentType3 = PatientFilesFragment.newInstance(3, patientType!!, teamId.toString())
                ft.replace(R.id.fragment_content, fragmentType3!!)
            }

            4 -> {
                fragmentType4 = PatientFilesFragment.newInstance(4, patientType!!, teamId.toString());
                ft.replace(R.id.fragment_content, fragmentType4!!)
            }

            else -> {

            }
        }
        ft.commit()
    }

    private fun showBoardDialog() {
        // An empty label falls back to the first board, so the picker then preselects gender
        // statistics.
        val name = binding.tvBoardName.text.run {
            if (isEmpty()) "性别统计" else this
        }
        val boardNames = listOf(
            "性别统计",
            "年龄统计",
            "疾病类型统计",
            "危险因素统计"
        )
        showOptionPicker(
            activity = this,
            title = "选择看板内容",
            textList = boardNames,
            selectedIndex = boardNames.indexOf(name).coerceAtLeast(0)
        ) { index ->
            binding.tvBoardName.text = boardNames[index]
            // Picker index 0 to 3 maps to board type 1 to 4, so picking "疾病类型统计" at index 2 shows
            // board 3.
            boardType = index + 1
            showFragment(boardType)
        }
    }

    private fun showTeamDialog() {
        // When the current label is not in the list, indexOf gives -1, and the coercion below
        // preselects "全部".
        val name = binding.tvTeamName.text?.run {
            if (isEmpty()) teamName else this
        }
        val temp: MutableList<String> = ArrayList()
        viewModel.doctorList.forEach {
            temp.add(it.teamName.toString())
        }
        val boardTypes = arrayListOf<String>()
        boardTypes.clear()
        boardTypes.addAll(temp)
        // Both branches put "全部" first, so picker index i above 0 maps to doctorList[i - 1].
        if (boardTypes.isNotEmpty()) {
            boardTypes.add(0, "全部")
        } else {
            boardTypes.add("全部")
        }

        showOptionPicker(
            activity = this,
            title = "选择医生团队",
            textList = boardTypes,
            selectedIndex = boardTypes.indexOf(name).coerceAtLeast(0)
        ) { index ->
            binding.tvTeamName.text = boardTypes[index]
            // For example, index 2 selects the id of doctorList[1].
            teamId = if (index == 0) "" else viewModel.doctorList[index - 1].id.toString()
            // The board type is kept, so only the team filter of the current board changes.
            showFragment(boardType)
        }
    }


}
