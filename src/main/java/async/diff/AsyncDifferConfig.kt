/*
 * Bundles the executors and DiffUtil item callback that an asynchronous list differ needs. The
 * Builder supplies the background executor from one two-thread pool, created lazily and shared by
 * every config that builders make this way.
 */
package async.diff

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T>(
    @field:RestrictTo(RestrictTo.Scope.LIBRARY) val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {
    class Builder<T>(val mDiffCallback: DiffUtil.ItemCallback<T>) {
        var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        fun build(): AsyncDifferConfig<T> {
            if (backgroundThreadExecutor == null) {
                // The lock makes concurrent first builds create only one pool; without it, two
                // threads could each see null and each start a pool.
                synchronized(sExecutorLock) {
                    if (sDiffExecutor == null) {
                        sDiffExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = sDiffExecutor
            }
            // mainThreadExecutor stays null unless the caller sets it on the builder.
            return AsyncDifferConfig(
                mainThreadExecutor,
                backgroundThreadExecutor!!,
                mDiffCallback
            )
        }

        companion object {
            /**
             * Lock guarding the creation of [sDiffExecutor].
             */
            val sExecutorLock: Any = Any()

            /**
             * Executor for DiffUtil calculation.
             */
            var sDiffExecutor: Executor? = null
        }
    }
}
