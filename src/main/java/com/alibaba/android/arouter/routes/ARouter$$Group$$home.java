/*
 * Fills the atlas with the seven "home" routes, all ACTIVITY entries for creating, joining and
 * viewing a team, auditing and managing members, filling in a follow-up and inviting a patient.
 * Every entry passes null parameter types, priority -1 and Integer.MIN_VALUE. No route here is set
 * apart by its last value, unlike the login screens of the account group, which carry 20000.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.module.home.fillinfollowup.FillInFollowUpActivity;
import com.norrovio.stroke.module.home.inviting.InvitingPatientActivity;
import com.norrovio.stroke.module.home.team.CreateTeamActivity;
import com.norrovio.stroke.module.home.team.JoinTeamActivity;
import com.norrovio.stroke.module.home.team.details.TeamDetailsActivity;
import com.norrovio.stroke.module.home.team.management.AuditMemberActivity;
import com.norrovio.stroke.module.home.team.management.MemberManagementActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  /**
   * Keys are put in alphabetical order, but this order has no effect on lookup by key. A second
   * put with the same key would replace the RouteMeta stored first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/AuditMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AuditMemberActivity.class, "/home/auditmemberactivity", "home", null, -1, -2147483648));
    atlas.put("/home/CreateTeamActivity", RouteMeta.build(RouteType.ACTIVITY, CreateTeamActivity.class, "/home/createteamactivity", "home", null, -1, -2147483648));
    atlas.put("/home/FillInFollowUpActivity", RouteMeta.build(RouteType.ACTIVITY, FillInFollowUpActivity.class, "/home/fillinfollowupactivity", "home", null, -1, -2147483648));
    atlas.put("/home/InvitingPatientActivity", RouteMeta.build(RouteType.ACTIVITY, InvitingPatientActivity.class, "/home/invitingpatientactivity", "home", null, -1, -2147483648));
    atlas.put("/home/JoinTeamActivity", RouteMeta.build(RouteType.ACTIVITY, JoinTeamActivity.class, "/home/jointeamactivity", "home", null, -1, -2147483648));
    atlas.put("/home/MemberManagementActivity", RouteMeta.build(RouteType.ACTIVITY, MemberManagementActivity.class, "/home/membermanagementactivity", "home", null, -1, -2147483648));
    atlas.put("/home/TeamDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, TeamDetailsActivity.class, "/home/teamdetailsactivity", "home", null, -1, -2147483648));
  }
}
