/*
 * Binds the rows of a sport live feed, turning each SportLiveNewForLiveItem into one of five row
 * layouts chosen by its type string. getItemViewType maps the type to 0–4, getLayoutId picks the
 * layout for that number, and bindView fills the views. Cases 1 to 4 cache their view holder in
 * the view's tag so recycled rows skip the lookups. Picture rows share cachedWidth, which comes
 * from preferences or from WidthMeasureListener. Detail and vip rows read the match header from
 * the hosting SportLiveNewActivity, so the adapter's context must be that activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;
import com.tortemex.news2.sport_live_new.entity.RelativeNew;
import com.tortemex.news2.sport_live_new.entity.SportLiveEvent;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewForLiveItem;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewReport;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;
import com.jaltavia.view.RecyclingImageView;

public final class SportLiveAdapter extends SimpleListAdapter<SportLiveNewForLiveItem> {

    /**
     * Set to true whenever a detail or vip row is bound while the activity's titleBean is present;
     * nothing here sets it back to false.
     */
    public boolean titleLoaded;
    /**
     * Width in pixels of a detail row's picture area; 0 means not yet known, and picture heights
     * are derived from it.
     */
    int cachedWidth;

    public SportLiveAdapter(Context context) {
        super(context);
    }

    /**
     * Rebuilds the report row's list of related news from scratch: the container is emptied, then
     * one inflated row is added per entry in order, so a recycled view never keeps rows of an
     * earlier item.
     */
    private void bindRelateNews(SportLiveNewForLiveItem item, HeaderViewHolder2 holder) {
        final SportLiveNewReport sportLiveNewReport = item.getSportLiveNewReport();
        holder.iconView.setBackgroundResource(sportLiveNewReport.getIcon());
        holder.containerLayout.removeAllViews();
        for (int i = 0; i < sportLiveNewReport.getRelateNews().size(); i++) {
            final RelativeNew relatedNew = sportLiveNewReport.getRelateNews().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_2, null);
            TextView titleView = (TextView) view.findViewById(R.id.relate_news_title);
            ImageView iconView = (ImageView) view.findViewById(R.id.icon);
            ImageView dividerView = (ImageView) view.findViewById(R.id.divider_line);
            // Any type starting with doc hides the side icon and opens through
            // RelatedNewClickListener; other types keep the icon and open through
            // RelatedExtensionClickListener.
            if (relatedNew.getType().startsWith("doc")) {
                iconView.setVisibility(View.GONE);
                String title = relatedNew.getTitle();
                if (relatedNew.getType().equals("doc")) {
                    titleView.setText(title);
                } else {
                    int iconId = 0;
                    // Only doc__slide and doc__video set a marker icon.
                    if (relatedNew.getType().equals("doc__slide")) {
                        iconId = R.drawable.pic_tuji;
                    } else if (relatedNew.getType().equals("doc__video")) {
                        iconId = R.drawable.pic_shipin;
                    }
                    // The img src carries the id only as text; EmojiImageGetter ignores it and
                    // draws the iconId passed to its constructor, padded by 4 dip.
                    titleView.setText(Html.fromHtml(title + "<img src=\"" + iconId + "\"/>", 
                            new EmojiImageGetter(this, iconId), null));
                }
                view.setOnClickListener(new RelatedNewClickListener(this, relatedNew));
            } else {
                if ("slide".equals(relatedNew.getType())) {
                    iconView.setBackgroundResource(R.drawable.pic_relate_slide);
                } else if ("video".equals(relatedNew.getType())) {
                    iconView.setBackgroundResource(R.drawable.pic_relate_video);
                }
                // A minimum and maximum of two lines keep every non-doc row the same height,
                // whatever the title length.
                titleView.setMaxLines(2);
                titleView.setMinLines(2);
                titleView.setText(relatedNew.getTitle());
                view.setOnClickListener(new RelatedExtensionClickListener(this, relatedNew));
            }
            // Only the last entry hides its divider, so with a single entry that row has no
            // divider.
            if (i == sportLiveNewReport.getRelateNews().size() - 1) {
                dividerView.setVisibility(View.GONE);
            }
            holder.containerLayout.addView(view);
        }
    }

    /**
     * Returns the layout for each view type from getItemViewType; since that method only returns 0
     * to 4, the default branch and its 0 id are never reached.
     */
    @Override
    protected int getLayoutId(int position) {
        int layoutId = 0;
        switch (getItemViewType(position)) {
        case 0:
            layoutId = R.layout.sport_simple_list_item_chat;
            break;
        case 1:
            layoutId = R.layout.simple_list_item_report;
            break;
        case 2:
            layoutId = R.layout.simple_list_item_2_header;
            break;
        case 3:
            layoutId = R.layout.simple_list_item_detail;
            break;
        case 4:
            layoutId = R.layout.sport_simple_list_item_vip;
            break;

        default:
            break;
        }
        return layoutId;
    }

    /**
     * Fills a row according to its view type. Cases 1 to 4 read the holder from the view's tag and
     * build it only on the first bind of that view, while case 0 gets its holder from
     * ViewHolderFactory.
     */
    @Override
    protected void bindView(int position, View view) {
        final SportLiveNewForLiveItem item = getItem(position);
        switch (getItemViewType(position)) {
        case 0:   // 聊天
            ChatItemHolder chatItemHolder = ViewHolderFactory.getHolder(view);
            // Without chat info this case changes nothing on the view.
            if (item.getChatinfo() != null) {
                chatItemHolder.nameView.setGravity(Gravity.LEFT);
                chatItemHolder.avatarPlaceholder.setBackgroundResource(R.drawable.pic_head);
                if (!TextUtils.isEmpty(item.getChatinfo().getUserimg())) {
                    // The avatar comes through the shared file cache; ImageLoadStatusListener
                    // receives the placeholder view, which starts as the default head image set
                    // above.
                    IfengNewsApp.getFileCache().load(
                            new DataRequest<>(
                                    item.getChatinfo().getUserimg(), chatItemHolder.avatarView, Bitmap.class, 
                                    new PlaceholderCallback()),
                            new ImageLoadStatusListener(chatItemHolder.avatarPlaceholder));
                } else {
                    // With no avatar URL, the image view is hidden but keeps its space, and the
                    // placeholder shows instead.
                    chatItemHolder.avatarView.setVisibility(View.INVISIBLE);
                    chatItemHolder.avatarPlaceholder.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(item.getUpdateTime())) {
                    chatItemHolder.timeView.setText(item.getUpdateTime());
                }
                chatItemHolder.badgeView.setText("上墙");
                chatItemHolder.badgeView.setTextColor(0xFFF54343);
                
                // The name line is the user name, then the reply marker and the addressee when one
                // is given: uname A and toname B give "A 回复 B", and an empty uname with toname B
                // gives " 回复 B".
                String name = "";
                if (!TextUtils.isEmpty(item.getChatinfo().getUname())) {
                    name = item.getChatinfo().getUname();
                }
                if (!TextUtils.isEmpty(item.getChatinfo().getToname())) {
                    name += " 回复 " + item.getChatinfo().getToname();
                }
                chatItemHolder.nameView.setText(name);
                chatItemHolder.contentView.setText(item.getChatinfo().getContent());
            }
            break;
        case 1:    // 事件
            // The holder is cached in the tag so later binds of this recycled view skip the
            // findViewById calls.
            ReportViewHolder eventItemHolder = (ReportViewHolder) view.getTag();
            if (eventItemHolder == null) {
                eventItemHolder = new ReportViewHolder();
                eventItemHolder.titleView = (TextView) view.findViewById(R.id.sport_report_item_title);
                eventItemHolder.subtitleView = (TextView) view.findViewById(R.id.sport_report_item_subtitle);
                eventItemHolder.sourceView = (TextView) view.findViewById(R.id.sport_report_item_source);
                eventItemHolder.countView = (TextView) view.findViewById(R.id.sport_report_item_comm_count);
                eventItemHolder.timeView = (TextView) view.findViewById(R.id.sport_report_item_time);
                eventItemHolder.iconView = (ImageView) view.findViewById(R.id.sport_report_item_icon);
                eventItemHolder.headerView = view.findViewById(R.id.source_item_icon);
                eventItemHolder.footerView = view.findViewById(R.id.to_comm_layout);
                
                view.setTag(eventItemHolder);
            }
            
            SportLiveEvent event = item.getEvent();
            if (event != null) {
                
                // An empty player1 leaves the previous title text in place.
                if (!TextUtils.isEmpty(event.getPlayer1())) {
                    eventItemHolder.titleView.setText(event.getPlayer1());
                }
                // The second player line is shown only when player2 is non-empty, and is removed
                // from layout otherwise.
                if (!TextUtils.isEmpty(event.getPlayer2())) {
                    eventItemHolder.subtitleView.setVisibility(View.VISIBLE);
                    eventItemHolder.subtitleView.setText(event.getPlayer2());
                } else {
                    eventItemHolder.subtitleView.setVisibility(View.GONE);
                }
                eventItemHolder.iconView.setBackgroundResource(event.getInfoByType());
                // Adds a minute mark: time 45 is shown as 45'.
                eventItemHolder.timeView.setText(event.getTime() + "\'");
                // Without a team, the source and its header icon are hidden but keep their space,
                // and the footer's margins are zeroed. With a team, both are shown, the header
                // gets a 5 dip right margin and the footer a 5 dip left margin.
                if (TextUtils.isEmpty(event.getTeam())) {
                    eventItemHolder.sourceView.setVisibility(View.INVISIBLE);
                    eventItemHolder.headerView.setVisibility(View.INVISIBLE);
                    // The cast assumes the footer sits in a LinearLayout.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) eventItemHolder.footerView.getLayoutParams();
                    lp.setMargins(0, 0, 0, 0);
                    eventItemHolder.footerView.setLayoutParams(lp);
                } else {
                    eventItemHolder.sourceView.setVisibility(View.VISIBLE);
                    eventItemHolder.sourceView.setText(event.getTeam());
                    eventItemHolder.headerView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) eventItemHolder.headerView.getLayoutParams();
                    lp.setMargins(0, 0, DensityUtil.dipToPx(context, 5), 0);
                    eventItemHolder.headerView.setLayoutParams(lp);
                    lp = (LinearLayout.LayoutParams) eventItemHolder.footerView.getLayoutParams();
                    lp.setMargins(DensityUtil.dipToPx(context, 5), 0, 0, 0);
                    eventItemHolder.footerView.setLayoutParams(lp);
                }
                // The score shows only when both sides are non-empty, e.g. 2 and 1 give 2:1;
                // otherwise the old text stays.
                if (!TextUtils.isEmpty(item.getLeftscore()) && !TextUtils.isEmpty(item.getRightscore())) {
                    eventItemHolder.countView.setText(item.getLeftscore() + ":" + item.getRightscore());
                }
            }
            

            break;
        case 2:    // 报告
            HeaderViewHolder2 headerViewHolder = (HeaderViewHolder2) view.getTag();
            if (headerViewHolder == null) {
                headerViewHolder = new HeaderViewHolder2();
                headerViewHolder.iconView = (ImageView) view.findViewById(R.id.simple_list_item_2_header_icon);
                headerViewHolder.containerLayout = (LinearLayout) view.findViewById(R.id.simple_list_item_2_header_linearlayout_container);
                view.setTag(headerViewHolder);
            }
            // Report rows rebuild their related-news list on every bind through bindRelateNews.
            bindRelateNews(item, headerViewHolder);

            break;
        case 3:    // 直播条目
            // The same holder object is also handed to the image callbacks and click listeners
            // below, which act on it later.
            DetailViewHolder detailViewHolder = (DetailViewHolder) view.getTag();
            if (detailViewHolder == null) {
                detailViewHolder = new DetailViewHolder();
                detailViewHolder.headerView = view.findViewById(R.id.sport_live_item_header);
                detailViewHolder.bottomView = view.findViewById(R.id.detail_item_image_layout);
                detailViewHolder.contentView = (TextView) view.findViewById(R.id.detail_item_image_textview);
                detailViewHolder.webView = (WebView) view.findViewById(R.id.webview);
                detailViewHolder.videoIcon = (ImageView) view.findViewById(R.id.video_icon);
                detailViewHolder.avatarView = (RecyclingImageView) view.findViewById(R.id.left_icon);
                detailViewHolder.iconView = (ImageView) view.findViewById(R.id.right_icon);
                detailViewHolder.titleView = (TextView) view.findViewById(R.id.title);
                detailViewHolder.subtitleView = (TextView) view.findViewById(R.id.sport_content);
                detailViewHolder.footerView = view.findViewById(R.id.divide_layout);
                detailViewHolder.sourceView = (TextView) view.findViewById(R.id.source);
                detailViewHolder.timeView = (TextView) view.findViewById(R.id.comment);
                
                view.setTag(detailViewHolder);
            }
            
            // Sets the default liver icon; ImageLoadStatusListener is given this view for the
            // avatar load below.
            detailViewHolder.iconView.setBackgroundResource(R.drawable.pic_qiuyuan);
            if (!TextUtils.isEmpty(item.getLivername())) {
                detailViewHolder.titleView.setText(item.getLivername());
            }
            if (!TextUtils.isEmpty(item.getLiverimg())) {
                IfengNewsApp.getFileCache().load(
                        new DataRequest<>(
                                item.getLiverimg(), detailViewHolder.avatarView, Bitmap.class, new PlaceholderCallback()), 
                        new ImageLoadStatusListener(detailViewHolder.iconView));
            } else {
                // Without a liver image URL, the avatar is hidden and the default icon is shown.
                detailViewHolder.avatarView.setVisibility(View.INVISIBLE);
                detailViewHolder.iconView.setVisibility(View.VISIBLE);
            }
            
            // 显示图片缩略图
            if (!TextUtils.isEmpty(item.getPicurl())) {
                detailViewHolder.bottomView.setVisibility(View.VISIBLE);
                detailViewHolder.bottomView.setBackgroundColor(0xFFD5D5D5);
                // The width is resolved once per adapter. It comes first from the sport_live_width
                // preference; if that is 0 too, a one-shot layout listener measures this row's
                // picture area and stores the result.
                if (cachedWidth == 0) {
                    cachedWidth = PreferenceUtil.getInt(context, "sport_live_width");
                    if (cachedWidth == 0) {
                        detailViewHolder.bottomView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new WidthMeasureListener(this, detailViewHolder));
                    } 
                }
                // scale is used as the height-to-width ratio; -1 means none.
                final float scale = item.getScale();
                int defaultHeight;
                if (scale != -1) {
                    // Height = width × scale: width 1080 and scale 0.5625 give round(607.5) = 608.
                    // With scale -1, the fallback gives 1080 × 0.75 = 810. While cachedWidth is
                    // still 0, the height comes out 0.
                    defaultHeight = Math.round(cachedWidth * scale);
                    // With a known ratio the image is stretched to fill the sized box; with an
                    // unknown ratio it is fitted and centered.
                    detailViewHolder.videoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    defaultHeight = Math.round(cachedWidth * 0.75f); 
                    detailViewHolder.videoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                ViewGroup.LayoutParams lp = detailViewHolder.bottomView.getLayoutParams();
                lp.height = defaultHeight;
                detailViewHolder.bottomView.setLayoutParams(lp);
                
                // This is a reset for recycling: the text view is made visible, the image view is
                // hidden until loaded, and the WebView is removed; the loaders below switch these
                // back.
                detailViewHolder.contentView.setVisibility(View.VISIBLE);
                detailViewHolder.videoIcon.setVisibility(View.INVISIBLE);
                detailViewHolder.webView.setVisibility(View.GONE);

                // GIFs are fetched as a local file path and shown through HtmlImageCallback in the
                // WebView; the row itself then opens the popup menu on tap.
                if (item.getPicurl().endsWith(".gif")) {
                    detailViewHolder.contentView.setText("正在载入...");
                    IfengNewsApp.getFileCache().load(
                            new DataRequest(item.getPicurl(), 
                                    new HtmlImageCallback(this, detailViewHolder), String.class, 258));
                    view.setOnClickListener(new LiveItemClickListener2(this, detailViewHolder, view, item));
                } else {
                    // Static images load straight into videoIcon as a Bitmap; the status listener
                    // gets the text view, the picture area and whether the ratio was unknown.
                    view.setClickable(false);
                    IfengNewsApp.getFileCache().load(
                            new DataRequest<>(item.getPicurl(), detailViewHolder.videoIcon, Bitmap.class, context), 
                            new ImageLoadStatusListener(detailViewHolder.contentView, detailViewHolder.bottomView, scale == -1));
                }
                // Tapping the picture area opens the full-screen viewer for both GIF and static
                // pictures.
                detailViewHolder.bottomView.setOnClickListener(new ImageClickListener(this, item));
                
            } else {
                // With no picture, the picture area and its text are removed and the row is not
                // clickable.
                detailViewHolder.bottomView.setVisibility(View.GONE);
                detailViewHolder.contentView.setVisibility(View.GONE);
                view.setClickable(false);
            }
            
            // 设置文字颜色
            if (!TextUtils.isEmpty(item.getContent())) {
                detailViewHolder.subtitleView.setVisibility(View.VISIBLE);
                detailViewHolder.subtitleView.setText(item.getContent());
                
                // Linked content is drawn non-bold in the link's color and opens the link on tap;
                // unlinked content is styled by the item's style.
                if (item.getLink() != null) {
                    detailViewHolder.subtitleView.getPaint().setFakeBoldText(false);
                    String colorStr = "";
                    try{
                        if (!TextUtils.isEmpty(item.getLink().getColor())) {
                            // The link color is a hex string prefixed with an opaque alpha: 1a2b3c
                            // becomes 0xff1a2b3c, which is decoded as a long because it exceeds
                            // int range, then cut to the int 0xFF1A2B3C. An unparsable color
                            // throws and falls back to 0xFF004276, as an empty one does.
                            colorStr = "0xff" + item.getLink().getColor();
                            detailViewHolder.subtitleView.setTextColor(Long.decode(colorStr).intValue());
                        } else {
                            detailViewHolder.subtitleView.setTextColor(0xFF004276);
                        }
                    } catch (Exception e) {
                        detailViewHolder.subtitleView.setTextColor(0xFF004276);
                    }
                    detailViewHolder.subtitleView.setOnClickListener(new LinkClickListener(this, item));
                } else {
                    // Style red gives 0xFFF54343, big gives bold 0xFF3D3D3D, and anything else
                    // gives plain 0xFF3D3D3D. Bold is reset each time because the paint belongs to
                    // a recycled view.
                    detailViewHolder.subtitleView.setClickable(false);
                    if ("red".equals(item.getStyle())) {
                        detailViewHolder.subtitleView.getPaint().setFakeBoldText(false);
                        detailViewHolder.subtitleView.setTextColor(0xFFF54343);
                    } else if ("big".equals(item.getStyle())) {
                        detailViewHolder.subtitleView.getPaint().setFakeBoldText(true);
                        detailViewHolder.subtitleView.setTextColor(0xFF3D3D3D);
                    } else {
                        detailViewHolder.subtitleView.getPaint().setFakeBoldText(false);
                        detailViewHolder.subtitleView.setTextColor(0xFF3D3D3D);
                    }
                }
            } else {
                detailViewHolder.subtitleView.setVisibility(View.GONE);
            }
            
            // 聊天信息显示
            if (item.getChatinfo() != null) {
                detailViewHolder.timeView.setVisibility(View.VISIBLE);
                // The chat line joins the user name, the reply marker with the addressee, and
                // :content when each is present, e.g. A, B and hi give "A 回复 B:hi".
                String name = "";
                if (!TextUtils.isEmpty(item.getChatinfo().getUname())) {
                    name = item.getChatinfo().getUname();
                }
                if (!TextUtils.isEmpty(item.getChatinfo().getToname())) {
                    name += " 回复 " + item.getChatinfo().getToname();
                }
                if (!TextUtils.isEmpty(item.getChatinfo().getContent())) {
                    name += ":" + item.getChatinfo().getContent();
                }
                detailViewHolder.timeView.setText(name);
            } else {
                detailViewHolder.timeView.setVisibility(View.GONE);
            }
            
            // The context must be a SportLiveNewActivity; without its titleBean, the match-info
            // footer is hidden.
            SportLiveNewTitleBean titleBean = ((SportLiveNewActivity) context).titleBean;
            if (titleBean == null) {
                detailViewHolder.footerView.setVisibility(View.GONE);
            } else {
                titleLoaded = true;
                String matchInfo = "";
                // Match info is the minute when liveAddTime is "1", then the score with team names
                // when liveAddScore is "1". Time 67, names A and B, and score 2 and 1 give "67'
                // A2:1B", and without the time they give " A2:1B".
                if ("1".equals(titleBean.getLiveAddTime()) && !TextUtils.isEmpty(item.getTime())) {
                    matchInfo = item.getTime() + "\'";
                }
                if ("1".equals(titleBean.getLiveAddScore())) {
                    matchInfo += " " + titleBean.getLeftName() 
                            + item.getLeftscore() + ":" + item.getRightscore() + titleBean.getRightName();
                }
                // The footer appears only when at least one part was added.
                if (!TextUtils.isEmpty(matchInfo)) {
                    detailViewHolder.footerView.setVisibility(View.VISIBLE);
                    detailViewHolder.sourceView.setText(matchInfo);
                } else {
                    detailViewHolder.footerView.setVisibility(View.GONE);
                }
                // The sport logo goes left of the match info; an unlisted match type keeps
                // whatever drawable the view already had.
                if ("basketball".equals(titleBean.getMatchType())) {
                    detailViewHolder.sourceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_basket, 0, 0, 0);
                } else if ("football".equals(titleBean.getMatchType())) {
                    detailViewHolder.sourceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_soccer, 0, 0, 0);
                } else if ("tennis".equals(titleBean.getMatchType())) {
                    detailViewHolder.sourceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_tennis, 0, 0, 0);
                }
            }
            
            break;
            
        case 4:    // vip
            // Vip rows use a fixed title and the same match-info rules as detail rows, with vip
            // variants of the sport logos.
            ImageTextViewHolder coolViewHolder = (ImageTextViewHolder) view.getTag();
            if (coolViewHolder == null) {
                coolViewHolder = new ImageTextViewHolder();
                coolViewHolder.leftIcon = (ImageView) view.findViewById(R.id.left_icon);
                coolViewHolder.rightIcon = (ImageView) view.findViewById(R.id.right_icon);
                coolViewHolder.titleView = (TextView) view.findViewById(R.id.title);
                coolViewHolder.subtitleView = (TextView) view.findViewById(R.id.sport_content);
                coolViewHolder.countView = (TextView) view.findViewById(R.id.sport_report_item_time);
                coolViewHolder.divider = view.findViewById(R.id.divide_layout);
                coolViewHolder.timeView = (TextView) view.findViewById(R.id.source);
                view.setTag(coolViewHolder);
            }
            
            coolViewHolder.rightIcon.setBackgroundResource(R.drawable.pic_live_lou);
            coolViewHolder.titleView.setText("毒舌");
            // Empty content leaves the previous subtitle text.
            if (!TextUtils.isEmpty(item.getContent())) {
                coolViewHolder.subtitleView.setText(item.getContent());
            }
            
            SportLiveNewTitleBean titleBean2 = ((SportLiveNewActivity) context).titleBean;
            if (titleBean2 == null) {
                coolViewHolder.divider.setVisibility(View.GONE);
            } else {
                titleLoaded = true;
                String matchInfo = "";
                if ("1".equals(titleBean2.getLiveAddTime()) && !TextUtils.isEmpty(item.getTime())) {
                    matchInfo = item.getTime() + "\'";
                }
                if ("1".equals(titleBean2.getLiveAddScore())) {
                    matchInfo += " " + titleBean2.getLeftName() 
                            + item.getLeftscore() + ":" + item.getRightscore() + titleBean2.getRightName();
                }
                if (!TextUtils.isEmpty(matchInfo)) {
                    coolViewHolder.divider.setVisibility(View.VISIBLE);
                    coolViewHolder.timeView.setText(matchInfo);
                } else {
                    coolViewHolder.divider.setVisibility(View.GONE);
                }
                if ("basketball".equals(titleBean2.getMatchType())) {
                    coolViewHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_basket_vip, 0, 0, 0);
                } else if ("football".equals(titleBean2.getMatchType())) {
                    coolViewHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_soccer_vip, 0, 0, 0);
                } else if ("tennis".equals(titleBean2.getMatchType())) {
                    coolViewHolder.timeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pic_live_logo_tennis_vip, 0, 0, 0);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Maps the item's type string to a view type: recommend 0, event 1, report 2, vip 4, and
     * anything else, including null, 3. The initial 1 is always overwritten.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        final String type = getItem(position).getType();
         if ("recommend".equals(type)) {
            viewType = 0;
        } else if ("event".equals(type)) {
            viewType = 1;
        } else if ("report".equals(type)) {
            viewType = 2;
        } else if ("vip".equals(type)) {
            viewType = 4;
        } else {
            viewType = 3;
        }
        return viewType;
    }

    /**
     * Must cover every number getItemViewType returns, 0 to 4, for the list to recycle views by
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }
    
}
