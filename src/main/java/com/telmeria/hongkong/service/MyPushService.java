/*
 * Adds no behavior; every method is inherited from the JPush common service.
 */
package com.telmeria.hongkong.service;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {

}
