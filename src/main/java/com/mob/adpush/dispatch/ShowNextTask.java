package com.mob.adpush.dispatch;

import com.mob.adpush.PushMessage;
import com.mob.adpush.utils.AdLogger;

import java.util.Iterator;

/**
 * Shows one entry from pendingAds, taken in the map's iteration order rather than arrival order;
 * showAd stores it again if it still cannot be shown.
 */
public class ShowNextTask implements Runnable {
  public final PushManager manager;

  public ShowNextTask(PushManager manager) {
    this.manager=manager;
  }

  @Override
  public void run() {
    try {

			//展示一条等待中的广告
			if (PushManager.getPendingAds(manager).size() > 0) {
				Iterator<String> set = PushManager.getPendingAds(manager).keySet().iterator();
				if (set.hasNext()) {
					String key = set.next();
					PushMessage messageLocal = PushManager.getPendingAds(manager).get(key);
					PushManager.getPendingAds(manager).remove(key);
					PushManager.showAd(manager, messageLocal, key);
				}
			}
    } catch (Throwable t) {
      AdLogger.getInstance().d(t);
    }
  }
}
