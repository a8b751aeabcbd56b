/*
 * Runnable that queues a request on the app delegate for the topic detail units at the given URL,
 * on behalf of the activity, parsed by a TopicDetailUnitsParser.
 */
package unnamed;

import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.TopicDetailUnits;

public final class TopicLoadTask implements Runnable {
	final TopicDetailModuleActivity activity;
	final String url;
	final boolean refresh; 
	final boolean loadMore;
	/**
	 * The refresh and loadMore flags only affect which event code the request carries.
	 */
	public TopicLoadTask(TopicDetailModuleActivity activity, String url, boolean refresh, boolean loadMore){this.activity = activity ;this.url = url;this.refresh = refresh; this.loadMore = loadMore;}
	@Override
	public void run() {
		// 普通加载使用事件标志258,刷新或加载更多使用259
		TopicDetailModuleActivity.getAppDelegate().addRequest(new DataRequest(url, 
				activity, 
				TopicDetailUnits.class, 
				new TopicDetailUnitsParser((byte) 0), 
				!refresh && !loadMore ? 258 : 259));
	}

}
