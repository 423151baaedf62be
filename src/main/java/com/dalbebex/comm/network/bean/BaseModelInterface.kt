/*
 * Marker interface that makes implementing models Java-Serializable; it declares no members.
 */
package com.dalbebex.comm.network.bean

import java.io.Serializable

interface BaseModelInterface : Serializable
