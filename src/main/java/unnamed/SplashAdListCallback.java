/*
 * After a successful splash ad list fetch, stores the first entry as the cover and shows it;
 * failure and completion do nothing.
 */
package unnamed;

import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.bean.SplashAdList;

/**
* <!--启动页广告列表回调-->
*/
public final class SplashAdListCallback implements PageListener2<SplashAdList> {
	final SplashActivity activity;
		public SplashAdListCallback(SplashActivity activity) {
		this.activity=activity;}

		@Override
        public void onSuccess(DataRequest<?, ?, SplashAdList> dataRequest) {
			// Only index 0 is read, so the data must hold at least one entry.
			SplashActivity.setCoverUnit(activity,dataRequest.getData().get(0));
			SplashActivity.showCover(activity);
		}

		@Override
        public void onFailure(DataRequest<?, ?, SplashAdList> dataRequest) {
		}

		@Override
        public void onComplete(DataRequest<?, ?, SplashAdList> dataRequest) {
		}
	}
