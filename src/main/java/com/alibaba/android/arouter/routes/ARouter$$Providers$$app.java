/*
 * Registers the two service implementations that callers fetch by interface type rather than by
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.norrovio.hospital.im.service.impl.ImAbilityProvideServiceImpl;
import com.norrovio.stroke.services.impl.HealthFileProvideServiceImpl;

import java.util.Map;

/**
 * The app module's providers, keyed by the interface that callers ask for by type.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's fully qualified name; the meta still carries a path and a group,
    // which ARouter$$Root$$app also lists, so the service can be reached by path as well.
    providers.put("com.dalbebex.comm.service.ImAbilityProvideService", RouteMeta.build(RouteType.PROVIDER, ImAbilityProvideServiceImpl.class, "/imService/ImAbilityService", "imService", null, -1, -2147483648));
    providers.put("com.tencent.liteav.tuiroom.services.HealthFileProvideService", RouteMeta.build(RouteType.PROVIDER, HealthFileProvideServiceImpl.class, "/healthFileService/HealthFileViewService", "healthFileService", null, -1, -2147483648));
  }
}
