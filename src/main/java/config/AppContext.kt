package config

/**
 * The app's server. Its base URL is the one setting, the system property [BASE_URL_PROPERTY]
 * (e.g. http://127.0.0.1:8080/), which the start command and the tests set. Every environment
 * (development, testing, production) reaches that server; the servers last chosen by
 * EnvironmentSync are kept here.
 */
object AppContext {
    const val BASE_URL_PROPERTY = "app.baseUrl"

    private var mainServer: String? = null
    private var extraServer: String? = null

    private fun configured(): String = System.getProperty(BASE_URL_PROPERTY).orEmpty()

    fun devMainServer() = configured()
    fun testMainServer() = configured()
    fun prodMainServer() = configured()
    fun defaultExtraServer() = configured()
    fun prodExtraServer() = configured()

    fun setMainServer(url: String) {
        mainServer = url
    }

    fun setExtraServer(url: String) {
        extraServer = url
    }

    fun baseUrl(): String = mainServer ?: configured()
    fun getBaseUrl() = baseUrl()
    fun get() = baseUrl()

    fun getZettaYottaUrl(): String = extraServer ?: configured()
}
