/*
 * Registers the account route group by filling the atlas map passed to loadInto with one RouteMeta
 * per path, so a "/account/..." string can be resolved to an activity class once the group is
 * loaded. Every entry is an ACTIVITY route with a null parameter-type map and priority -1. The
 * entries differ only in class, paths and the final int, which is either Integer.MIN_VALUE or
 * 20000. The method only writes into the caller's map and returns nothing.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.account.certification.CertificateTransitionActivity;
import com.norrovio.stroke.module.account.certification.EditTextAreaActivity;
import com.norrovio.stroke.module.account.certification.HospitalSelectActivity;
import com.norrovio.stroke.module.account.certification.PersonalBasicInfoActivity;
import com.norrovio.stroke.module.account.certification.PersonalLicenseInfoActivity;
import com.norrovio.stroke.module.account.certification.SubmitSuccessActivity;
import com.norrovio.stroke.module.account.login.CodeLoginActivity;
import com.norrovio.stroke.module.account.login.CodeLoginInputActivity;
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity;
import com.norrovio.stroke.module.account.login.PassWordLoginActivity;
import com.norrovio.stroke.module.account.resetpw.ResetPassWordCodeActivity;
import com.norrovio.stroke.module.account.resetpw.ResetPassWordResetActivity;
import com.norrovio.stroke.module.home.team.details.TeamSubmitSuccessActivity;
import com.norrovio.stroke.module.home.team.management.TeamEditTextAreaActivity;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  /**
   * Each entry is added with Map.put, so a key already in atlas, such as one from another group
   * loaded into the same map, is replaced. The fourteen keys within this method are all distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // -2147483648 is Integer.MIN_VALUE, the final value shared by the certification, text-edit and
    // success screens. The key keeps the mixed case of "CertificateTransitionActivity", but the
    // stored path and the group are lowercase, so key and path are different strings.
    atlas.put("/account/CertificateTransitionActivity", RouteMeta.build(RouteType.ACTIVITY, CertificateTransitionActivity.class, "/account/certificatetransitionactivity", "account", null, -1, -2147483648));
    // The four login screens and the two password-reset screens carry 20000 as the last argument
    // instead of Integer.MIN_VALUE. Code that reads this int from the route metadata can tell them
    // apart from the rest of the group by that value.
    atlas.put("/account/CodeLoginActivity", RouteMeta.build(RouteType.ACTIVITY, CodeLoginActivity.class, "/account/codeloginactivity", "account", null, -1, 20000));
    atlas.put("/account/CodeLoginInputActivity", RouteMeta.build(RouteType.ACTIVITY, CodeLoginInputActivity.class, "/account/codelogininputactivity", "account", null, -1, 20000));
    atlas.put("/account/EditTextAreaActivity", RouteMeta.build(RouteType.ACTIVITY, EditTextAreaActivity.class, "/account/edittextareaactivity", "account", null, -1, -2147483648));
    atlas.put("/account/HospitalSelectActivity", RouteMeta.build(RouteType.ACTIVITY, HospitalSelectActivity.class, "/account/hospitalselectactivity", "account", null, -1, -2147483648));
    atlas.put("/account/OneKeyLoginActivity", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/account/onekeyloginactivity", "account", null, -1, 20000));
    atlas.put("/account/PassWordLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PassWordLoginActivity.class, "/account/passwordloginactivity", "account", null, -1, 20000));
    atlas.put("/account/PersonalBasicInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalBasicInfoActivity.class, "/account/personalbasicinfoactivity", "account", null, -1, -2147483648));
    atlas.put("/account/PersonalLicenseInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalLicenseInfoActivity.class, "/account/personallicenseinfoactivity", "account", null, -1, -2147483648));
    atlas.put("/account/ResetPassWordCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPassWordCodeActivity.class, "/account/resetpasswordcodeactivity", "account", null, -1, 20000));
    atlas.put("/account/ResetPassWordResetActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPassWordResetActivity.class, "/account/resetpasswordresetactivity", "account", null, -1, 20000));
    atlas.put("/account/SubmitSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitSuccessActivity.class, "/account/submitsuccessactivity", "account", null, -1, -2147483648));
    // These two team screens come from the home.team packages but are registered under
    // "/account/". The route path, not the Java package, decides which group they load with.
    atlas.put("/account/TeamEditTextAreaActivity", RouteMeta.build(RouteType.ACTIVITY, TeamEditTextAreaActivity.class, "/account/teamedittextareaactivity", "account", null, -1, -2147483648));
    atlas.put("/account/TeamSubmitSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, TeamSubmitSuccessActivity.class, "/account/teamsubmitsuccessactivity", "account", null, -1, -2147483648));
  }
}
