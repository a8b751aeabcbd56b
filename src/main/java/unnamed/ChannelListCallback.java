/*
 * Handles the channel list fetched at startup. On success it uses the first article link to
 * refresh the global document URL pattern. On Wi-Fi, or when photo mode is visible, it also
 * preloads the list's thumbnails, slide images and sports logos. onComplete acts only on status
 * 513 and prunes the data; an empty result becomes a null result.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.channel.entity.ChannelListUnit;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChannelListCallback implements PageListener2<ChannelListUnits> {
	final SplashActivity activity;
	public ChannelListCallback(SplashActivity activity) {
		this.activity=activity;
		}

	@Override
	public void onSuccess(DataRequest<?, ?, ChannelListUnits> request) {
		//用第一个文章的url进行刷新
		try {
			// Only the first unit's items are scanned, and only up to the first item whose link
			// type is doc.
			List<ChannelItemBean> items =request.getData().get(0).getItem();
			for (ChannelItemBean item : items) {
				if ("doc".equals(item.getLink().getType())) {
					String url = item.getLink().getUrl();
					Pattern p = Pattern.compile("(http://.+\\?aid=).+");
					Matcher m = p.matcher(url);
					if(m.matches()){
						ApiUrls.docUrlPattern = m.group(1)+"%s";
					}
					break;
				}
			}
		} catch (Exception e) {
			// Failures here are only logged, so image preloading still runs.
			Log.w("ifeng", "Exception occur while refresh doc url pattern",e);
		}
		//如果网络是wifi，或者打开有图模式则获取图片
		if (NetworkState.isWifi()||PhotoModeUtil.getPhotoMode() == PhotoMode.VISIBLE_PATTERN) {
			//preload图片
			List<ChannelListUnit> data = request.getData();
			for (ChannelListUnit unit : data) {
				if(unit == null || unit.getItem() == null){
					continue;
				}
				for (ChannelItemBean single : unit.getItem()) {
					if (!TextUtils.isEmpty(single.getThumbnail())) {
						ImageLoader.getInstance().preload(single.getThumbnail(),activity);
					}
					// Slide images are preloaded only for slides-style items with a non-empty
					// image list.
					if(single.getStyle()!=null&&"slides".equals(single.getStyle().getType())&&single.getStyle().getImages() != null&&single.getStyle().getImages().size()>0){
						for (String image : single.getStyle().getImages()) {
							ImageLoader.getInstance().preload(image,activity);
						}
					}

					// Sports logos are preloaded only when both logos are present.
					if (single.getSportsLiveExt() != null
							&& !TextUtils.isEmpty(single.getSportsLiveExt().getLeftLogo())
							&& !TextUtils.isEmpty(single.getSportsLiveExt().getRightLogo())) {

						ImageLoader.getInstance().preload(single.getSportsLiveExt().getLeftLogo(),activity);
						ImageLoader.getInstance().preload(single.getSportsLiveExt().getRightLogo(),activity);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(DataRequest<?, ?, ChannelListUnits> request) {
		
	}

	@Override
	public void onComplete(DataRequest<?, ?, ChannelListUnits> request) {
		if(request.getStatus() == 513){
			int currentPage = 1;
			try {
				// The page comes from the page query parameter; if it is absent or not a number,
				// parsing throws and the page stays 1.
				currentPage = Integer.parseInt(Uri.parse(request.getUrl().toString()).getQueryParameter("page"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			ChannelListUnits channelListUnits = request.getData();
			if(channelListUnits == null || channelListUnits.size() <= 0){
				request.setResult(null);
				return;
			}
			//第一页去掉没有缩略图的焦点图
			if(1 == currentPage && channelListUnits.size() == 2){
				List<ChannelItemBean> items = channelListUnits.get(1).getItem();
				if(items != null) {
					Iterator<ChannelItemBean> iterator = items.iterator();
					while (iterator.hasNext()) {
						ChannelItemBean tmp = iterator.next();
						if(tmp ==null || TextUtils.isEmpty(tmp.getThumbnail())){
							iterator.remove();
						}
					}
				}
			}
			//去掉没有标题的新闻
			List<ChannelItemBean> items = channelListUnits.get(0).getItem();
			// Untitled items are removed from the first unit on every page.
			Iterator<ChannelItemBean> iterator = items.iterator();
			while(iterator.hasNext()){
				ChannelItemBean item = iterator.next();
				if(TextUtils.isEmpty(item.getTitle())){
					iterator.remove();
					continue;
				}
			}
			//如果新闻列表为空，则返回null
			if(channelListUnits.get(0).getItem().size()<=0 || 1 ==currentPage &&  channelListUnits.get(0).getItem().size()<=0){
				if(channelListUnits.get(0).getItem().size()<=0){
					request.setResult(null);
					return;
				}
			}
		}
	}

}
