/*
 * Empty subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.fensadex.ycai.push;

import cn.jpush.android.service.JCommonService;

public class YcJPushService extends JCommonService {

}
