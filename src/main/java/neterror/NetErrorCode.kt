package neterror

/**
 * Codes for a request that failed on the device's side, put in a NetException when the server's
 * own code is not known. Callers pick one of two by whether the device is online: a request that
 * failed while online, or no network. The names below are those the callers use for each.
 */
object NetErrorCode {
    const val REQUEST_FAILED = -1
    const val NO_NETWORK = -2

    fun requestError() = REQUEST_FAILED
    fun requestErrorCode() = REQUEST_FAILED
    fun requestFailed() = REQUEST_FAILED
    fun requestFailedCode() = REQUEST_FAILED
    fun serverError() = REQUEST_FAILED
    fun serverErrorCode() = REQUEST_FAILED
    fun unknownError() = REQUEST_FAILED
    fun unknownErrorCode() = REQUEST_FAILED
    fun generalErrorCode() = REQUEST_FAILED
    fun connected() = REQUEST_FAILED
    fun connectedErrorCode() = REQUEST_FAILED
    fun connectedMessage() = REQUEST_FAILED
    fun unknown() = REQUEST_FAILED

    fun networkError() = NO_NETWORK
    fun networkErrorCode() = NO_NETWORK
    fun networkUnavailableCode() = NO_NETWORK
    fun noNetwork() = NO_NETWORK
    fun noNetworkCode() = NO_NETWORK
    fun noNetworkError() = NO_NETWORK
    fun noNetworkErrorCode() = NO_NETWORK
    fun disconnected() = NO_NETWORK
    fun disconnectedErrorCode() = NO_NETWORK
    fun offline() = NO_NETWORK

    object Disconnected {
        fun message() = NO_NETWORK
    }

    object Default {
        fun networkError() = NO_NETWORK
    }
}
