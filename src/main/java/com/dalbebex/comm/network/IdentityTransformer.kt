package com.dalbebex.comm.network

import api.RequestParamsTransformer

object IdentityTransformer : RequestParamsTransformer<Map<String, Any?>> {
    /**
     * Returns a read-only copy that keeps null values, since the map type
     * allows Any?.
     */
    override fun apply(params: Map<String, Any?>): Map<String, Any?> {
        return params.toMap()
    }

    override fun toString(): String {
        return "RequestParamsTransformers.identity()"
    }
}
