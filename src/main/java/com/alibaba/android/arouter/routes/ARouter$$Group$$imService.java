/*
 * Registers the "imService" group: one entry opens a quick-reply screen and three are PROVIDER
 * routes backed by service implementation classes. The keys name the service ("ImAbilityService")
 * rather than the class ("ImAbilityProvideServiceImpl"). A renamed class therefore needs only its
 * entry here changed, while a changed key changes the string every lookup has to use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.hospital.im.business.usefulexpressions.AddQuickReplyActivity;
import com.norrovio.hospital.im.service.impl.ImAbilityProvideServiceImpl;
import com.norrovio.hospital.im.service.impl.ImMsgLocalCustomProvideServiceImpl;
import com.norrovio.hospital.im.service.impl.SufferingSelectProvideServiceImpl;

import java.util.Map;

/**
 * This group mixes one activity and three providers. RouteType decides whether navigating the path
 * starts the screen or returns the ImAbilityProvideServiceImpl instance.
 */
public class ARouter$$Group$$imService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imService/AddQuickReplyActivity", RouteMeta.build(RouteType.ACTIVITY, AddQuickReplyActivity.class, "/imservice/addquickreplyactivity", "imservice", null, -1, -2147483648));
    // The three provider entries share priority -1 and Integer.MIN_VALUE with the activity entry,
    // so RouteType is the only field that separates the two kinds.
    atlas.put("/imService/ImAbilityService", RouteMeta.build(RouteType.PROVIDER, ImAbilityProvideServiceImpl.class, "/imservice/imabilityservice", "imservice", null, -1, -2147483648));
    atlas.put("/imService/ImMsgLocalCustomProvideService", RouteMeta.build(RouteType.PROVIDER, ImMsgLocalCustomProvideServiceImpl.class, "/imservice/immsglocalcustomprovideservice", "imservice", null, -1, -2147483648));
    atlas.put("/imService/SufferingSelectService", RouteMeta.build(RouteType.PROVIDER, SufferingSelectProvideServiceImpl.class, "/imservice/sufferingselectservice", "imservice", null, -1, -2147483648));
  }
}
