package unnamed;

import android.view.View;

import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.widget.HeadImage;

import java.util.ArrayList;

/**
 * A tap on a head image opens the item of the page shown: a channel item, a topic item or a
 * video, by the kind of data the head image holds.
 */
public final class HeadImageClickListener implements View.OnClickListener {
    final HeadImage headImage;

    public HeadImageClickListener(HeadImage headImage) {
        this.headImage = headImage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        int position = headImage.viewFlow.getSelectedItemPosition();
        switch (HeadImage.getDataType(headImage)) {
            case 1: {
                ArrayList items = HeadImage.getChannelItems(headImage);
                if (items != null && position < items.size()) {
                    headImage.openChannelItem(v, items, position);
                }
                break;
            }
            case 2: {
                ArrayList items = HeadImage.getTopicItems(headImage);
                if (items != null && position < items.size()) {
                    headImage.openTopicItem(v.getContext(), (TopicContent) items.get(position));
                }
                break;
            }
            case 3: {
                ArrayList items = HeadImage.getVideoItems(headImage);
                if (items != null && position < items.size()) {
                    headImage.openVideoItem(v, items, position);
                }
                break;
            }
            default:
                break;
        }
    }
}
