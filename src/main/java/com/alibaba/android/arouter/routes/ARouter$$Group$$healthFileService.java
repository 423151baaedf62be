/*
 * Registers a PROVIDER route rather than a screen. The key
 * "/healthFileService/HealthFileViewService" maps to HealthFileProvideServiceImpl, whose name
 * differs from the service name in the path, so the class can't be read off the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norrovio.stroke.services.impl.HealthFileProvideServiceImpl;

import java.util.Map;

public class ARouter$$Group$$healthFileService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/healthFileService/HealthFileViewService", RouteMeta.build(RouteType.PROVIDER, HealthFileProvideServiceImpl.class, "/healthfileservice/healthfileviewservice", "healthfileservice", null, -1, -2147483648));
  }
}
