// Stand-in for the app's HTTP server (not available): the H5 pages that config.UrlConfig names, served
// as plain pages, and the files the app downloads (those uploaded through /stroke/file/upload). See
// AppServer.kt.
package appserver

class WebEndpoints(private val server: AppServer) {
    init {
        // The H5 app is one page under h5/: UrlConfig's pages are routed after "#/", which the browser
        // keeps to itself, and a record's page by the path after h5/ (MedWebViewActivity's "id").
        server.route("GET", "/h5/.*") { call -> Raw("text/html; charset=utf-8", page(call.exchange.requestURI.path).toByteArray()) }
        server.route("GET", "/stroke/file/{id}") { call ->
            server.home.uploads[call.path[0].toLongOrNull()]?.let { Raw("application/octet-stream", it) }
                ?: Raw("text/plain", "no such file".toByteArray(), 404)
        }
    }

    /** The page answers the app's getDoctorInfo (WVJBWebView.callHandler) with the doctor it was handed. */
    private fun page(path: String) = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>$path</title></head>
<body><div id="app"></div>
<script>window.getDoctorInfo = function (info) { window.doctor = JSON.parse(info); return window.doctor.userId; };</script>
</body></html>
"""
}
