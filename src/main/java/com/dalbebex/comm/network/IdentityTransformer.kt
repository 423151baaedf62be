package com.dalbebex.comm.network

import com.google.common.collect.ImmutableMap

import api.RequestParamsTransformer

object IdentityTransformer : RequestParamsTransformer<Map<String, Any?>> {
    /**
     * Guava's copyOf throws NullPointerException on any null value, even though the map type
     * allows Any?.
     */
    override fun apply(params: Map<String, Any?>): Map<String, Any?> {
        return ImmutableMap.copyOf(params as Map<String, Any>)
    }

    override fun toString(): String {
        return "RequestParamsTransformers.identity()"
    }
}
