package com.dalbebex.comm.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *  im 能力提供
 */
interface ImAbilityProvideService : IProvider {
}
