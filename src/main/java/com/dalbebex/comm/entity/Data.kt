/*
 * Holds a VersionInfo together with the isforce and isshow flags.
 */
package com.dalbebex.comm.entity

data class Data (

	val isforce : Boolean,
	val isshow : Boolean,
	val versionInfo : VersionInfo
)
