/*
 * Empty subclass of the push SDK's JCommonService that inherits all its behaviour unchanged.
 */
package com.norrovio.hospital.im.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
