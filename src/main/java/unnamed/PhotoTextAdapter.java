/*
 * Binds live photo-text entries to list rows of two kinds: entries whose isMe check passes use the
 * item_phototext_me layout and type 1, and all others use the other layout and type 0. bindView
 * caches view lookups in a PhotoTextViewHolder, then fills each section of the row from the bean:
 * label, avatar, title, audio, video, image, text, vote counts and an optional reply. It starts
 * the image, GIF and cover loads through the app's file cache. Tapping the action bar opens a
 * popup through showPopupMenu, whose four items forward to actionListener. Every media height
 * derives from the shared width field, which measureWidth fills lazily.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.view.AudioView;

public final class PhotoTextAdapter extends SimpleListAdapter<PhotoTextNewBean> {

	/**
	 * Width used for every row's media-height calculation; 0 means not yet known, and while it
	 * stays 0 the computed video and image heights are also 0.
	 */
	int width;

	/**
	 * Receives the popup actions; when null, the popup items only dismiss the popup.
	 */
	PhotoTextActionListener actionListener;

	public PhotoTextAdapter(Context context, PhotoTextActionListener actionListener) {
		super(context);
		this.actionListener = actionListener;
	}

	@Override
	protected final int getLayoutId(int position) {
		// Must agree with getItemViewType so a recycled view always has the layout for its bean's
		// side: type 0 gets the other layout, type 1 the me layout.
		return getItemViewType(position) == 0 ? R.layout.item_phototext_other : R.layout.item_phototext_me;
	}

	@Override
	protected final void bindView(int i, View view) {
		// Views are looked up once per inflated row and kept in its tag; later binds of a recycled
		// view reuse the same holder.
		PhotoTextViewHolder holder = (PhotoTextViewHolder) view.getTag();
		if (holder == null) {
			holder = new PhotoTextViewHolder();
			holder.rootView = view.findViewById(R.id.pt_content_root);
			holder.imageHead = (ImageView) view.findViewById(R.id.pt_head);
			holder.imageTopRight = (ImageView) view.findViewById(R.id.pt_top_right_image);
			holder.textDate = (TextView) view.findViewById(R.id.pt_date_text);
			holder.textSource = (TextView) view.findViewById(R.id.pt_source);
			holder.textSupport = (TextView) view.findViewById(R.id.pt_support_text);
			holder.textTitleLink = (TextView) view.findViewById(R.id.pt_title_link);
			holder.audioViewFirst = (AudioView) view.findViewById(R.id.pt_audio_view_one);
			holder.videoPlayView = view.findViewById(R.id.pt_video_play_one);
			holder.textVideoTime = (TextView) view.findViewById(R.id.pt_video_text);
			holder.imageVideoCover = (ImageView) view.findViewById(R.id.pt_video_cover);
			holder.imageContainer = view.findViewById(R.id.pt_image_container);
			holder.textDuration = (TextView) view.findViewById(R.id.pt_image_duration);
			holder.webContent = (WebView) view.findViewById(R.id.pt_web_content);
			holder.imageCover = (ImageView) view.findViewById(R.id.pt_image_cover);
			holder.textIndex = (TextView) view.findViewById(R.id.pt_text_index);
			holder.divider = view.findViewById(R.id.pt_reply_divider);
			holder.actionBar = view.findViewById(R.id.pt_action_bar);
			holder.textCount = (TextView) view.findViewById(R.id.pt_count);
			holder.textTread = (TextView) view.findViewById(R.id.pt_tread);
			holder.textShare = (TextView) view.findViewById(R.id.pt_share);
			holder.audioViewSecond = (AudioView) view.findViewById(R.id.pt_audio_view_two);
			holder.videoContainer = view.findViewById(R.id.pt_video_container);
			holder.imageVideoPlay = (ImageView) view.findViewById(R.id.pt_video_play_two);
			holder.imageContainerTwo = view.findViewById(R.id.pt_image_container_two);
			holder.imageMark = (ImageView) view.findViewById(R.id.pt_image_mark);
			holder.bottomText = (TextView) view.findViewById(R.id.pt_bottom);
			view.setTag(holder);
		}
		final PhotoTextNewBean bean = getItem(i);
		// GifLoadCallback drops a GIF that arrives after this view is bound to another bean.
		holder.webContent.setTag(bean);
		// first holds the label text shown on the date line and compared against fixed labels
		// below; second is a drawable resource id used as the top-right badge background.
		Pair type = bean.getType();
		holder.textDate.setText((CharSequence) type.first);
		if (((String) type.first).equals("上墙"))
			holder.textDate.setTextColor(-703677);
		else
			holder.textDate.setTextColor(-9276814);
		holder.imageTopRight.setBackgroundResource((Integer) type.second);
		if (!TextUtils.isEmpty(bean.getHost_avatar())) {
			// With an avatar URL, the listener hides imageHead and shows imageTopRight while
			// loading, then hides imageTopRight once the avatar arrives; without one the badge
			// stays visible in place of the head.
			IfengNewsApp.getFileCache().load(new DataRequest(bean.getHost_avatar(), holder.imageHead, Bitmap.class, new PlaceholderCallback()),
					new ImageLoadListener(holder.imageTopRight));
		} else {
			holder.imageHead.setVisibility(View.INVISIBLE);
			holder.imageTopRight.setVisibility(View.VISIBLE);
		}
		// The background is one of four drawables: the row side (view type) crossed with whether
		// the label equals the user label.
		if (getItemViewType(i) == 0) {
			if (((String) type.first).equals("用户"))
				holder.rootView.setBackgroundResource(R.drawable.pt_content_other_user_bg);
			else
				holder.rootView.setBackgroundResource(R.drawable.pt_content_other_bg);
		} else {
			if (((String) type.first).equals("用户"))
				holder.rootView.setBackgroundResource(R.drawable.pt_content_owner_user_bg);
			else
				holder.rootView.setBackgroundResource(R.drawable.pt_content_owner_bg);
		}
		String host_name = bean.getHost_name();
		String create_date = bean.getCreate_date();
		holder.textSource.setText(host_name);
		holder.textSupport.setText(create_date);
		if (!TextUtils.isEmpty(bean.getTitle())) {
			holder.textTitleLink.setVisibility(View.VISIBLE);
			holder.textTitleLink.setText(bean.getTitle());
			holder.textTitleLink.setTextColor(bean.getTitleColor());
			// Only a non-empty title link gets a click listener; otherwise the title is just made
			// non-clickable.
			if (!TextUtils.isEmpty(bean.getTitle_link())) {
				holder.textTitleLink.setOnClickListener(new PhotoTextItemClickListener(holder, bean, context));
			} else {
				holder.textTitleLink.setClickable(false);
			}
		} else
			holder.textTitleLink.setVisibility(View.GONE);
		// Audio shows only when the first entry has a non-empty play URL; later entries are
		// ignored.
		if (bean.getAudio() != null && bean.getAudio().size() > 0 && bean.getAudio().get(0) != null && !TextUtils.isEmpty(bean
				.getAudio().get(0).getPlayUrl())) {
			holder.audioViewFirst.setVisibility(View.VISIBLE);
			holder.audioViewFirst.setAudio(bean.getAudio().get(0));
			holder.audioViewFirst.setSizeView(bean.getAudio().get(0).getDuration());
			holder.audioViewFirst.setOnClickListener(new PhotoTextItemClickListener(holder, bean, context));
		} else {
			holder.audioViewFirst.setVisibility(View.GONE);
		}

		if (bean.getVideo() != null && bean.getVideo().size() > 0 && bean.getVideo().get(0) != null) {
			int height;
			int h = 0, w = 0;
			// A non-numeric size leaves h or w at 0, which sends the height to the 0.75 fallback.
			try {
				h = Integer.parseInt(bean.getVideo().get(0).getH());
				w = Integer.parseInt(bean.getVideo().get(0).getW());
			} catch (NumberFormatException e) {
			}
			// Must run before the height is computed, since on the first media row it may fill
			// width from the saved preference.
			measureWidth(holder.videoPlayView);
			holder.videoPlayView.setVisibility(View.VISIBLE);
			if (h != 0 && w != 0) {
				// Keeps the video's aspect: with width 720, w 640 and h 360, the height is
				// 720/640*360 = 405; with no usable size it is 720*0.75 = 540.
				height = Math.round((float) width / w * h);
			} else {
				height = Math.round(width * 0.75f);
			}
			ViewGroup.LayoutParams params = holder.videoPlayView.getLayoutParams();
			params.height = height;
			holder.videoPlayView.setLayoutParams(params);
			holder.textVideoTime.setVisibility(View.VISIBLE);
			IfengNewsApp.getFileCache().load(new DataRequest(bean.getVideo().get(0).getImg(), holder.imageVideoCover, Bitmap.class, new PlaceholderCallback()),
					new ImageLoadListener(holder.textVideoTime, null, false));
			holder.videoPlayView.setOnClickListener(new PhotoTextItemClickListener(holder, bean, context));
		} else {
			holder.videoPlayView.setVisibility(View.GONE);
			holder.textVideoTime.setVisibility(View.GONE);
		}
		if (bean.getImg() != null && bean.getImg().size() > 0 && bean.getImg().get(0) != null && !TextUtils.isEmpty(bean
				.getImg().get(0).getSrc())) {
			holder.imageContainer.setBackgroundColor(0xffd5d5d5);
			// -1 marks an unknown aspect ratio and selects the 0.75 fallback and FIT_CENTER below.
			float ratio = -1;
			int height;
			try {
				int h = Integer.parseInt(bean.getImg().get(0).getH());
				int w = Integer.parseInt(bean.getImg().get(0).getW());
				if (h != 0 || w != 0) {
					ratio = (float) h / w;
				}
			} catch (NumberFormatException e) {
			}
			holder.imageContainer.setVisibility(View.VISIBLE);
			measureWidth(holder.imageContainer);
			// Known ratio: width 720, h 400 and w 600 give ratio 0.667 and height 480, with FIT_XY
			// filling the box; an unknown ratio gives 540 with FIT_CENTER.
			if (ratio != -1) {
				height = Math.round(width * ratio);
				holder.imageCover.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				height = Math.round(width * 0.75f);
				holder.imageCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			ViewGroup.LayoutParams params = holder.imageContainer.getLayoutParams();
			params.height = height;
			holder.imageContainer.setLayoutParams(params);
			// Reset on every bind so the row starts in loading state, with the message visible,
			// the cover hidden and the web view gone; the load callbacks then reveal the result.
			holder.textDuration.setVisibility(View.VISIBLE);
			holder.imageCover.setVisibility(View.INVISIBLE);
			holder.webContent.setVisibility(View.GONE);
			// A GIF is fetched as a file path and shown in the web view by GifLoadCallback, which
			// also drives the loading message; any other image loads as a Bitmap into imageCover.
			if (bean.getImg().get(0).getSrc().endsWith(".gif")) {
				holder.textDuration.setText("正在载入...");
				IfengNewsApp.getFileCache().load(new DataRequest(bean.getImg().get(0).getSrc(),
						new GifLoadCallback(this, holder), String.class, 258));
			} else {
				// clearBackground is true only for an unknown ratio, so only FIT_CENTER images
				// lose the grey container background once loaded.
				IfengNewsApp.getFileCache().load(new DataRequest(bean.getImg().get(0).getSrc(), holder.imageCover, Bitmap.class, new PlaceholderCallback())
						, new ImageLoadListener(holder.textDuration, holder.imageContainer, ratio == -1));

			}
			holder.imageContainer.setOnClickListener(new PhotoTextItemClickListener(holder, bean, context));
		} else {
			holder.imageContainer.setVisibility(View.GONE);
			holder.textDuration.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(bean.getContent())) {
			holder.textIndex.setVisibility(View.VISIBLE);
			holder.textIndex.setText(bean.getContent());
		} else {
			holder.textIndex.setVisibility(View.GONE);
		}
		// The counts show when either is positive; INVISIBLE rather than GONE keeps their space in
		// the layout.
		if (bean.getSupport_n() > 0 || bean.getTread_n() > 0) {
			holder.textCount.setVisibility(View.VISIBLE);
			holder.textCount.setText(String.valueOf(bean.getSupport_n()));
			holder.textTread.setVisibility(View.VISIBLE);
			holder.textTread.setText(String.valueOf(bean.getTread_n()));
			if (bean.isSupported()) {
				holder.textCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_lifav_supported, 0);
			} else {
				holder.textCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_lifav_no_support, 0);
			}
			if (bean.isTreaded()) {
				holder.textTread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_phototext_no_tread, 0);
			} else {
				holder.textTread.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_phototext_tread, 0);
			}
		} else {
			holder.textCount.setVisibility(View.INVISIBLE);
			holder.textTread.setVisibility(View.INVISIBLE);
		}
		// Replaced on every bind so the popup acts on the bean now shown in this row.
		holder.actionBar.setOnClickListener(new ReplyClickListener(this, holder, view, bean));
		PhotoTextNewBean replyBean = bean.getReply();
		// The reply fills the lower part of the row with the same first-entry checks as the main
		// bean, and its clicks go to listeners built with the reply bean.
		if (replyBean != null) {
			holder.divider.setVisibility(View.VISIBLE);
			holder.textShare.setText(replyBean.getHost_name());
			if (replyBean.getAudio() != null && replyBean.getAudio().size() > 0 && replyBean.getAudio().get(0) != null
					&& !TextUtils.isEmpty(replyBean.getAudio().get(0).getPlayUrl())) {
				holder.audioViewSecond.setVisibility(View.VISIBLE);
				holder.audioViewSecond.setAudio(replyBean.getAudio().get(0));
				holder.audioViewSecond.setSizeView(replyBean.getAudio().get(0).getDuration());
				holder.audioViewSecond.setOnClickListener(new PhotoTextItemClickListener(holder, replyBean, context));
			} else {
				holder.audioViewSecond.setVisibility(View.GONE);
			}
			if (replyBean.getVideo() != null && replyBean.getVideo().size() > 0 && replyBean.getVideo().get(0) != null) {
				holder.videoContainer.setVisibility(View.VISIBLE);
				holder.imageVideoPlay.setScaleType(ImageView.ScaleType.FIT_XY);
				// Reply media use the no-argument listener: there is no loading text or
				// placeholder, and the bitmap is rewrapped before display.
				IfengNewsApp.getFileCache().load(new DataRequest(replyBean.getVideo().get(0).getImg(), holder.imageVideoPlay, Bitmap.class, new PlaceholderCallback())
						, new ImageLoadListener());
				holder.videoContainer.setOnClickListener(new PhotoTextItemClickListener(holder, replyBean, context));
			} else {
				holder.videoContainer.setVisibility(View.GONE);
			}
			if (replyBean.getImg() != null && replyBean.getImg().size() > 0 && replyBean.getImg().get(0) != null
					&& !TextUtils.isEmpty(replyBean.getImg().get(0).getSrc())) {
				holder.imageContainerTwo.setVisibility(View.VISIBLE);
				holder.imageMark.setScaleType(ImageView.ScaleType.FIT_XY);
				IfengNewsApp.getFileCache().load(new DataRequest(replyBean.getImg().get(0).getSrc(), holder.imageMark, Bitmap.class, new PlaceholderCallback())
						, new ImageLoadListener());
				holder.imageContainerTwo.setOnClickListener(new PhotoTextItemClickListener(holder, replyBean, context));
			} else {
				holder.imageContainerTwo.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(replyBean.getContent())) {
				holder.bottomText.setVisibility(View.VISIBLE);
				holder.bottomText.setText(replyBean.getContent());
			} else {
				holder.bottomText.setVisibility(View.GONE);
			}
		} else
			holder.divider.setVisibility(View.GONE);
	}

	protected final void showPopupMenu(View pin, View parent, PhotoTextNewBean bean) {
		int[] location = new int[2];
		pin.getLocationInWindow(location);
		int top = location[1];
		// The popup is a quarter of the screen height. A screen of 1920 gives 480, so a pin at
		// 1000 opens the popup at 520, while a pin at 300 with measured height 60 opens it at 360.
		int height = ScreenUtil.getScreenHeight(context) / 4;
		if (top > height) {
			top = top - height;
		} else {
			top = top + pin.getMeasuredHeight();
		}
		// 上方空间足够时弹窗显示在上方，否则显示在下方
		View contentView = LayoutInflater.from(context).inflate(R.layout.pw_phototext, null);
		View linkUrlView = contentView.findViewById(R.id.action_pw_link_url_item);
		View shareView = contentView.findViewById(R.id.action_pw_share_item);
		View supportView = contentView.findViewById(R.id.action_pw_sugar_item);
		View treadView = contentView.findViewById(R.id.action_pw_trample_item);
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, height);
		// An empty background drawable together with focusable lets the popup close on an outside
		// touch or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.phonetext_popupwindow_anim_style);
		popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER, 0, top);
		linkUrlView.setOnClickListener(new PopupFirstClickListener(this, popupWindow, bean));
		shareView.setOnClickListener(new PopupSecondClickListener(this, popupWindow, bean));
		supportView.setOnClickListener(new PopupThirdClickListener(this, popupWindow, pin, bean));
		treadView.setOnClickListener(new PopupFourthClickListener(this, popupWindow, pin, bean));

	}

	@Override
	public final int getViewTypeCount() {
		// Two types, matching the 0 and 1 returned by getItemViewType.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		PhotoTextNewBean bean = getItem(position);
		return bean.isMe(context) ? 1 : 0;
	}

	private void measureWidth(final View view) {
		// Width is looked up only while unknown: first from the saved preference, then, if that is
		// also 0, by registering a ViewWidthListener on the view; the current bind still uses
		// whatever width holds now.
		if (width == 0) {
			width = PreferenceUtil.getInt(context, "photo_text_width");
			if (width == 0) {
				view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewWidthListener(this, view));
			}
		}
	}

}
