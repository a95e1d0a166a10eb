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
				Iterator<String> keys = PushManager.getPendingAds(manager).keySet().iterator();
				if (keys.hasNext()) {
					String workId = keys.next();
					PushMessage message = PushManager.getPendingAds(manager).get(workId);
					PushManager.getPendingAds(manager).remove(workId);
					PushManager.showAd(manager, message, workId);
				}
			}
    } catch (Throwable t) {
      AdLogger.getInstance().d(t);
    }
  }
}
