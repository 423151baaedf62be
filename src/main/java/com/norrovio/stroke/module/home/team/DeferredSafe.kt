package com.norrovio.stroke.module.home.team

import com.dalbebex.comm.network.exception.NetException
import kotlinx.coroutines.Deferred
import netresult.result

/**
 * The request's reply paired with its failure (see result()).
 */
internal suspend fun <T> Deferred<T>.safe(): Pair<T?, NetException?> = result().let { it.data to it.exception }
