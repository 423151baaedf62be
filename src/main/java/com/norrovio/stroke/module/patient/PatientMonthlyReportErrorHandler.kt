/*
 * A handler that takes an Int and a String and does nothing.
 */
package com.norrovio.stroke.module.patient

internal val PatientMonthlyReportErrorHandler = { _: Int, _: String -> }
