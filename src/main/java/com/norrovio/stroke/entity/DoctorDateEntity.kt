/*
 * Immutable pair of a date string and whether it marks an appointment.
 */
package com.norrovio.stroke.entity

data class DoctorDateEntity(val isAppointment: Boolean, val date: String)
