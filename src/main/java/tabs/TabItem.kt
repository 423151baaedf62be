package tabs

import com.dalbebex.comm.R

/**
 * @param label 标题
 * @param route 跳转路由
 * @param unreadCount 未读消息
 * @param selectItemRes 选中图标
 * @param unSelectItemRes 未选中图标
 */
sealed class TabItem(
    val label: String,
    var route: String,
    var unreadCount: Int = 0,
    val selectItemRes: Int,
    val unSelectItemRes: Int
) {
    //工作台
    object HomeTab :
        TabItem(label = "工作台", "home", selectItemRes = R.drawable.workbench_checked, unSelectItemRes = R.drawable.workbench_unchecked)

    //患者
    object PatientTab :
        TabItem(label = "患者", "patient", selectItemRes = R.drawable.patient_checked, unSelectItemRes = R.drawable.patient_unchecked)

    //活动中心
    object ActivityCenterTab :
        TabItem(label= "活动中心",
            route = "activityCenter",
            selectItemRes = R.drawable.ic_activity_checked,
            unSelectItemRes = R.drawable.ic_activity_unchecked)

    //个人中心
    object MyselfTab :
        TabItem(label = "个人中心", "myself", selectItemRes = R.drawable.me_checked, unSelectItemRes = R.drawable.me_unchecked)
}
