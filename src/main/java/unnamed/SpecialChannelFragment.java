/*
 * Shows a gallery channel as a list of slide items. b builds the gallery URL, an adapter over the
 * shared slideItems list and a ChannelList wrapped in a LoadableViewWrapper, then starts loading.
 * onComplete rejects empty bodies and copies the items into slideItems and the application;
 * onSuccess redraws and stops the refresh. Pull refresh goes through onRefresh and loadData, or
 * through refresh with a delayed ReloadTask. onRefresh and onItemClick share the statisticsSent
 * flag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.NewGalleryUnit;
import com.tortemex.news2.bean.SlideItem;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;

public class SpecialChannelFragment extends LoadableFragment<NewGalleryUnit> implements AdapterView.OnItemClickListener, ForegroundListener {
	/**
	 * ReloadTask reads this list and calls startRefresh on it.
	 */
	ChannelList channelList;
	/**
	 * The adapter's items are the slideItems list itself, so changing that list and calling
	 * notifyDataSetChanged updates the view.
	 */
	PhotoListAdapter adapter;
	/**
	 * Gallery URL built once in b; it is also the key for the cache checks in refresh and
	 * onRefresh.
	 */
	private String url;
	/**
	 * Filled by onComplete. A list position maps to an index here after subtracting header views.
	 */
	private ArrayList<SlideItem> slideItems;
	private NewGalleryUnit gallery;
	private Channel channel;
	/**
	 * Blocks a second click from entering the launch code while one is being handled.
	 */
	private boolean itemClicking = false;
	private boolean statisticsSent = false;
	/**
	 * Main-looper handler for the delayed reload and refresh tasks.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void b(Bundle savedInstanceState) {
    	super.b(savedInstanceState);
    	IfengNewsApp.getInstance();
    	new UrlBuilder();
    	// The URL must be set before startLoading at the end of this method, which uses it.
    	this.url = UrlBuilder.build(ApiUrls.GALLERY_URL);

    	// The arguments must carry the channel, since onItemClick and onRefresh call getStatistic
    	// on it.
    	this.channel = (Channel) this.h.get("extra.com.ifeng.news.channel");
    	this.adapter = new PhotoListAdapter(this.t);
    	this.slideItems = new ArrayList<SlideItem>();
    	this.adapter.setItems(slideItems);
    	this.channelList = new ChannelList(this.t, null, 2);
    	this.channelList.setAdapter(this.adapter);
    	this.channelList.setDividerHeight(0);
    	// The wrapper is both the view onCreateView returns and the source of retry events.
    	this.loadableWrapper = new LoadableViewWrapper(this.t, channelList);
    	this.loadableWrapper.setOnRetryListener(this);
    	this.channelList.setOnItemClickListener(this);
    	this.channelList.setListViewListener(this);
    	this.channelList.setListProgress((NewsMasterFragmentActivity) this.t);
    	startLoading();
    }

    @Override
    public final void c(Bundle savedInstanceState) {
    	super.c(savedInstanceState);
    }

    @Override
    public final void startLoading() {
    	super.startLoading();

    	// The flag depends on cacheMissed: 259 once it is set, 256 otherwise. onFailure sets
    	// cacheMissed when a 256 request fails, so the next startLoading uses 259.
    	IfengNewsApp.getRequestQueue().addRequest(new DataRequest(this.url, this, NewGalleryUnit.class,
                ResponseParsers.galleryUnitParser(), true, this.cacheMissed ? 259 : 256).setTag(this.requestTag));
    }

    @Override
    public final void onComplete(DataRequest<?, ?, NewGalleryUnit> request) {
    	// Returns early when A is true or t is null.
    	if (this.A || this.t == null) return;
    	if (request.getResult() != null) {
    		NewGalleryUnit.SlideItemList slideItemList = request.getResult().getBody();
    		// Clearing the result treats an empty gallery as no data, and the list keeps its
    		// previous items.
    		if (slideItemList == null || slideItemList.getItem() == null || slideItemList.getItem().size() == 0) {
    			request.setResult(null);
    			return;
    		}
    		// The list is cleared and refilled in place rather than replaced, because the adapter
    		// holds this same list.
    		this.slideItems.clear();
    		this.gallery = request.getResult();
            this.slideItems.addAll(this.gallery.getBody().getItem());
            ((IfengNewsApp)this.t.getApplication()).setSlideItems(this.gallery.getBody().getItem());
    	}
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, NewGalleryUnit> request) {
    	// Redraws with the items onComplete put in slideItems, then records the refresh time and
    	// stops the list's refresh.
    	this.adapter.notifyDataSetChanged();
    	super.onSuccess(request);
        channelList.setRefreshTime(ApiUrls.getRefreshTime());
        channelList.stopRefresh();
    }

    @Override
    public final void onFailure(DataRequest<?, ?, NewGalleryUnit> request) {
    	// A failed cache-only request (flag 256) only sets cacheMissed. The base failure handling
    	// and stopRefresh run only for other requests.
    	if (request.getFlag() == 256) {
    		this.cacheMissed = true;
    	} else {
    		super.onFailure(request);
    		channelList.stopRefresh();
    	}
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Example: with one header view, position 3 maps to slideItems index 2.
        int index = position - channelList.getHeaderViewsCount();
        if (!this.itemClicking) {
            this.itemClicking = true;
            // Only items whose first link is present launch anything. The comment count is copied
            // onto that link before it is passed to launchExtension.
            if (slideItems.get(index).getLinks() != null
                    && slideItems.get(index).getLinks().size() > 0
                    && slideItems.get(index).getLinks().get(0) != null) {
            	((Extension) slideItems.get(index).getLinks().get(0)).setCommentsAll(slideItems.get(index).getCommentsall());
                ExtensionIntentLauncher.launchExtension(this.t,
                        (Extension) slideItems.get(index).getLinks().get(0), 0,0, channel);
            }
        	this.itemClicking = false;
        }
    	// The page statistic goes out at most once per fragment, from whichever of a click or
    	// onRefresh comes first.
    	if (!this.statisticsSent) {
    		this.statisticsSent = true;
    		StatisticUtil.onPageAppend(StatisticUtil.StatisticRecordAction.page,
    				"id=" + this.channel.getStatistic() + "$type=" + StatisticUtil.StatisticPageType.ch);
    		NewsMasterFragmentActivity.isChannelListUpdated = true;
    	}
    }

    @Override
    public final void refresh(boolean forcedRefresh) {
        // When offline, the retry view is shown and nothing is scheduled.
        if (!NetworkState.isConnected()) {
            super.getLoadStateView().showRetryView();
            return;
        }
        // A reload is posted after 100 ms when forced, or when the cache manager says the URL
        // needs a refresh.
        if (forcedRefresh || IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(this.url)) {
            handler.postDelayed(new ReloadTask(this), 100);
        }
    }

    @Override
    public final void q() {
    	// pageId is set before the base q runs.
    	StatisticUtil.pageId = StatisticUtil.StatisticPageType.ch.toString();
        super.q();
    }

    @Override
    public final void onRefresh() {
    	if (! this.statisticsSent) {
    		StatisticUtil.onPageAppend(StatisticUtil.StatisticRecordAction.page,
    				"id=" + this.channel.getStatistic() + "$type=" + StatisticUtil.StatisticPageType.ch);
    		NewsMasterFragmentActivity.isChannelListUpdated = true;
    		this.statisticsSent = true;
    	}
        // An expired cache loads at once; otherwise SpecialListRefreshTask runs after 500 ms.
        if (IfengNewsApp.getInstance().getHttpManager().getCacheManager().isExpired(this.url, ApiUrls.EXPIRED_TIME)
                ) {
            loadData();
        } else {
            handler.postDelayed(new SpecialListRefreshTask(this), 500);
        }
    }

    public final void loadData() {
        // Unlike startLoading, this passes false and flag 257.
        IfengNewsApp.getRequestQueue().addRequest(
                new DataRequest(this.url, this, NewGalleryUnit.class,
                        ResponseParsers.galleryUnitParser(), false, 257)
                        .setTag(this.requestTag));
    }

    @Override
    public final Class<NewGalleryUnit> getDataClass() {
        return NewGalleryUnit.class;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The wrapper is reused each time the view is created, so it is detached from any old
        // parent first, because a view can have only one parent.
        if (this.loadableWrapper.getParent() != null) {
        	((ViewGroup)this.loadableWrapper.getParent()).removeView(this.loadableWrapper);
        }
        return this.loadableWrapper;
    }

    @Override
    public final LoadStateView getLoadStateView() {
        return super.getLoadStateView();
    }

}
