/*
 * Turns a request-parameter map into an OkHttp RequestBody through RequestParams.requestBody;
 * toString returns a fixed descriptive label.
 */
package com.dalbebex.comm.network

import okhttp3.RequestBody

import api.RequestParamsTransformer
import params.RequestParams.requestBody

object RequestBodyTransformer : RequestParamsTransformer<RequestBody> {
    override fun apply(params: Map<String, Any?>): RequestBody {
        return requestBody(params)
    }

    override fun toString(): String {
        return "RequestParamsTransformers.RequestBodyTransformer()"
    }
}
