/*
 * Shows a list of topic titles, one row per TopicContent in the list given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.TopicContent;

import java.util.ArrayList;

public final class TopicAdapter extends BaseAdapter {

	 Context context;
	 ArrayList<TopicContent> topics;
	 
	public TopicAdapter(Context context,ArrayList<TopicContent> topics) {
		this.context = context;
		// The list is held by reference, so it must not be null, and the caller's later changes
		// appear after notifyDataSetChanged.
		this.topics = topics;
	}
	
	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed: getItem returns null and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		
		View myView = null;
		
		TopicContent content = topics.get(pos);
		
		if(convertView == null)
		{
			// A new row is inflated and given the title of the topic at pos; the row is stored as
			// its own tag.
			myView = LayoutInflater.from(context).inflate(R.layout.view_topic_content_item, null);	
			
			TextView contentText = (TextView) myView.findViewById(R.id.topic_content);
			contentText.setText(content.getTitle());
			myView.setTag(myView);
		}
		else
		{
			convertView.getTag();
			myView = convertView;
		}
		
		return myView;
	}

}
