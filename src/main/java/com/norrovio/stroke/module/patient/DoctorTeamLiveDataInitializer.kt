package com.norrovio.stroke.module.patient

import androidx.lifecycle.MutableLiveData
import com.dalbebex.comm.network.bean.AsyncData

/** 医生团队 LiveData 初始化。 */
internal object DoctorTeamLiveDataInitializer : () -> MutableLiveData<AsyncData> {
    /** 创建医生团队 LiveData。 */
    override fun invoke(): MutableLiveData<AsyncData> = MutableLiveData()
}
