/*
 * Empty subclass of the push library's common service that adds no behaviour of its own.
 */
package com.solnero.videoedit.jpush;

import cn.jpush.android.service.JCommonService;

public class XjService extends JCommonService {
}
