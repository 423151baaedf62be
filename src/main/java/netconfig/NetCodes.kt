package netconfig

/**
 * Server codes that NetException hands to the caller instead of showing: 10061 (the ID card is
 * already registered), which the certification page shows in its own dialog.
 */
object NetCodes {
    fun getPassThroughCodes(): Set<Int> = setOf(10061)
}
