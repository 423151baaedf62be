/*
 * Holds one consultation appointment record as plain mutable fields, with a getter and setter each
 * and no logic of its own, so nothing is checked or derived here. Every field is a wrapper type or
 * a String, so a field the source never set reads back as null rather than as a default. Times and
 * dates stay as the strings they arrived in, and any parsing or comparison happens in the caller.
 */
package com.norrovio.hospital.im.entity;

/**
 * @Description 诊断信息相关实体
 */
public class ConsultInfoEntity {
    /**
     * The actual start/end pair sits beside the scheduled startTime/endTime pair. Both pairs are
     * unparsed strings with no format enforced, so comparing them means parsing them first.
     */
    private String actualEndTime;
    private String actualStartTime;
    /**
     * Boxed so that an unknown age stays null; unboxing it into an int throws a
     * NullPointerException.
     */
    private Integer age;
    /**
     * Numeric status code; this class defines no meanings or allowed range for its values.
     */
    private Integer appointmentStatus;
    private String cardNumber;
    private String doctorId;
    private String doctorName;
    private String endTime;
    /**
     * Gender is an Integer here but a String in ConsultationInfoEntity, so copying between the two
     * needs a conversion.
     */
    private Integer gender;
    private String id;
    private String patientId;
    /**
     * Kept apart from patientId; one record carries both identifiers, and nothing here ties them
     * together.
     */
    private String patientImId;
    private String patientName;
    private String roomId;
    private String scheduleDate;
    private String scheduleId;
    private String startTime;

    public String getActualEndTime() {
        return actualEndTime;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getAppointmentStatus() {
        return appointmentStatus;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientImId() {
        return patientImId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAppointmentStatus(Integer appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientImId(String patientImId) {
        this.patientImId = patientImId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
