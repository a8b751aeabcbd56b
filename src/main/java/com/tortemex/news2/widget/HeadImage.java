/*
 * Shows a swipeable header banner for one of three kinds of picture lists (channel items, topic
 * items or video items) in a ViewFlow, and opens the chosen item. setData picks the kind from the
 * object's runtime class, records it in dataType, builds a HeadImageAdapter over the matching list
 * and keeps that same list in items. The page-switch callbacks then read items and the typed list
 * at the same position, so setData has to run before any page switch. openChannelItem,
 * openTopicItem and openVideoItem either start an ad or detail screen directly or hand Extension
 * links to openExtensions, which launches the first one it can. onInterceptTouchEvent keeps the
 * parent from taking horizontal swipes but gives vertical drags back.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.TopicSubject;
import com.tortemex.news2.bean.VideoListItem;
import com.tortemex.news2.bean.VideoListUnit;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.taptwo.android.widget.ViewFlow;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.AppConfig;
import unnamed.DetailLauncher;
import unnamed.ScreenUtils;
import unnamed.ExtensionIntentLauncher;
import unnamed.ReadRecordStore;
import unnamed.HeadImageTouchListener;
import unnamed.HeadImageClickListener;
import unnamed.HeadImageAdapter;
import unnamed.ShareParams;
import unnamed.OnPageSwitchListener;
import unnamed.ViewSwitchToListener;
import unnamed.PreCatchManager2;

public class HeadImage extends RelativeLayout implements OnPageSwitchListener, ViewSwitchToListener {
	/**
	 * The list now on screen; it is the same reference as channelItems, topicItems or videoItems,
	 * matching dataType.
	 */
	ArrayList<?> items = null;
	private HeadImageAdapter<?> adapter;
	public ViewFlow viewFlow;
	View placeholderView;
	private TopicSubject topicSubject = null;// 专题内容
	private VideoListUnit videoListUnit = null;// 视频内容
	private ChannelListUnit channelListUnit;
	private ArrayList<VideoListItem> videoItems = null;// 视频图集
	private ArrayList<ChannelItemBean> channelItems = null;// 频道图集
	private ArrayList<TopicContent> topicItems = null;
	ImageView pageIcon;
	TextView titleView;
	TextView pageIndexView;
	TextView pageCountView;
	private int dataType;// 1,2,3分别表示频道图集  专题图集  视频图集
	private Channel channel = null;
	/**
	 * When non-empty, "doc" links open through openTopicContent with this value attached instead
	 * of the default detail launch.
	 */
	private String topicSports;
	private View touchView;

	/**
	 * Position of the last ACTION_DOWN, used to tell vertical drags from horizontal swipes.
	 */
	private float downX;
	private float downY;
	/**
	 * The platform's scaled touch slop, the minimum vertical travel before a drag is handed back
	 * to the parent.
	 */
	private int touchSlop;

    /**
     * Opens the first extension that can be handled; a null list or null entries are skipped.
     * Non-"doc" entries go through ExtensionIntentLauncher, and a launch returning false falls through
     * to the next entry. The first "doc" entry always ends the loop, on every path.
     */
    private void openExtensions(final Context context, final ArrayList<Extension> extensions, final Channel rawChannel, final int openAction, final String extensionCategory) {
    	if (extensions != null) {
    		for (Extension extension : extensions) {
    			if (extension != null && !"doc".equals(extension.getType())) {
            		// The category is overridden only when one is given; openChannelItem passes
            		// null, so channel links keep their own category.
            		if (extensionCategory != null) {
            			extension.setCategory(extensionCategory);
            		}

            		// Action 1024 comes from openTopicItem. Inside NewsMasterFragmentActivity it
            		// is launched as 768 with the activity's current channel; anywhere else it is
            		// launched as 1792 with a fresh Channel whose statistic is the category. Every
            		// other action, such as 768 from openChannelItem, is passed through with
            		// rawChannel.
            		if (context instanceof NewsMasterFragmentActivity
			    			&& openAction == 1024) {
            			if (ExtensionIntentLauncher.launchExtension(context, extension, 768, 0, ((NewsMasterFragmentActivity)context).currentChannel)){
	            			return;
            			}
	    			} else if (openAction == 1024) {
	    				Channel ch = new Channel();
	    				ch.setStatistic(extensionCategory);
	    				if(ExtensionIntentLauncher.launchExtension(context, extension, 1792, 0, ch)){
	    					return;
                        }
	    			}else {
	    				if (ExtensionIntentLauncher.launchExtension(context, extension, openAction, 0, rawChannel)) {
	    					return;
	    				}
	    			}
    			} else if (extension != null && "doc".equals(extension.getType())) {
    				// The link is marked read before it opens, on every doc path.
    				ReadRecordStore.markRead(extension.getUrl());
                	// An empty topicSports takes the default detail route, whose action is the
                	// head-image action for 768 and the topic action otherwise. A non-empty value
                	// goes to openTopicContent, which adds it to the intent.
                	if (TextUtils.isEmpty(topicSports)) {
                		// Inside a topic detail screen the intent is built here so that the ref
                		// extra carries the category. openTopicItem passes the topic id as that
                		// category.
                		if (context instanceof TopicDetailModuleActivity) {
                			String url = extension.getUrl();
                			String thumbnail = extension.getThumbnail();
                			String introduction = extension.getIntroduction();
                			Intent intent = new Intent(context, AppConfig.useCopyDetail ? DetailCopyActivity.class : DetailActivity.class);
                			intent.setAction("action.com.ifeng.news2.from_head_image");
                			intent.putExtra("extra.com.ifeng.news2.id", url);
                			intent.putExtra("id", url);
                			intent.putExtra("ifeng.page.attribute.ref", extensionCategory);
                			intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) rawChannel);
                			intent.putExtra("extra.com.ifeng.news2.thumbnail", thumbnail);
                			intent.putExtra("extra.com.ifeng.news2.introduction", introduction);
                			if (rawChannel != null) {
                				String channelName = rawChannel.getChannelName();
                				// 体育频道的文章带上体育专题标识
                				if (channelName != null && channelName.equals(context.getString(2131165680))) {
                					intent.putExtra("extra.com.ifeng.news2.topic_sports", "10000083");
                				}
                			}
                			((Activity) context).startActivity(intent);
                			((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        					return;
                		}

                		//打开head图上Item的 doc文章
                		DetailLauncher.startDetail(context, extension.getUrl()
                				, extension.getThumbnail(), extension.getIntroduction(), rawChannel,
                				openAction == 768 ? "action.com.ifeng.news2.from_head_image" : "action.com.ifeng.news2.form_topic2");
        				return;
                	} else {
                		openTopicContent(context, rawChannel, extension.getUrl(), extension.getThumbnail(), extension.getIntroduction(),
                				openAction == 768 ? "action.com.ifeng.news2.from_head_image" : "action.com.ifeng.news2.form_topic2",
                				topicSports);
        				return;
                	}
    			}
    		}
    	}
    }

    /**
     * Each constructor ends in initViews, so every field bound there is set before any other
     * method runs.
     */
    public HeadImage(Context context) {
        super(context);
        initViews();
    }

    public HeadImage(Context context, byte marker) {
        super(context);
        initViews();
    }

    public HeadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Binds the child views from the inflated headimage layout and makes the title, counter and
     * page icon visible. It then sizes the ViewFlow and registers this widget for both of its
     * switch callbacks.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.headimage, this);
        titleView = (TextView) findViewById(R.id.head_image_title);
        pageIndexView = (TextView) findViewById(R.id.head_image_pageindex);
        pageCountView = (TextView) findViewById(R.id.head_image_pagecount);
        pageIcon = (ImageView) findViewById(R.id.head_image_pageindex_b);
        viewFlow = (ViewFlow) findViewById(R.id.head_image_viewflow);
        placeholderView = findViewById(R.id.head_image_placeholder);
        touchView = findViewById(R.id.head_image_touch_view);
        titleView.setVisibility(View.VISIBLE);
        pageIndexView.setVisibility(View.VISIBLE);
        pageCountView.setVisibility(View.VISIBLE);
        pageIcon.setVisibility(View.VISIBLE);
        viewFlow.setParentType(true);
        // The screen width is written into the shared AppConfig field before it is read back for
        // the size below.
        AppConfig.screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The height is 0.5625 of the width (9:16). For example, a 1080 px width gives 607.5,
        // which the cast truncates to 607 px.
        LayoutParams params = new LayoutParams(AppConfig.screenWidth, (int) (AppConfig.screenWidth * 0.5625F));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        viewFlow.setLayoutParams(params);
        viewFlow.setOnViewSwitchListener(this);
        viewFlow.setOnViewSwitchToListener(this);

        // Touches and clicks are taken on touchView by listener objects that hold this widget.
        touchView.setOnTouchListener(new HeadImageTouchListener(this));
        touchView.setOnClickListener(new HeadImageClickListener(this));
    }

    /**
     * Builds the same detail intent as the in-topic branch of openExtensions and adds topicSports.
     * The channel extra is the activity's current channel inside NewsMasterFragmentActivity and
     * rawChannel anywhere else. context must be an Activity because of the casts below.
     */
    private void openTopicContent(Context context, Channel rawChannel, String docID, String thumbnail, String introtion, String actionStr, String topicSports) {
    	Channel bnfChannel = rawChannel;
        if (context instanceof NewsMasterFragmentActivity) {
        	bnfChannel = ((NewsMasterFragmentActivity)context).currentChannel;
        }
		Intent intent = new Intent(context, AppConfig.useCopyDetail ? DetailCopyActivity.class : DetailActivity.class);
		intent.setAction(actionStr);
		intent.putExtra("extra.com.ifeng.news2.id", docID);
		intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) bnfChannel);
		intent.putExtra("extra.com.ifeng.news2.thumbnail", thumbnail);
		intent.putExtra("extra.com.ifeng.news2.introduction", introtion);
		intent.putExtra("extra.com.ifeng.news2.topic_sports", topicSports);
		((Activity) context).startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    public void setList(ChannelList list) {

    }

    /**
     * Does nothing until setData has created an adapter.
     */
    public final void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Updates the title and page counter for the page at position. Positions at or past the size
     * of items are ignored. The title comes from the typed list chosen by dataType, so with
     * dataType 0 it stays empty and the title is hidden.
     */
    @Override
	public final void onSwitchTo(int position) {
        if(position < items.size()){
	        String title = "";
	        switch (dataType) {
				case 1:
					title = channelItems.get(position).getTitle();
					break;
	            case 2:
	                title = topicItems.get(position).getTitle();
	                // The topic remembers this page so that a later setData with the same
	                // TopicSubject can reopen it.
	                topicSubject.setLastSelectionPosition(position);
	                break;
	            case 3:
	                title = videoItems.get(position).getTitle();
	                break;
	            default:break;
	        }
	        // The title is shortened by StringUtil.getStr with limit 18. An empty result hides the
	        // title with INVISIBLE, which keeps its layout space.
	        String t = StringUtil.getStr(title, 18);
	        if (TextUtils.isEmpty(t)) {
	            titleView.setVisibility(View.INVISIBLE);
	        } else {
	            titleView.setVisibility(View.VISIBLE);
	            titleView.setText(t);
	        }
	        // The typeface is loaded from assets again on every switch.
	        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "GOTHIC_0.TTF");
	        String indexText = items.size() + "";
	        // indexText is the size written as digits and is never empty, so the counter and icon
	        // hide only for a one-item list. For page index 2 of 5 the counter shows "3" and "5".
	        if (TextUtils.isEmpty(indexText) || 1 == items.size()) {
	            pageIndexView.setVisibility(View.GONE);
	            pageCountView.setVisibility(View.GONE);
	            pageIcon.setVisibility(View.GONE);
	        } else {
	            pageIndexView.setVisibility(View.VISIBLE);
	            pageIndexView.setText((position + 1) + "");
	            pageCountView.setVisibility(View.VISIBLE);
	            pageCountView.setText(items.size() + "");
	            pageCountView.setTypeface(tf);
	            pageIndexView.setTypeface(tf);
	            pageIcon.setVisibility(View.VISIBLE);
	        }
        }

	}

    /**
     * Ad items open their own target; every other item hands its links to openExtensions with no
     * channel, action 1024 and the topic id as category.
     */
    public final void openTopicItem(Context context, TopicContent content) {
        if ("ad".equals(content.getType())) {
            Intent intentAdForState = new Intent();
            intentAdForState.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String path = Uri.parse(content.getId()).getEncodedSchemeSpecificPart().substring(2);
            if ("browser".equals(Uri.parse(content.getId()).getScheme())) {
            	intentAdForState.setAction(Intent.ACTION_VIEW);
            	intentAdForState.setData(Uri.parse(path));
            } else {
	            intentAdForState.setClass(context, AdDetailActivity.class);
	            intentAdForState.putExtra("URL", path);
	            intentAdForState.putExtra("title", content.getTitle());
            }
            context.startActivity(intentAdForState);
            ((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            openExtensions(context, content.getLinks(), null, 1024, content.getTopicId());
        }
    }

    /**
     * 设置头图数据
     */
    public final synchronized void setData(Object object, Channel rawChannel) {
    	// The channel is stored even when object is null, in which case the previous list, adapter
    	// and dataType remain.
    	this.channel = rawChannel;
        if (object != null) {
        	if (object instanceof ChannelListUnit) {
        		dataType = 1;
        		channelListUnit = (ChannelListUnit) object;
        		channelItems = channelListUnit.getItem();
        		items = channelItems;

        		adapter = new HeadImageAdapter<ChannelItemBean>(this, channelItems, getContext(), (byte) 0);
                viewFlow.setAdapter(adapter);
        	} else
            if (object instanceof TopicSubject) {// 专题
                dataType = 2;
                topicSubject = (TopicSubject) object;
                topicItems = topicSubject.getPodItems();
                items = topicItems;

                adapter = new HeadImageAdapter<TopicContent>(this, topicItems, getContext(), (byte) 0);
                // The saved page is restored only when it lies in range. With 4 items, saved page
                // 3 is restored, while saved page 5 starts on the first page. onSwitchTo is called
                // here so the title and counter match the restored page at once.
                if (topicItems.size() > 0 && topicItems.size() - 1 >= topicSubject.getLastSelectionPosition()) {
                	viewFlow.setAdapter(adapter, topicSubject.getLastSelectionPosition());
                	onSwitchTo(topicSubject.getLastSelectionPosition());
                } else {
                	viewFlow.setAdapter(adapter);
                }
            } else {// 视频头图
                // Any non-null object that is neither of the two types above is cast to
                // VideoListUnit, so another type throws ClassCastException.
                dataType = 3;
                videoListUnit = (VideoListUnit) object;
                videoItems = videoListUnit.getHeader();
                items = videoItems;

                adapter = new HeadImageAdapter<VideoListItem>(this, videoItems, getContext(), (byte) 0);
                viewFlow.setAdapter(adapter);
            }
        }
    }
    
    /**
     * The videoItems parameter shadows the field. The item at position supplies the id, title,
     * column and member type, and the stored channel goes with the launch.
     */
    public final void openVideoItem(View view, ArrayList<VideoListItem> videoItems, int position) {
        VideoListItem item = videoItems.get(position);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("extra.com.ifeng.news2.video.id", item.getMemberItem().getGuid());
        params.put("extra.com.ifeng.news2.video.title", item.getFullTitle());
        params.put("extra.com.ifeng.news2.video.column", item.getMemberItem().getColumnName());
		params.put("extra.com.ifeng.news2.video.id.type", item.getMemberType());
		params.put("extra.com.ifeng.news2.video.id.from", "channellist");
		DetailLauncher.startVideoDetail(view.getContext(), params, channel, "action.com.ifeng.news2.from_head_image");
    }
    
    /**
     * Ad items use the same id-to-path rule as openTopicItem. Other items copy their comment count
     * into their single link, which is opened with action 768 and no category.
     */
    public final void openChannelItem(final View view, final ArrayList<ChannelItemBean> channelItems, int position) {
    	
    	
        if ("ad".equals(channelItems.get(position).getType().trim())) {
            Intent intentAdForState = new Intent();
            intentAdForState.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 对id进行处理
            String path = Uri.parse(channelItems.get(position).getDocumentId()).getEncodedSchemeSpecificPart().substring(2);
            // scheme 为 browser 时，以默认浏览器打开
            if ("browser".equals(Uri.parse(channelItems.get(position).getDocumentId()).getScheme())) {
            	intentAdForState.setAction(Intent.ACTION_VIEW);
            	intentAdForState.setData(Uri.parse(path));
            } else {
	            intentAdForState.setClass(view.getContext(), AdDetailActivity.class);
	            intentAdForState.putExtra("URL", path);
	            intentAdForState.putExtra("title", channelItems.get(position).getTitle());
            }
            view.getContext().startActivity(intentAdForState);
            ((Activity) view.getContext()).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
			ArrayList<Extension> extensionItems = new ArrayList<Extension>();
			channelItems.get(position).getLink().setCommentsAll(channelItems.get(position).getCommentsall());
			extensionItems.add(channelItems.get(position).getLink());
            openExtensions(view.getContext(), extensionItems, channel, 768, null);
        }
    }

    /**
     * On DOWN, the parent is told not to intercept, so horizontal swipes reach the ViewFlow. A
     * MOVE that is more vertical than horizontal and beyond touchSlop releases the parent again.
     * With touchSlop 8, a drag of dx 3 and dy 12 returns to the parent, while dx 12 and dy 3 does
     * not. Interception itself is always left to the superclass.
     */
    @Override
    public  boolean onInterceptTouchEvent(MotionEvent ev) {
        int act = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖直滑动时交还给父控件处理
                float moveY = Math.abs(y - downY);
                float moveX = Math.abs(x - downX);
                if (moveX < moveY && moveY > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // consume every touch event
        return true;
    }

	/**
	 * After the title update, ad pages get extra work. A channel ad resumes its GIF only if
	 * playback is in the first half: with a 2000 ms duration, position 700 restarts and 1500 does
	 * not. The ad's id and page-view URL list are then queued with PreCatchManager2, and an empty
	 * list is sent as null.
	 */
	@Override
	public final void onPageSwitched(View view, int position) {
		onSwitchTo(position);
		if(items.get(position) instanceof ChannelItemBean){
			if("ad".equals(((ChannelItemBean)items.get(position)).getType())){
				GifImageView headgifimageview= (GifImageView)view.findViewById(R.id.head_image_adiv_gif);
				 Drawable gifFromSource=  headgifimageview.getDrawable();
	            if(gifFromSource!=null && gifFromSource instanceof GifDrawable){
	        		int pos =((GifDrawable)gifFromSource).getCurrentPosition();
	        		int duration =((GifDrawable)gifFromSource).getDuration();
	            	if(pos< duration/2){
	               ((GifDrawable)gifFromSource).start();
	            	}
	            }

				ShareParams	shareParams =new ShareParams();
				shareParams.setContent(((ChannelItemBean)items.get(position)).getAdId());
				ArrayList<String> pvufls=((ChannelItemBean)items.get(position)).getPvurls();
				if(pvufls != null && !pvufls.isEmpty()){
					shareParams.setImageUrls(pvufls);
				}else{
				    shareParams.setImageUrls(null);
				}
				PreCatchManager2.getInstance().addTask(shareParams);
			}

		}else if(items.get(position) instanceof TopicContent && "ad".equals(((TopicContent)items.get(position)).getType())){
			ShareParams	shareParams =new ShareParams();
			shareParams.setContent(((TopicContent)items.get(position)).getExtra());
			ArrayList<String> pvufls=((TopicContent)items.get(position)).getExtraList();
			if(pvufls != null && !pvufls.isEmpty()){
				shareParams.setImageUrls(pvufls);
			}else{
			    shareParams.setImageUrls(null);
			}
			PreCatchManager2.getInstance().addTask(shareParams);
		}

	}
	 /**
	  * These static accessors return the field references themselves; each list is null until
	  * setData has loaded that kind.
	  */
	 public static int getDataType(HeadImage mHeadImage) {
			return mHeadImage.dataType;
		}

		public static ArrayList getChannelItems(HeadImage mHeadImage) {
			return mHeadImage.channelItems;
		}

		public static ArrayList getVideoItems(HeadImage mHeadImage) {
			return mHeadImage.videoItems;
		}

		public static ArrayList getTopicItems(HeadImage mHeadImage) {
			return mHeadImage.topicItems;
		}
}
