package delegate.property

import kotlin.reflect.KProperty

/**
 * 只读属性
 * 
 * 定义了只读属性的getter。
 * 
 * @param T 属性所属的类型
 * @param V 属性值的类型
 */
interface ReadOnlyProperty<in T, out V> {
    /**
     * 获取属性的值。
     * 
     * @param thisRef 必须是与属性的所有者类型兼容的类型，或者是[Nothing?][Nothing]，如果该属性不是扩展
     * @param property 代表此属性的[KProperty]类型对象，提供了有关它的元信息，如它的名称
     * @return 要从属性getter返回的属性值
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
