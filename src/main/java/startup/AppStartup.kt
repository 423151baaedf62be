/*
 * Copies the Application and a Context into ContextHolder's fields, one field set by each method.
 */
package startup

import android.app.Application
import android.content.Context
import app.ContextHolder

/**
 * Fills app.ContextHolder from Application.onCreate.
 */
object AppStartup {

    fun attachApplication(application: Application) {
        ContextHolder.application = application
    }

    fun initContext(context: Context) {
        ContextHolder.appContext = context
    }
}
