/*
 * Binds a local channel response to LocalChannelBean and reshapes it into a ChannelListUnits
 * holding two units. The list unit comes first and carries the bean's id, success flag and channel
 * name. The focus unit comes second, with its first weatherForecast item removed. Missing parts
 * are replaced by empty units, and a null bean gives an empty ChannelListUnits.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.LocalChannelBean;
import com.tortemex.news2.bean.LocalChannelData;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;

import java.util.ArrayList;

/**
 * 自定义本地频道解析器
 */
final class LocalChannelParser implements ResponseParser {
    private static ChannelListUnits toChannelUnits(LocalChannelBean data) {
        ChannelListUnits units = new ChannelListUnits();
        if (data == null) {
            return units;
        }
        try {
            LocalChannelData localChannelData;
            if (data.getData() != null) {
                localChannelData = data.getData();
            } else {
                localChannelData = new LocalChannelData();
            }
            ChannelListUnit list = localChannelData.getList();
            ChannelListUnit focus = localChannelData.getFocus();
            if (focus != null) {
                ArrayList<ChannelItemBean> items = focus.getItem();
                if (items != null) {
                    for (ChannelItemBean item : items) {
                        // 过滤掉天气预报
                        if ("weatherForecast".equals(item.getType())) {
                            items.remove(item);
                            // Removing an item inside a for-each over the same ArrayList would
                            // throw ConcurrentModificationException on the next step, so the loop
                            // stops after the first match and any later weatherForecast items
                            // stay.
                            break;
                        }
                    }
                }
            } else {
                focus = new ChannelListUnit();
            }
            if (list == null) {
                list = new ChannelListUnit();
            }
            list.setStaticId(data.getId());
            list.setSuccess(data.isSuccess());
            list.setChannelName(data.getChannelName());
            /**
             * 加入到数组里，然后返回数组包数据
             */
            units.add(list);
            units.add(focus);
            return units;
        } catch (Exception e) {
            // An exception before the adds, such as a null entry in the focus items, returns the
            // still-empty units.
            e.printStackTrace();
        }

        return units;
    }

    private static ChannelListUnits parseLocalChannel(String response) {
        ChannelListUnits result = null;
        Gson gson = new Gson();
        LocalChannelBean data = null;
        try {
            // Null input makes Gson return null, which gives an empty ChannelListUnits; malformed
            // JSON is swallowed here and returns null instead.
            data = gson.fromJson(response, LocalChannelBean.class);
            result = toChannelUnits(data);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseLocalChannel(response);
    }
}
