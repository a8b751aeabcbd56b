/*
 * Supplies the loading and error views for the topic list's loadable wrapper. Both views inflate
 * the same layout and differ only in their text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.activity.TopicListActivity;
import com.tortemex.news2.widget.LoadableViewWrapper;

public final class TopicListLoadingWrapper extends LoadableViewWrapper {
    final TopicListActivity activity;

    public TopicListLoadingWrapper(TopicListActivity activity, Context context, View view) {
        super(context, view);
        this.activity = activity;
    }

    @Override
    protected final View createLoadingView() {
        // A new view is inflated on each call.
        View inflate = LayoutInflater.from(getContext()).inflate(2130903294, null);
        ((TextView) inflate.findViewById(2131296762)).setText("正在载入，请稍候...");
        return inflate;
    }

    @Override
    protected final View createEmptyView() {
        View inflate = LayoutInflater.from(getContext()).inflate(2130903294, null);
        ((TextView) inflate.findViewById(2131296762)).setText("获取内容失败");
        ((TextView) inflate.findViewById(2131297160)).setText("点击重试");
        return inflate;
    }
}
