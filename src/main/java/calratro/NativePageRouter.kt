/*
 * Turns a Flutter request for a native page into a native navigation. Only "patient_detail" is
 * handled, and it forwards patientId. Any other route does nothing.
 */
package calratro

import router.RouteNavigator

object NativePageRouter {
    fun handleRoute(arguments: Map<String, Any?>) {
        val route = arguments["route"]?.toString().orEmpty()
        // A null or missing "arguments" entry gives patientId "".
        val pageArgs = arguments["arguments"] as Map<String, Any?>?

        when (route) {
            "patient_detail" -> {
                val patientId = pageArgs?.get("patientId") ?: ""
                val args = mapOf("patientId" to patientId)
                RouteNavigator.navigate("/patient/HealthFileActivity", args)
            }

        }
    }
}
