package delegate.property

/**
 * 属性标记接口
 */
interface PropertyMarker<T, D>
