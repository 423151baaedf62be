/*
 * Maps a Kotlin reflection classifier or type to the KClass it erases to on the JVM. A class
 * erases to itself. A type parameter erases through its upper bounds: the first bound whose
 * descriptor is a class that is neither an interface nor an annotation class wins, otherwise the
 * last bound is used, and the chosen bound is erased again until a class is reached. The
 * suppression lets the code reach kotlin-reflect internals such as KTypeImpl and descriptors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflect.types

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.jvmErasure(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> run {
            val firstClassConstraint = upperBounds.firstOrNull { upperBound ->
                val descriptor = (upperBound as KTypeImpl).type.constructor.declarationDescriptor
                descriptor is ClassDescriptor && descriptor.kind != ClassKind.INTERFACE &&
                        descriptor.kind != ClassKind.ANNOTATION_CLASS
            }
            (firstClassConstraint ?: upperBounds.lastOrNull())?.jvmErasure() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

fun KType.jvmErasure(): KClass<*> =
    (classifier ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")).jvmErasure()
