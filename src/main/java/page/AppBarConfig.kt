package page

/**
 * A page's own app bar; a page that gives none keeps the window without a title.
 */
open class AppBarConfig<T, V>
