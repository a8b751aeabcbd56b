/*
 * Shows game gift packs in a list with two tabs, 0 and 1, chosen by header labels with a sliding
 * cursor beneath them. Each page is read from SharedPreferences under the key "<tab>_<page>" when
 * present, or else fetched from the server; after a successful fetch the raw response is cached
 * under that key. The list view's tag holds the selected tab and, with the inherited pageIndex,
 * builds each key, so tab switches reset paging before loadNextPage runs. A gift response rewrites
 * codes and counts in tab 0's cached pages, drops tab 1's pages and rebuilds tab 0's list from the
 * updated cache.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.android.games.bean.GameGift;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftFragment extends GameListFragment implements View.OnClickListener {
   
	/**
	 * Header labels for tab 0 and tab 1; their tags, such as "tab0", give the tab index.
	 */
	private TextView optionsOne;
	private TextView optionsTwo;
	/**
	 * Cursor image slid under the selected label; its drawable's intrinsic width is the step per
	 * tab, so tab 1 sits one cursorWidth right of tab 0.
	 */
	private ImageView cursor;
	private int cursorWidth;
	/**
	 * Tab index, 0 or 1, that the cursor rests on; onClick animates from it to the new one.
	 */
	private int currentCursorPosition;
	
	/**
	 * Rebuilds tab 0's list from its cached pages 0 through pageIndex, after mergeGiftCodes has
	 * rewritten them; it does nothing while tab 1 is selected.
	 */
	private void isExpired(){
		int tab = (Integer)listView.getTag();
		if(tab != 0){
			return;
		}
		final List<GameDetail> gd = new ArrayList<GameDetail>();
		int p = pageIndex.get();
		for (int i = 0; i <= p; i++) {
			// A page that fails to parse is skipped, so the rebuilt list holds the pages that do
			// parse.
			try {
				gd.addAll(loadPageFromCache(tab+"_"+i));
			} catch (JSONException e) {
			}
		}
		// The list is replaced only if tab 0 is still the selected tab.
		if(tab == (Integer)listView.getTag()){
			//没有切换tab
			replaceGames(gd);
		}
	}
	//把服务器返回的礼包码和剩余数量合并到tab 0的本地缓存分页中
	private void mergeGiftCodes(JSONObject serverVisibleGifts) {
		JSONObject jsonObject = null;
		for (int i = 0; prefs.contains("0_"+i); i++) {//每个分页
			String cachedGiftPage = prefs.getString("0_"+i, null);
			if(!TextUtils.isEmpty(cachedGiftPage)){
				try {
					jsonObject = new JSONObject(cachedGiftPage);
				} catch (JSONException e) {
					continue;
				}
				JSONObject cachedGifts = jsonObject.optJSONObject("gifts");
				if(cachedGifts != null){
					Iterator<String> itor = cachedGifts.keys();
					while(itor.hasNext()){//每个游戏中的礼包
						String g = itor.next();
						JSONArray cachedGameGifts = cachedGifts.optJSONArray(g);
						JSONObject serverGameGifts = serverVisibleGifts.optJSONObject(g);
						if(cachedGameGifts == null || serverGameGifts == null){
							continue;
						}
						int size = cachedGameGifts.length();
						for (int d = 0; d < size; d++) {
							JSONObject cachedGiftInfo = cachedGameGifts.optJSONObject(d);
							if(cachedGiftInfo != null){
								try {
									JSONObject serverGift = serverGameGifts.optJSONObject(cachedGiftInfo.getString("bookId"));
									if(serverGift != null){
										// A count that isn't all digits is stored as "0", so "12"
										// stays "12" and "abc" becomes "0".
										String freeCodeCount = serverGift.optString("freeCodeCount","0");
										if(!TextUtils.isDigitsOnly(freeCodeCount)){
											freeCodeCount ="0";
										}
										cachedGiftInfo.put("freeCodeCount", freeCodeCount);
										String code = serverGift.optString("code","");
										// A JSON null or empty code is stored as an empty string.
										if(serverGift.isNull("code") || TextUtils.isEmpty(code)){
											code = "";
										}
										cachedGiftInfo.put("code", code);
									}
								} catch (JSONException e) {
								}
							}
						}
					}
				}
			}
			// Each page is written back with commit, so isExpired reads the merged data right
			// after.
			Editor edit = prefs.edit();
			edit.putString("0_"+i, jsonObject.toString());
			edit.commit();
		}
	}

	@Override
	public DownloadProgressHandler getLoader() {
		return loader;
	}

	@Override
	protected Map<String, GameDetail> getGameMap() {
		return ((TabMainActivity)context).getGameMap();
	}
	//同步加载
	@Override
	public synchronized void loadNextPage() {
		Integer tab = (Integer) listView.getTag();
		// Key of the next page for the selected tab; for example, tab 1 at pageIndex 2 gives
		// "1_2".
		String key = tab +"_"+ pageIndex.get();
		if(!loading){
			loading = true;
			// A cached page is shown at once and pageIndex advances; if it fails to parse, the
			// page is requested from the server instead.
			if(prefs.contains(key)){
				//如果有下一页缓存
				try {
					showGames(loadPageFromCache(tab+"_"+pageIndex.getAndIncrement()));
					loading = false;
					return;
				} catch (JSONException e) {
				}
			}
			if(!AppUtils.isNetworkAvailable(context)){
				loading = false;
				// Any earlier network dialog is dismissed before a new one is built, and errors
				// from dismiss are ignored.
				if(alertDialog != null){
					try {
						alertDialog.dismiss();
					} catch (Exception e) {
					}
				}
				alertDialog = AppUtils.buildNetworkSettingsDialog(context);
			}else{
				String url = "http://games.example/dldversion/giftlist";
				StringBuilder sb = new StringBuilder(url);
				// Parameters are always appended with "&", so for tab 1, page 2 the URL ends in
				// "?&tab=1&p=2&device=" followed by the device id.
				if(!url.contains("?")){
					sb.append("?");
				}
				sb.append("&tab=").append(tab).append("&p=").append(pageIndex.get()).append("&device=").append(AppUtils.getDeviceId2(context));
				Bundle bundle = new Bundle();
				bundle.putString("http_request_url", sb.toString());
				// Message 120 hands the URL bundle to handler; loading stays true on this path and
				// is not cleared in this class.
				Message.obtain(handler, 120, bundle).sendToTarget();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group) {
	 	// Page caches, the expiry time and gift data all live in the private "GiftFragment"
	 	// preferences.
	 	prefs = context.getSharedPreferences("GiftFragment", Activity.MODE_PRIVATE);
		adapter = new GroupedGameDetailAdapter((TabMainActivity)context,this);
		rootView = inflater.inflate(ResourceIdUtils.getLayoutId(context, "games_layout_tab_main_list_view_options"), group, false);
		View header = inflater.inflate(ResourceIdUtils.getLayoutId(context, "games_layout_gift_header_option"), null);
		listView = (ListView) rootView.findViewById(ResourceIdUtils.getViewId(context, "listView"));
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new GiftItemClickListener(this));            
		optionsOne = (TextView) header.findViewById(ResourceIdUtils.getViewId(context, "optionsOne"));
		optionsTwo = (TextView) header.findViewById(ResourceIdUtils.getViewId(context, "optionsTwo"));
		cursor = (ImageView) header.findViewById(ResourceIdUtils.getViewId(context, "cursor"));
		String tag = (String) optionsOne.getTag();
		// The first label's tag, for example "tab0", yields the starting tab 0, which is stored on
		// the list view.
		Integer inte = Integer.valueOf(tag.substring(3));
		listView.setTag(inte);
		optionsOne.setOnClickListener(this);
		optionsTwo.setOnClickListener(this);
		optionsOne.setSelected(true);
		// Read once here; onClick uses it as the cursor's offset per tab.
		cursorWidth = cursor.getDrawable().getIntrinsicWidth();
		loader.setView(rootView, pageIds);
		return rootView;
	}

	@Override
	public void handleResponse(JSONObject response) {
		String status = response.optString("status");
		String tab = response.optString("tab");
		String end = response.optString("end");
		JSONArray games = response.optJSONArray("games");
		JSONObject gifts = response.optJSONObject("gifts");
		// A missing status or games array counts as a communication failure, and status "0" or an
		// unexpected tab or end value counts as a failed update; neither path touches the cache.
		if(TextUtils.isEmpty(status) || games == null){
			Toast.makeText(context, "通信失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if("0".equals(status) || !tab.matches("^0|1$") || !end.matches("^0|1$")){
			Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if("1".equals(end)){
			endReached = false;
		}
		// The games are combined with the gifts object; an empty result shows the no-data toast
		// and nothing is cached.
		List<GameDetail> serverVisibleGames = parseGames(games,gifts);
		if(serverVisibleGames.isEmpty()){
			Toast.makeText(context, ResourceIdUtils.getStringId(context, "games_strings_data_load_none"), Toast.LENGTH_SHORT).show();
		}else{
			Editor edit = prefs.edit();
			// The raw response is cached under the tab it names and the current pageIndex, which
			// then advances.
			edit.putString(tab+"_"+pageIndex.getAndIncrement(), response.toString());
			edit.commit();
			// The expiry is written only when absent, so it stays 30 minutes (1,800,000 ms) after
			// the first cached page rather than the latest one.
			if(!prefs.contains("expired")){
				edit.putLong("expired", System.currentTimeMillis()+1000*60*30);//本地缓存过期时间
				edit.commit();
			}
			// The page is shown only if its tab is still selected; otherwise it is kept only in
			// the cache.
			if(Integer.valueOf(tab).intValue() == ((Integer)listView.getTag()).intValue()){//没有切换tab
				super.showGames(serverVisibleGames);
			}
		}
	}

	@Override
	protected GameGift[] parseGifts(JSONArray giftList) {
		GameGift[] gifts;
		if(giftList != null){
			try {
				gifts = new GameGift[giftList.length()];
				for (int i = 0; i < gifts.length; i++) {
					JSONObject jo = giftList.optJSONObject(i);
					String gameId = jo.optString("gameId");
					String bookId = jo.optString("bookId");
					String title = jo.optString("title");
					String description = jo.optString("description");
					String note = jo.optString("activeNote");
					String freeCodeCount = jo.optString("freeCodeCount","0");
					// Non-digit counts become "0" before Integer.valueOf, and a null or empty code
					// becomes "".
					if(!TextUtils.isDigitsOnly(freeCodeCount)){
						freeCodeCount ="0";
					}
					String code = jo.optString("code","");
					if(jo.isNull("code") || TextUtils.isEmpty(code)){
						code = "";
					}
					GameGift giftInfo = new GameGift();
					giftInfo.gameId = gameId;
					giftInfo.bookId = bookId;
					giftInfo.title = title;
					giftInfo.description = description;
					giftInfo.activeNote = note;
					giftInfo.freeCodeCount = Integer.valueOf(freeCodeCount);
					giftInfo.code = code;
					gifts[i] = giftInfo;
				}
			} catch (Exception e) {
				gifts = new GameGift[0];
			}
		}else{
			gifts = new GameGift[0];
		}
		return gifts;
	}
	@Override
	public void handleGiftResponse(JSONObject response) {
		String msg = response.optString("msg");
		if(!TextUtils.isEmpty(msg)){
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
		JSONObject gift = response.optJSONObject("gifts");
		if(gift != null){
			int i = 0;
			// Tab 1's pages are removed in order up to the first missing key, so its next load
			// fetches fresh data.
			while(prefs.contains("1_"+i)){
				prefs.edit().remove("1_"+i).commit();
				i++;
			}
			// The merge must come first, because isExpired rebuilds tab 0's list from the merged
			// cache.
			mergeGiftCodes(gift);//合并显示数据
			isExpired();
		}else{
			Toast.makeText(context, "礼包数据更新失败", Toast.LENGTH_SHORT).show();
			resetPaging();//重置分页
			clearAdapterData();//清除列表数据
			loadNextPage();
		}
	}
	
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Only views tagged "tab0" or "tab1" switch tabs; a null or other tag is ignored.
		if(tag == null || !(tag instanceof String)){
			return;
		}
		String string = (String) tag;
		if(string.matches("^tab(0|1)$")){
			int position = currentCursorPosition;
			currentCursorPosition = Integer.valueOf(string.substring(3));
			// The cursor slides from the old tab's offset to the new one; with cursorWidth 120,
			// going from tab 0 to tab 1 moves it from x 0 to 120 over 50 ms, and fillAfter keeps
			// it there.
			TranslateAnimation cursorAnimation = new TranslateAnimation(position*cursorWidth,currentCursorPosition*cursorWidth,0,0);
			cursorAnimation.setFillAfter(true);
			cursorAnimation.setDuration(50);
			cursor.startAnimation(cursorAnimation);
			switch (currentCursorPosition) {
			case 0:
				optionsOne.setSelected(true);
				optionsTwo.setSelected(false);
				break;
			case 1:
				optionsOne.setSelected(false);
				optionsTwo.setSelected(true);
				break;
			}
			// Paging restarts at 0 and the list is emptied; the tag is set before loadNextPage so
			// that its cache key and request use the new tab.
			pageIndex.set(0);
			endReached = true;
			clearAdapterData();
			listView.setTag(currentCursorPosition);
			loadNextPage();
		}
	}
}
