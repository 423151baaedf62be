package state

import com.dalbebex.comm.weiget.PageState

/**
 * A page's state and what its state view shows, a StateData for the default views.
 */
data class PageStateData(val state: PageState, val data: Any? = null)

/**
 * Title, picture, button label and subtitle of an empty, error or loading view.
 */
data class StateData(
    val title: String? = null,
    val icon: Int? = null,
    val action: String? = null,
    val subTitle: String? = null,
)

/**
 * What a state view is drawn from: the page's state, and what its retry button does.
 */
class StateLayoutData(val pageStateData: PageStateData, val onRetry: (PageStateData) -> Unit)
