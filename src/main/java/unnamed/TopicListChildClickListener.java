/*
 * Opens the article detail screen when a child row of the topic list is tapped. It turns the group
 * and child indices into one flat position, then starts either the copy or the standard detail
 * activity. That activity receives the position, the unit's id list and a channel, and a custom
 * transition plays.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.TopicListActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.ListUnit;

import java.util.ArrayList;

public final class TopicListChildClickListener implements ExpandableListView.OnChildClickListener {
    final TopicListActivity activity;
    final ListUnit unit;

    public TopicListChildClickListener(TopicListActivity activity, ListUnit listUnit) {
        this.activity = activity;
        this.unit = listUnit;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        // The two-level index becomes a single position across all groups, and that position is
        // sent along with the whole id list.
        int position = this.activity.getFlatPosition(i, i2);
        Context context = this.activity;
        ArrayList<String> ids = this.unit.getIds();
        ArrayList<DocUnit> docUnits = this.unit.getDocUnits();
        // Every open passes entry 9 of ApiUrls.orderChannels as the channel.
        Channel channel = ApiUrls.orderChannels.get(9);
        // The ApiUrls.useDetailCopy flag picks which detail activity class is launched.
        Intent intent = new Intent(context, ApiUrls.useDetailCopy ? DetailCopyActivity.class : DetailActivity.class);
        intent.setAction("action.com.ifeng.news2.from_app");
        intent.putExtra("extra.com.ifeng.news2.position", position);
        intent.putExtra("extra.com.ifeng.news2.ids", ids);
        // in-app launches hand the doc units over through the application object
        if ("action.com.ifeng.news2.from_app".equals("action.com.ifeng.news2.from_app")) {
            ((IfengNewsApp) context.getApplicationContext()).setDocUnits(docUnits);
        } else if (docUnits != null) {
            intent.putExtra("extra.com.ifeng.news2.doc_units", docUnits);
        }
        // The cast throws ClassCastException if the channel does not implement Parcelable.
        intent.putExtra("extra.com.ifeng.news2.channel", (android.os.Parcelable) channel);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(2130968584, 2130968587);
        // Returning true tells the list that the click was handled.
        return true;
    }
}
