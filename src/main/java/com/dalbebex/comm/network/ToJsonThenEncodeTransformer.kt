/*
 * Converts a request-parameter map to a String through encodeParam; toString returns a fixed
 * descriptive label.
 */
package com.dalbebex.comm.network

import api.RequestParamsTransformer
import api.encodeParam

object ToJsonThenEncodeTransformer : RequestParamsTransformer<String> {
    override fun apply(params: Map<String, Any?>): String {
        return encodeParam(params)
    }

    override fun toString(): String {
        return "RequestParamsTransformers.ToJsonThenEncodeTransformer()"
    }
}
