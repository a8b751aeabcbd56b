/*
 * A header that inflates a fixed layout resource and fills its stock cells from a list of Stock
 * beans. Each cell holds three TextViews: title, index and odds.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.bean.Stock;

import java.util.ArrayList;

public class StockChannelHeader extends LinearLayout {
	public StockChannelHeader(Context context) {
		super(context);
		inflate(context, 2130903070, this);
	}
	
	public StockChannelHeader(Context context, AttributeSet attrs) { 
        super(context, attrs);
        inflate(context, 2130903070, this);
    }
	
	
	public void setAttr(ArrayList<Stock> stockList) {
		// A null list, an empty list or a list of fewer than three entries returns early, and the
		// inflated content stays as it is.
		if(stockList == null || stockList.isEmpty() || stockList.size() < 3) {
			return;
		}
		int stockListSize = stockList.size();
		for (int i = 0; i < stockListSize; i++) {
			Stock currentStock = stockList.get(i);
			// Cells sit at even indexes of the inner LinearLayout, so stock i goes to child i*2
			// and the odd children between them are skipped; three stocks fill children 0, 2 and
			// 4.
			LinearLayout relativeLayout= (LinearLayout) ((LinearLayout)((RelativeLayout)this.getChildAt(0)).getChildAt(0)).getChildAt(i*2);
			relativeLayout.setBackgroundDrawable(null);
			TextView title=(TextView)relativeLayout.getChildAt(0);
			TextView index=(TextView)relativeLayout.getChildAt(1);
			TextView odds=(TextView)relativeLayout.getChildAt(2);
			title.setText(currentStock.getTitle());
			index.setText(Html.fromHtml(currentStock.getIndex()));
			// The index and odds strings are parsed as HTML, and two non-breaking spaces separate
			// the odds from the percentage.
			odds.setText(Html.fromHtml(currentStock.getOdds()+"&nbsp;&nbsp;"+currentStock.getPrecent()));
		}
	}
	
	
}
