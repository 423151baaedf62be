package com.norrovio.stroke.module.patient

/** 筛查列表错误的 composeException 回调，错误不做处理。 */
internal val PatientScreeningComposeHandler: (Int, String) -> Unit = { _, _ -> }
