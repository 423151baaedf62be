/*
 * Retrofit endpoints for the patient board. Each of the four statistics calls posts a request body
 * built by the caller and returns a response wrapping its own statistics entity. The doctor team
 * list is a plain GET with no parameters, and its result is a list of doctors.
 */
package com.norrovio.stroke.module.patient.patientfiles

import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.network.bean.BaseResponse
import com.norrovio.stroke.entity.PatientFilesAgeEntity
import com.norrovio.stroke.entity.PatientFilesDiseaseEntity
import com.norrovio.stroke.entity.PatientFilesGenderEntity
import com.norrovio.stroke.entity.PatientFilesRiskFactorsEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * This interface only fixes the paths and the result types. Callers choose the body contents for
 * each statistics request.
 */
interface PatientFilesApi {
    /**
     * 性别统计
     */
    @POST("/api/v1/doctorpatient/getPatientMemberGender")
    suspend fun fetchGender(@Body requestBody: RequestBody): BaseResponse<PatientFilesGenderEntity>

    /**
     * 疾病统计
     */
    @POST("/api/v1/doctorpatient/getDiseaseType")
    suspend fun fetchDisease(@Body requestBody: RequestBody): BaseResponse<PatientFilesDiseaseEntity>


    /**
     * 年龄统计
     */
    @POST("/api/v1/doctorpatient/getPatientMemberAge")
    suspend fun fetchAge(@Body requestBody: RequestBody): BaseResponse<PatientFilesAgeEntity>

    /**
     * 危险因素
     */
    @POST("/api/v1/doctorpatient/getHazardType")
    suspend fun fetchRiskFactors(@Body requestBody: RequestBody): BaseResponse<PatientFilesRiskFactorsEntity>

    /**
     * 医生团队
     */
    @GET("/stroke/team/doctor")
    suspend fun fetchDoctorTeam(): BaseResponse<List<DoctorEntity>>

}
