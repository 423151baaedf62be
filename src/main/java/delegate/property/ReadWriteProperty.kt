package delegate.property

import kotlin.reflect.KProperty

/**
 * 本地代理属性
 *
 * 定义一个属性的getter和setter
 *
 * @param T 属性所属的类型
 * @param V: 属性值的类型
 */
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    /**
     * 获取属性的值
     *
     * @param thisRef 必须是与属性的所有者类型兼容的类型，或者是[Nothing?][Nothing]，如果该属性不是扩展。
     * @param property 代表此属性的[KProperty]类型对象，提供有关其元信息，例如它的名称。
     * @return 要从属性getter返回的属性值。
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * 设置属性的值。
     *
     * @param thisRef 必须是与属性的所有者类型兼容的类型，或者是[Nothing?][Nothing]，如果该属性不是扩展。
     * @param property 代表此属性的[KProperty]类型对象，提供有关其元信息的信息，例如它的名称。
     * @param value 要分配给属性的值。
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
