package unnamed;

import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.plot_module.PlotTopicTitleModule;

/**
 * 话题标题模块的评论加载回调: 读到评论后把最热的几条加到模块的评论区
 */
public final class CommentsLoadListener implements LoadListener<CommentsData> {

    final PlotTopicTitleModule module;

    public CommentsLoadListener(PlotTopicTitleModule module) {
        this.module = module;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, CommentsData> task) {
        CommentsData data = task.getResult();
        if (data != null && data.getComments() != null) {
            module.addHottestComments(data.getComments());
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, CommentsData> task) {
    }

    @Override
    public final void onComplete(DataRequest<?, ?, CommentsData> task) {
    }
}
