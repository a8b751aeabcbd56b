/*
 * Feeds a comment list made of an optional header view, a hot-comments group, an optional ad row
 * and a netizen-comments group, with each group led by a title row. getCount, getItemViewType and
 * getCommentAt each compute the same position layout, so a change to one must be mirrored in the
 * other two. Callers set the comment lists and then call notifyDataSetChanged. That call requests
 * user info for commenters not yet cached, and onSuccess stores the replies and redraws the rows
 * with level text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.bean.UserInfoMSG;
import com.tortemex.news2.bean.UserInfoMsgs;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.FloorView;
import com.tortemex.news2.widget.IfengWebView;
import com.jaltavia.view.RecyclingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CommentListAdapter extends BaseAdapter implements PageListener2<UserInfoMsgs> {

	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can start activities and reach the host activity
	 * through it.
	 */
	Context context;
	private View headerView;
	private boolean headerVisible;
	private View adView;
	/**
	 * Read by AdClickListener when the ad row is tapped. When non-null it also inserts the ad row
	 * into the position layout.
	 */
	AdMaterial adMaterial;
	
	/**
	 * Both lists must stay non-null, since getCount, getItemViewType and notifyDataSetChanged call
	 * size() on them directly.
	 */
	private ArrayList<Comment> netizenComments = new ArrayList<Comment>();
	private ArrayList<Comment> hotComments = new ArrayList<Comment>();
	//上次请求用户信息时的评论总数，数量变化时才重新获取用户信息
	private int lastCount = 0;
	
	/**
	 * Cache of user info keyed by guid. It only grows, and a guid found here is not collected for
	 * a new request.
	 */
	private HashMap<String, UserInfoMSG> userInfoMap = new HashMap<String, UserInfoMSG>();
	/**
	 * Guids still waiting for info. The linked map drops duplicates and keeps first-seen order for
	 * the request URL; onSuccess removes the ones that were answered.
	 */
	private Map<String, String> pendingGuids = new LinkedHashMap<String, String>();
	
	public CommentListAdapter(Context context) {
	    this(context, null);
	}
    
	public CommentListAdapter(Context context, IfengWebView headerView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.headerView = headerView; 
	}
	
	/**
	 * 根据item position，获取当前位置的Comment
	 */
	private Comment getCommentAt(int position) {
	    // Returns null for the header, both title rows and the ad row. Example with a header, an
	    // ad, 3 hot and 5 netizen comments, after the header shift: 0 is the hot title; 1-3 are
	    // hot comments 0-2; 4 is the ad; 5 shifts to 4, the netizen title; 6-10 shift to 5-9,
	    // giving netizen indexes 0-4 through position minus hot count minus 2.
	    if (headerView != null) {
	        if (position == 0) {
	            return null;
	        }
	        position--;
	    }
	    if (position == 0) {
            return null;
        }
        
        if (position <= hotComments.size()) {
            return hotComments.get(position - 1);
        }
        
        // With an ad, each row after it moves up one so the netizen arithmetic matches the no-ad
        // layout. The ad's own position is kept, so the next check returns null for it.
        position = (hotComments.size() > 0 && adMaterial != null) ?
                (position == hotComments.size() + 1 ? position : position - 1) : position;
        if (position == hotComments.size() + 1 && hotComments.size() > 0) {
            return null;
        }
        
        // Without hot comments there is a single title row, so netizen rows start right after it.
        if (hotComments.size() == 0 && position <= netizenComments.size()) {
            return netizenComments.get(position - 1);
        }

        return netizenComments.get(position - hotComments.size() - 2);
	}
	
	/**
	 * 网络回调
	 */
	@Override
	public void onComplete(DataRequest<?, ?, UserInfoMsgs> request) {
	}

	@Override
	public void onFailure(DataRequest<?, ?, UserInfoMsgs> request) {
	}

	@Override
	public void onSuccess(DataRequest<?, ?, UserInfoMsgs> request) {
		UserInfoMsgs infoMsgs = request.getResult();
		// Replies are keyed by getU(), which is matched against comment guids. The redraw below
		// goes through the override, but it makes no new request because the comment total has not
		// changed.
		if(infoMsgs != null && !infoMsgs.isEmpty()){
			for (UserInfoMSG info : infoMsgs) {
				pendingGuids.remove(info.getU());
				userInfoMap.put(info.getU(), info);
			}
			notifyDataSetChanged();
		}
		
	}

    /**
     * 添加需要获取信息的guid
     */
    private void collectPendingGuids(ArrayList<Comment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        // Skips empty guids and those already cached; a guid seen twice is stored once.
        for (Comment comment : comments) {
            String guid = comment.getGuid();
            if (!TextUtils.isEmpty(guid) && userInfoMap.get(guid) == null) {
                pendingGuids.put(guid, guid);
            }
        }
    }
    
	/**
	 * 广告
	 */
	public void setAdMaterial(AdMaterial adMaterial) {
		this.adMaterial = adMaterial;
		// The ad view is inflated anew on each call and reused for the ad row.
		// super.notifyDataSetChanged is called so that no user-info request is made.
		this.adView = inflater.inflate(R.layout.view_comments_ad_item,null, false);
		IfengNewsApp.getImageLoader().loadImage(new DataRequest(adMaterial.getImageURL(), (ImageView) adView.findViewById(R.id.comments_ad_item_picture), Bitmap.class, this.context));
		adView.setOnClickListener(new AdClickListener(this));
		super.notifyDataSetChanged();
	}
	
	/**
	 * 设置网友评论
	 */
	public void setNetizenComments(ArrayList<Comment> netizenComments) {
		// Does not notify. Call notifyDataSetChanged afterwards so the list redraws and user info
		// is fetched for the new commenters.
		this.netizenComments = netizenComments;
	}
	
	/**
	 * 为true且有头部视图时，列表只显示头部视图
	 */
	public void setHeaderVisible(boolean headerVisible){
		// Uses super.notifyDataSetChanged so toggling the header does not trigger a user-info
		// request.
		this.headerVisible = headerVisible;
		super.notifyDataSetChanged();
	}
	
	public boolean isHeaderVisible(){
		return headerVisible;
	}
	
	public void setHotComments(ArrayList<Comment> hotComments) {
		// Same rule as setNetizenComments: nothing refreshes until notifyDataSetChanged is called.
		this.hotComments = hotComments;
	}
	
	/**
	 * 评论条目数量
	 */
	@Override
	public int getCount() {
		int count = this.headerView == null ? 0 : 1;
		if (this.headerView != null && this.headerVisible) {
			return count;
		}
		// The ad row sits after the hot comments, so it is counted only when there are some.
		count = this.adMaterial == null || hotComments.size() == 0 ? count : count + 1;
		
		// Title rows number one when both lists are empty, one when only netizen comments exist,
		// and two otherwise. Example: a header, an ad, 3 hot and 5 netizen comments give
		// 1+1+3+5+2=12. With 3 hot and no netizen comments the count is 3+2, keeping an empty
		// netizen group with its title.
		if (netizenComments.size() == 0 && hotComments.size() == 0) {
			count += 1;
		} else if (netizenComments.size() > 0 && hotComments.size() == 0) {
			count += netizenComments.size() + 1;
		} else {
			count += hotComments.size() + netizenComments.size() + 2;
		}
		
		return count;
	}

	/**
	 * 条目数据项
	 */
	@Override
	public Object getItem(int position) {
		return getCommentAt(position);
	}

	/**
	 * 条目id
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 条目类型：分组标题、评论、头部视图、广告
	 */
	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 to 3.
		return 4;
	}

	/**
	 * 判断每个条目的类型：0分组标题，1评论，2头部视图，3广告
	 */
	@Override
	public int getItemViewType(int position) {
		// Same example as getCommentAt (header, ad, 3 hot, 5 netizen): 0 is the header (2), 1 the
		// hot title (0), 2-4 comments (1), 5 the ad (3), 6 the netizen title (0), and 7-11
		// comments (1).
		if (headerView != null) {
			if (position == 0) {
				return 2;
			}
			position--;
		}
		// With no hot comments the ad is not part of the layout, and every row after the single
		// title is a comment.
		if (this.hotComments.size() == 0 && netizenComments.size() > 0 && position > 0) {
			return 1;
		} else if (position == 0) {
			return 0;
		} else if (this.adMaterial != null) {
			if (position == hotComments.size() + 1) {
				return 3;
			}
			position--;
		}

		if (position == hotComments.size() + 1) {
			return 0;
		}
		return 1;
	}
	
	/**
	 * 获取条目视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The header and ad views are single instances returned as they are, without holders.
		if (headerView != null && position == 0) {
			convertView = headerView;
		} else if(getItemViewType(position) == 3){
			// A page-view statistic is sent each time getView is called for the ad row, including
			// when it scrolls back into view.
			if(adMaterial != null)
			StatisticUtil.sendAdPvStatistic(adMaterial.getAdId(), adMaterial.getAdAction() == null ? null : adMaterial.getAdAction().getPvurl());
			convertView = adView;
		} else { 
		    
		    // The list recycles views per view type, so a non-null convertView already has the
		    // layout for this type.
		    if(convertView == null) {
		        switch (getItemViewType(position)) {
		        case 0:
		            convertView = inflater.inflate(R.layout.common_comments_list_group_item,null);
		            break;
		        case 1:
		            convertView = inflater.inflate(R.layout.common_comments_list_child_item,null);
		            break;
		        }
		    }
		    
            convertView.setBackgroundColor(Color.WHITE);
            
            if (getItemViewType(position) == 0) {
                GroupHeaderViewHolder holder = (GroupHeaderViewHolder) convertView.getTag();
                if (holder == null) {
                    holder = new GroupHeaderViewHolder();
                    holder.titleView = (TextView) convertView.findViewById(R.id.text);
                    holder.moreView = (ViewGroup) convertView.findViewById(R.id.more_comments);
                    holder.dividerView = convertView.findViewById(R.id.list_divider);
                    convertView.setTag(holder);
                }
                
    			// Yields 0 for the first title whether or not a header sits at position 0, which
    			// selects the hot-comments title. Any other title gets the netizen-comments text.
    			int index = position > 0 ? position - 1 : position;
    			// The more-comments link shows only when the group under this title is empty.
    			if (netizenComments.size() == 0 && hotComments.size() == 0) {
    				holder.titleView.setText(" 网友评论");
    				holder.moreView.setVisibility(View.VISIBLE);
    			} else if (netizenComments.size() > 0 && hotComments.size() == 0) {
    				holder.titleView.setText(" 网友评论");
    				holder.moreView.setVisibility(View.GONE);
    			} else if (index == 0) {
    				holder.titleView.setText(" 热门评论");
    				if (hotComments.size() <= 0) {
    					holder.moreView.setVisibility(View.VISIBLE);
    				} else {
    					holder.moreView.setVisibility(View.GONE);
    				}
    			} else {
    				holder.titleView.setText(" 网友评论");
    				if (netizenComments.size() == 0) {
    					holder.moreView.setVisibility(View.VISIBLE);
    				} else {
    					holder.moreView.setVisibility(View.GONE);
    				}
    			}
    			if(position != 0){
    				holder.dividerView.setVisibility(View.GONE);
    			}
    			// A new listener is attached on each bind, replacing the one from the row's
    			// previous use.
    			holder.moreView.setOnClickListener(new MoreCommentsClickListener(this));
            } else {
                CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
                if (holder == null) {
                    // The typeface is loaded from assets when a holder is created, so once per
                    // inflated row rather than once per bind.
                    Typeface typeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "GOTHIC_0.TTF");

                    holder = new CommentViewHolder();
                    holder.locationView = (TextView) convertView.findViewById(R.id.city);
                    holder.locationView.setTypeface(typeface);
                    holder.levelView = (TextView) convertView.findViewById(R.id.vip_tv);
                    holder.nameView = (TextView) convertView.findViewById(R.id.name);
                    holder.nameView.setTypeface(typeface);
                    holder.levelBadgeView = (TextView) convertView.findViewById(R.id.vip_icon);
                    holder.bodyView = (TextView) convertView.findViewById(R.id.comment_text);
                    holder.floorView = (FloorView) convertView.findViewById(R.id.comment_item_floor);
                    holder.floorView.setBackgroundColor(0xfff2f2f2);
                    holder.uptimesView = (TextView) convertView.findViewById(R.id.comment_item_uptimes);
                    holder.upIcon = (ImageView) convertView.findViewById(R.id.comment_item_praise_icon);
                    holder.upContainer = convertView.findViewById(R.id.comment_item_praise);
                    holder.uptimesView.setTypeface(typeface);
                    holder.avatarView = (RecyclingImageView) convertView.findViewById(R.id.comment_item_avatar);
                    holder.dividerView = convertView.findViewById(2131297230);
                    convertView.setTag(holder);
                }

                Comment comment = getCommentAt(position);
                // Rows whose position maps to no comment are returned without binding.
                if (comment == null) {
                    return convertView;
                }
                
                String name = CommentNameUtils.getCommentDisplayName(context, comment);
                String ip = "";
                
                // Comments the user sent show a verification notice in place of a location, and
                // take the account avatar when they carry none.
                if (comment.isSendComment()) {
                    //头像为空时使用本地账户的头像
                    if (TextUtils.isEmpty(comment.getUserFace())) {
                        UserAccountPrefs.getInstance();
                        comment.setUserFace(UserAccountPrefs.getString("thumbnails"));
                    }
                    ip = context.getString(R.string.send_verification_message);
                } else if (TextUtils.isEmpty(comment.getIp_from())) {
                    ip = "";
                } else {
                    // Other comments show the ip_from value followed by a fixed suffix, or nothing
                    // when ip_from is empty.
                    ip = comment.getIp_from() + "新闻网友";
                }
                
                String tips = "";
                // Level text is "LV" followed by getL() and getT() from the cached user info. It
                // stays empty until onSuccess has cached this guid.
                if (comment.getGuid() != null && userInfoMap.get(comment.getGuid()) != null) {
                    UserInfoMSG info = userInfoMap.get(comment.getGuid());
                    tips = "LV" + info.getL() + info.getT();
                }

                if (TextUtils.isEmpty(tips)) {
                    holder.levelView.setText("");
                } else {
                    SpannableString ss = new SpannableString(tips);
                    int color = context.getResources().getColor(R.color.fo_1);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    ss.setSpan(colorSpan, 0, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.levelView.setText(ss);
                }

                holder.nameView.setText(name);
                holder.locationView.setText(TextUtils.isEmpty(ip) ? context.getString(R.string.default_ip_address) : ip);

                final String userName;
                // Without a display name, the location text becomes the name and the separate
                // location view is hidden, so the text is not shown twice.
                if (TextUtils.isEmpty(name)) {
                    userName = TextUtils.isEmpty(ip) ? context.getString(R.string.default_ip_address) : ip;
                    holder.nameView.setText(userName);
                    holder.locationView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.VISIBLE);
                } else {
                    userName = name;
                    holder.nameView.setText(userName);
                    holder.locationView.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.VISIBLE);
                }
                
                if (TextUtils.isEmpty(tips)) {
                    holder.levelBadgeView.setVisibility(View.INVISIBLE);
                } else {
                    holder.levelBadgeView.setVisibility(View.VISIBLE);
                }
                
                // Names are shortened when their display length exceeds 16, or when name plus
                // level text exceeds 26. For example, a name of 14 with level text of 14 gives 28
                // and is shortened.
                final int nl = CommentNameUtils.getDisplayLength(userName);
                final int ll = CommentNameUtils.getDisplayLength(tips);
                
                if (CommentNameUtils.getDisplayLength(userName) > 16 || nl + ll > 26) {
                    holder.nameView.setText(CommentNameUtils.getLimitedNickname(userName));
                }
                
                // Upvoting is hidden and made unclickable for the user's own sent comments.
                if (comment.isSendComment()) {
                    holder.upContainer.setVisibility(View.INVISIBLE);
                    holder.upContainer.setClickable(false);
                } else {
                    holder.upContainer.setVisibility(View.VISIBLE);
                    holder.upContainer.setClickable(true);
                    holder.uptimesView.setText(comment.getUptimes());

                    if (comment.isUped()) {
                        holder.upIcon.setImageResource(R.drawable.ic_comment_item_praise_press);
                    } else {
                        holder.upIcon.setImageResource(R.drawable.ic_comment_item_praise);
                    }
                    
                    holder.upContainer.setOnClickListener(new CommentUpClickListener(this, comment, convertView));
                }
                
                String contents = comment.getComment_contents() == null ? "" : comment.getComment_contents();
                // Turns &quot; back into a quote and drops <br> before showing the text.
                contents = contents.replace("&quot;", "\"").replace("<br>", "");
                holder.bodyView.setText(contents);

                String userLink = comment.getUserFace();
                boolean hasFace = !TextUtils.isEmpty(userLink);
                // Links equal to any of these default avatars count as no avatar, so the bundled
                // placeholder is set without a network load.
                boolean isDefaultFace = ("http://avatar-a.example/upload/default_headPortrait_1.jpg".equals(userLink)) ||
                        ("http://avatar-b.example/vusercenter/images/default_user_pic.gif".equals(userLink)) ||
                        ("http://avatar-b.example/vusercenter/images/default_headPortrait_1.jpg".equals(userLink));
                
                if (hasFace && !isDefaultFace) {
                    IfengNewsApp.getImageLoader().load(new DataRequest(userLink, holder.avatarView, Bitmap.class, context), new DefaultDrawableProcessor(context.getResources().getDrawable(R.drawable.news_comment_default_head)));
                } else {
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.news_comment_default_head));
                }
                
                holder.floorView.bindComment(comment);
                
                if (holder.dividerView != null) {
                    // Hides the divider under the last hot comment. That row sits at the hot
                    // count, or one further when the header takes position 0. Example: with 3 hot
                    // comments and no header it is position 3.
                    if(this.headerView == null){
                        if(position == hotComments.size() && hotComments.size() != 0)
                            holder.dividerView.setVisibility(View.INVISIBLE);
                        else
                            holder.dividerView.setVisibility(View.VISIBLE);
                    }else{
                        if(position == hotComments.size() + 1 && hotComments.size() != 0)
                            holder.dividerView.setVisibility(View.INVISIBLE);
                        else
                            holder.dividerView.setVisibility(View.VISIBLE);
                    }
                }

                String guid = comment.getGuid();
                String docUrl = comment.getDocId();
                // Names without a guid get the normal text color. Names with a guid get the second
                // color, and the listeners below open that user's page.
                if (TextUtils.isEmpty(guid)) {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_item_normal_color));
                } else {
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_2));
                }
                holder.avatarView.setOnClickListener(new CommentContentClickListener(this, guid, userName, userLink, docUrl));
                holder.nameView.setOnClickListener(new CommentNameClickListener(this, guid, userName, userLink, docUrl));
            }
		}
		return convertView;
	}

    @Override
    public boolean isEmpty() {
        // Counts only comments, so a list showing just the header or the ad still reports empty;
        // null lists count as empty here.
        return (hotComments == null || hotComments.isEmpty()) && (netizenComments == null || netizenComments.isEmpty());
    }

    @Override
    public boolean isEnabled(int position) {
        // Only comment rows that are not the user's own sent comments can be selected; the header,
        // titles and ad map to null.
        return (getCommentAt(position) != null) && (!getCommentAt(position).isSendComment());
    }
    
    /**
     * 评论数量变化时请求尚未获取的用户信息
     */
    @Override
    public void notifyDataSetChanged() {
        // The user-info request is made only when the total comment count differs from the last
        // call. For example, 3 hot and 5 netizen comments store 8, and later calls with 8 comments
        // go straight to the redraw.
        if (lastCount != (hotComments.size() + netizenComments.size())) {
            lastCount = hotComments.size() + netizenComments.size();
            collectPendingGuids(hotComments);
            collectPendingGuids(netizenComments);
            if (pendingGuids != null && pendingGuids.size() != 0) {
                // Pending guids are joined with "-" and inserted into the user-info URL template.
                String guidStr = StringUtil.buildURLBySeparator(pendingGuids.keySet().iterator(), "-");
                String url = String.format(ApiUrls.USER_INFO_URL, guidStr);
                Map<String, String> headers = new HashMap<String, String>();
                // Asks the server to close the connection after the reply.
                headers.put("Connection", "Close");
                IfengNewsApp.getRequestQueue().addRequest(new DataRequest(url, this, UserInfoMsgs.class, new BeanParser(UserInfoMsgs.class), false, 257, false).setRequestHeaders(headers));    
            }
        }
        super.notifyDataSetChanged();
    }
}
