package config

/**
 * The primary and secondary servers chosen by EnvironmentSync; each environment's is the app's
 * server (see [AppContext]). The secondary is the stroke host handed to Flutter pages.
 */
object ServerConfig {
    private var primary: String? = null
    private var secondary: String? = null

    fun devPrimary() = AppContext.devMainServer()
    fun testPrimary() = AppContext.testMainServer()
    fun prodPrimary() = AppContext.prodMainServer()
    fun devSecondary() = AppContext.devMainServer()
    fun testSecondary() = AppContext.testMainServer()
    fun prodSecondary() = AppContext.prodMainServer()

    fun setPrimary(url: String) {
        primary = url
    }

    fun setSecondary(url: String) {
        secondary = url
    }

    fun baseUrl(): String = primary ?: AppContext.baseUrl()

    fun getStrokeYottaUrl(): String = secondary ?: AppContext.baseUrl()
}
