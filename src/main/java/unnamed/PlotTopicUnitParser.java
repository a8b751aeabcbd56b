package unnamed;

import com.tortemex.news2.plot_module.bean.PlotTopicUnit;

import java.text.ParseException;

/**
 * 自定义话题版的解析器
 */
public final class PlotTopicUnitParser implements ResponseParser {
    /**
     * A conversion failure returns null instead of throwing.
     */
    private static PlotTopicUnit parsePlotTopicUnit(qs body) {
        // 将这个json，转到业务实体的对象中。
        PlotTopicUnit planUnit = null;
        try {
            qg gson = new qg();
            planUnit = new PlotTopicUnit();
            planUnit = gson.a(body, PlotTopicUnit.class);
        } catch (Exception e) {
            e.printStackTrace();
            planUnit = null;
        }
        return planUnit;
    }

    /**
     * Errors while reading the tree become ParseException. A null tree gives an empty unit. A
     * readable tree that fails conversion gives null.
     */
    private static PlotTopicUnit parsePlotTopic(String response) {
        PlotTopicUnit planUnit;
        try {
            qt jsonParser = new qt();
            qq tree = qt.a(response);
            if(tree != null){
                // 将这个json，转到业务实体的对象中。
                qs jsonElement = tree.l();
                planUnit = parsePlotTopicUnit(jsonElement);
            } else {
                planUnit = new PlotTopicUnit();
            }
        } catch (Exception e) {
            throw rethrow(new ParseException(e.getMessage(), 0));
        }
        return planUnit;
    }

    @Override
    public final Object parse(String response) {
        return parsePlotTopic(response);
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
