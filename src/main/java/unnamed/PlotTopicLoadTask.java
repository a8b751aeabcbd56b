/*
 * Queues a request that loads a plot topic by id on the shared request queue, parsed by
 * PlotTopicUnitParser.
 */
package unnamed;

import com.tortemex.news2.activity.PlotTopicModuleActivity;
import com.tortemex.news2.plot_module.bean.PlotTopicUnit;

public final class PlotTopicLoadTask implements Runnable {

    final PlotTopicModuleActivity activity;

    final boolean forceRefresh;

    /**
     * The only constructor sets this to false, so the chosen mode follows forceRefresh alone.
     */
    final boolean cacheOnly;

    final String topicId;

    public PlotTopicLoadTask(PlotTopicModuleActivity activity, String topicId, boolean forceRefresh) {
        this.activity = activity;
        this.topicId = topicId;
        this.forceRefresh = forceRefresh;
        this.cacheOnly = false;
    }

    @Override
    public final void run() {

        // Mode 258 without forceRefresh and 259 with it.
        PlotTopicModuleActivity.getRequestQueue().addRequest(
                new DataRequest<String, PlotTopicModuleActivity, PlotTopicUnit>(
                        topicId,
                        activity,
                        PlotTopicUnit.class,
                        new PlotTopicUnitParser(),
                        (!forceRefresh && !cacheOnly) ? 258 : 259));
    }
}
