/*
 * Converts a KType to a java.lang.reflect.Type, preferring KTypeImpl's own javaType and falling
 * back to the stdlib conversion when it is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalStdlibApi::class)

package reflect.types

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType as stdlibJavaType
import kotlin.reflect.jvm.internal.KTypeImpl

fun KType.javaType(): Type = (this as KTypeImpl).javaType ?: this.stdlibJavaType
