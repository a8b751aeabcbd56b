/*
 * Feeds fetched stock data to the fragment's stock header. onComplete clears the result unless its
 * data map is non-empty, and onSuccess passes the result's stocks to stockHeader.setAttr. Failures
 * are ignored.
 */
package unnamed;

import com.tortemex.news2.bean.StockBean;

import java.util.ArrayList;
import java.util.HashMap;

final class StockDataListener implements PageListener2<StockBean> {
    final ChannelFragment owner;

    StockDataListener(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, StockBean> request) {
        final StockBean head = request.getResult();
        owner.stockHeader.setAttr(head.getStocks());
    }

    @Override
    public void onFailure(DataRequest<?, ?, StockBean> request) {
    }

    @Override
    public void onComplete(DataRequest<?, ?, StockBean> request) {
        final StockBean head = request.getResult();
        if (head != null) {
            HashMap<String, ArrayList<String>> data = head.getData();
            if (data != null && !data.isEmpty()) {
                return;
            }
        }
        // Reached for a null result and for a null or empty data map alike.
        request.setResult(null);
    }
}
