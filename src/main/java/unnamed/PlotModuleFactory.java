package unnamed;

import android.content.Context;

import com.tortemex.news2.plot_module.PlotAtlasModule;
import com.tortemex.news2.plot_module.PlotBaseModule;
import com.tortemex.news2.plot_module.PlotBigTitleModule;
import com.tortemex.news2.plot_module.PlotDiagramModule;
import com.tortemex.news2.plot_module.PlotDocTitleModule;
import com.tortemex.news2.plot_module.PlotEpilogueModule;
import com.tortemex.news2.plot_module.PlotHtmlModule;
import com.tortemex.news2.plot_module.PlotMutilTitle;
import com.tortemex.news2.plot_module.PlotSummaryModule;
import com.tortemex.news2.plot_module.PlotTextModule;
import com.tortemex.news2.plot_module.PlotTopicTitleModule;
import com.tortemex.news2.plot_module.PlotVoteModule;
import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;

/**
 * 按模块数据的类型建出专题组成模块并填好内容
 */
public final class PlotModuleFactory {

    private PlotModuleFactory() {
    }

    /**
     * An unknown type gives an empty module, so the page keeps its other modules.
     */
    public static PlotBaseModule create(Context context, PlotTopicBodyItem item) {
        String type = item.getType();
        PlotBaseModule module;
        if ("title".equals(type)) {
            module = new PlotTopicTitleModule(context);
        } else if ("summary".equals(type)) {
            module = new PlotSummaryModule(context);
        } else if ("mutil_title".equals(type)) {
            module = new PlotMutilTitle(context);
        } else if ("html".equals(type)) {
            module = new PlotHtmlModule(context);
        } else if ("big_title".equals(type)) {
            module = new PlotBigTitleModule(context);
        } else if ("doc_title".equals(type)) {
            module = new PlotDocTitleModule(context);
        } else if ("content".equals(type)) {
            module = new PlotTextModule(context);
        } else if ("diagram".equals(type)) {
            module = new PlotDiagramModule(context);
        } else if ("atlas".equals(type)) {
            module = new PlotAtlasModule(context);
        } else if ("vote".equals(type)) {
            module = new PlotVoteModule(context);
        } else if ("epilogue".equals(type)) {
            module = new PlotEpilogueModule(context);
        } else {
            module = new PlotBaseModule(context);
        }
        module.setData(item);
        module.initViews(context);
        module.bindData();
        module.render();
        return module;
    }
}
