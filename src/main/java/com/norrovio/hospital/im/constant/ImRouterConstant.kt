/*
 * Holds the router path strings the IM module uses to open its add-quick-reply page and reach its
 * services.
 */
package com.norrovio.hospital.im.constant

object ImRouterConstant {
    //快捷回复添加页
    const val path_im_quick_reply_add = "/imService/AddQuickReplyActivity"

    const val path_im_suffering_select = "/imService/SufferingSelectService"

    const val path_im_msg_local = "/imService/ImMsgLocalCustomProvideService"

    const val path_im_ability = "/imService/ImAbilityService"
}
