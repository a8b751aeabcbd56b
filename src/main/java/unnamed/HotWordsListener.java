/*
 * Fills a search hint text view with one hot word picked at random from a fetched list, and also
 * stores that word in the fragment's hotWord field. onComplete turns a result with no words into a
 * null result, and onFailure shows the default search tip instead. Every text update is skipped
 * once the fragment is detached or has no activity.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.HotWordsBean;
import com.tortemex.news2.widget.SingleLineTextView;

import java.util.ArrayList;

final class HotWordsListener implements PageListener2<HotWordsBean> {
    final ChannelFragment owner;
    final SingleLineTextView textView;

    HotWordsListener(ChannelFragment owner, SingleLineTextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, HotWordsBean> request) {
        if (!owner.isAdded() || owner.getActivity() == null || textView == null) {
            return;
        }
        ArrayList<String> indexList = request.getResult().getIndex();
        if (indexList != null && indexList.size() > 0) {
            // Math.random() is below 1, so the index stays within 0..size-1. For 3 words, a draw
            // of 0.9 gives index 2.
            owner.hotWord = indexList.get((int) (Math.random() * indexList.size()));
            String channelName = owner.hotWord;
            if (!TextUtils.isEmpty(channelName)) {
                // Only the displayed text is cut to 10 characters, while hotWord keeps the full
                // word. A 14-character word shows its first 10.
                if (channelName.length() > 10) {
                    channelName = channelName.substring(0, 10);
                }
            }
            if (channelName != null && channelName.length() > 0) {
                textView.setText(channelName);
            }
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, HotWordsBean> request) {
        if (owner.isAdded() && owner.getActivity() != null && textView != null) {
            textView.setText(owner.getResources().getString(R.string.search_tips_tv));
        }
    }

    @Override
    public void onComplete(DataRequest<?, ?, HotWordsBean> request) {
        HotWordsBean result = request.getResult();
        if (result != null) {
            ArrayList<String> hotwordList = result.getIndex();
            if (hotwordList == null || hotwordList.isEmpty()) {
                request.setResult(null);
            }
        }
    }
}
