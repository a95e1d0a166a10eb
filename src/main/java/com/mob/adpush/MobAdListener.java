/*
 * Callback contract with three no-argument events; implementers also take on the ClassKeeper type.
 */
package com.mob.adpush;

import com.mob.tools.proguard.ClassKeeper;

/** 广告事件回调：展示、点击、关闭 */
public interface MobAdListener extends ClassKeeper {

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
