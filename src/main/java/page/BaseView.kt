package page

/**
 * A page that, once its layout is set, sets up its views and then loads its data.
 */
interface BaseView {

    fun initView()

    fun initData()
}
