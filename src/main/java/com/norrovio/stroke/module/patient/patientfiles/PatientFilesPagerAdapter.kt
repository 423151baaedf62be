/*
 * Pager adapter that serves its fragments by position from a list assigned after construction.
 */
package com.norrovio.stroke.module.patient.patientfiles

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PatientFilesPagerAdapter (fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Must be assigned before the pager asks for the count or an item. Until then, reading it
     * throws.
     */
    lateinit var fragments: ArrayList<Fragment>
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
