package config

/**
 * Addresses of the app's web (H5) pages, which open in the web view. The pages are routed by the
 * fragment after "#/", under the H5 root of the app's server.
 */
object UrlConfig {
    @JvmStatic
    fun getH5Url(): String = AppContext.baseUrl() + "h5/"

    /**
     * Despite its name, this returns the H5 root, not the server base that AppContext.baseUrl()
     * gives.
     */
    @JvmStatic
    fun getBaseUrl(): String = getH5Url()

    /**
     * Ids are put into the route as they are, with no encoding; getPlanUrl("42") gives
     * ...h5/#/patient/plan/42.
     */
    private fun page(route: String) = getH5Url() + "#/" + route

    fun serviceAgreementUrl() = page("agreement/service")
    fun getServiceAgreementUrl() = serviceAgreementUrl()
    fun userAgreementUrl() = serviceAgreementUrl()
    fun privacyPolicyUrl() = page("agreement/privacy")
    fun getPrivacyPolicyUrl() = privacyPolicyUrl()
    fun privacyUrl() = privacyPolicyUrl()
    fun feeSettlementAgreementUrl() = page("agreement/feeSettlement")
    fun personalInfoListUrl() = page("privacy/personalInfoList")
    fun thirdPartyShareUrl() = page("privacy/thirdPartyShare")
    fun permissionDescUrl() = page("privacy/permissions")
    fun getHelpPageUrl() = page("help")

    fun getPlanUrl(patientId: String) = page("patient/plan/$patientId")
    fun monthlyReportUrl(patientId: String) = page("patient/monthlyReport/$patientId")
    fun followUpUrl(patientId: String) = page("patient/followUp/$patientId")
    fun riskFactorUrl(patientId: String) = page("patient/riskFactor/$patientId")
    fun screeningUrl(patientId: String) = page("patient/screening/$patientId")
    fun buildPatientInfoUrl(patientId: String) = page("patient/info/$patientId")
    fun bloodPressureUrl(patientId: String) = page("patient/bloodPressure/$patientId")
    fun bloodSugarUrl(patientId: String) = page("patient/bloodSugar/$patientId")
    fun bloodFatUrl(patientId: String) = page("patient/bloodFat/$patientId")
    fun servicePackUrl(servicePackId: String) = page("servicePack/$servicePackId")
    fun provideServicePackInfoUrl(servicePackId: String) = page("servicePack/provide/$servicePackId")
}
