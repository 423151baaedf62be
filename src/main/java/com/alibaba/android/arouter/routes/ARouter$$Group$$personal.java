/*
 * Registers the twenty "personal" routes, all ACTIVITY entries for settings, account verification
 * and cancellation, phone change, consult history, personal info, service time, income and bank
 * cards. Most keys repeat the class name, but five don't: the four short keys ("/personal/about",
 * "/personal/changephone", "/personal/setting", "/personal/systemmessage") and
 * "/personal/IncomeServiceActivity", which opens IncomeServiceWebActivity. ServiceSettingActivity
 * carries 30000 as its last value, and every other entry carries Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.myself.myconsults.MyConsultDetailActivity;
import com.norrovio.stroke.module.myself.myconsults.MyConsultsActivity;
import com.norrovio.stroke.module.myself.personal.ImageListActivity;
import com.norrovio.stroke.module.myself.personal.PersonalInfoActivity;
import com.norrovio.stroke.module.myself.servicetime.ServiceTimeActivity;
import com.norrovio.stroke.module.myself.settings.activitys.AboutActivity;
import com.norrovio.stroke.module.myself.settings.activitys.AccountVerifyActivity;
import com.norrovio.stroke.module.myself.settings.activitys.CancelAccountActivity;
import com.norrovio.stroke.module.myself.settings.activitys.ChangePhoneActivity;
import com.norrovio.stroke.module.myself.settings.activitys.ServiceSettingActivity;
import com.norrovio.stroke.module.myself.settings.activitys.SettingActivity;
import com.norrovio.stroke.module.myself.settings.activitys.SettingAgreementsActivity;
import com.norrovio.stroke.module.myself.settings.activitys.SettingCommonActivity;
import com.norrovio.stroke.module.myself.settings.activitys.SettingPermissionsActivity;
import com.norrovio.stroke.module.myself.settings.activitys.SystemMessageActivity;
import com.norrovio.stroke.module.personal.activitys.BindBankCardActivity;
import com.norrovio.stroke.module.personal.activitys.IncomeActivity;
import com.norrovio.stroke.module.personal.activitys.IncomeOrderDetailActivity;
import com.norrovio.stroke.module.personal.activitys.IncomeServiceWebActivity;
import com.norrovio.stroke.module.personal.activitys.SearchBankActivity;

import java.util.Map;

public class ARouter$$Group$$personal implements IRouteGroup {
  /**
   * The method only calls put, so calling it twice on the same map leaves the same twenty keys,
   * each holding a RouteMeta with the same fields.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/personal/AccountVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, AccountVerifyActivity.class, "/personal/accountverifyactivity", "personal", null, -1, -2147483648));
    // The bank card, income and bank search screens come from the personal.activitys package,
    // while the settings screens come from myself.settings.activitys. Both sets share this group
    // because their keys start with "/personal/".
    atlas.put("/personal/BindBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/personal/bindbankcardactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/CancelAccountActivity", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/personal/cancelaccountactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/ImageListActivity", RouteMeta.build(RouteType.ACTIVITY, ImageListActivity.class, "/personal/imagelistactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/IncomeActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeActivity.class, "/personal/incomeactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/IncomeOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeOrderDetailActivity.class, "/personal/incomeorderdetailactivity", "personal", null, -1, -2147483648));
    // The key reads IncomeServiceActivity but the class is IncomeServiceWebActivity, and the
    // stored path follows the key. Searching the paths for the class name won't find this route.
    atlas.put("/personal/IncomeServiceActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeServiceWebActivity.class, "/personal/incomeserviceactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/MyConsultDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MyConsultDetailActivity.class, "/personal/myconsultdetailactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/MyConsultsActivity", RouteMeta.build(RouteType.ACTIVITY, MyConsultsActivity.class, "/personal/myconsultsactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/PersonalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/personal/personalinfoactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/SearchBankActivity", RouteMeta.build(RouteType.ACTIVITY, SearchBankActivity.class, "/personal/searchbankactivity", "personal", null, -1, -2147483648));
    // This is the only route in the group whose last argument is 30000 rather than
    // Integer.MIN_VALUE. The value also differs from the 20000 on the account login screens, so
    // code that reads this int can tell it apart from both.
    atlas.put("/personal/ServiceSettingActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceSettingActivity.class, "/personal/servicesettingactivity", "personal", null, -1, 30000));
    atlas.put("/personal/ServiceTimeActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceTimeActivity.class, "/personal/servicetimeactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/SettingAgreementsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingAgreementsActivity.class, "/personal/settingagreementsactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/SettingCommonActivity", RouteMeta.build(RouteType.ACTIVITY, SettingCommonActivity.class, "/personal/settingcommonactivity", "personal", null, -1, -2147483648));
    atlas.put("/personal/SettingPermissionsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPermissionsActivity.class, "/personal/settingpermissionsactivity", "personal", null, -1, -2147483648));
    // From here on the keys are short lowercase names, so the key, the stored path and the path
    // segment after the group are the same text. In the mixed-case entries above, only the stored
    // path is lowercased.
    atlas.put("/personal/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/personal/about", "personal", null, -1, -2147483648));
    atlas.put("/personal/changephone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/personal/changephone", "personal", null, -1, -2147483648));
    atlas.put("/personal/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/personal/setting", "personal", null, -1, -2147483648));
    atlas.put("/personal/systemmessage", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/personal/systemmessage", "personal", null, -1, -2147483648));
  }
}
