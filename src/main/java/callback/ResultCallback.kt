package callback

/**
 * The outcome of an asynchronous call: whether it succeeded, its result, and a code (0 on
 * success, an error code otherwise).
 */
fun interface ResultCallback<T> {
    fun onResult(success: Boolean, result: T?, code: Int)
}
