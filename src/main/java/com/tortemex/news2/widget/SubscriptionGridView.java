/*
 * A grid of channels that the user can rearrange with taps and long-press drags between an upper
 * part, counted by getTopCount, and a lower part. On ACTION_DOWN over an item that is not fixed
 * and has text, the view snapshots that child's drawing cache. It sends the snapshot to a
 * SubscriptionDragHandler after the long-press timeout, and moving beyond the touch slop cancels
 * it. startDrag, given such a message, sets dragging and edit mode and turns the snapshot into the
 * background of subView. dispatchDraw then paints subView under the finger, ACTION_MOVE swaps
 * items live through the EditableGridAdapter, and ACTION_UP commits with moveItem.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import unnamed.EditableGridAdapter;
import unnamed.SubscriptionClickListener;
import unnamed.SubscriptionDragHandler;

/**
 * 订阅界面的gridview 支持编辑,拖动
 * 
 */
public class SubscriptionGridView extends GridView implements AdapterView.OnItemClickListener {
	/**
	 * startX and startY hold the ACTION_DOWN position, which is used for the slop check. downX and
	 * downY hold the latest event position, which also places the dragged image.
	 */
	private int startX;
	private int startY;
	private int downX;
	private int downY;
	private EditableGridAdapter adapter;
	private boolean editMode;
	/**
	 * This ImageView is not added as a child here, so it serves only as a surface that
	 * dispatchDraw paints by hand.
	 */
	private ImageView subView;
	private boolean dragging;
	private SubscriptionClickListener clickListener;
	private int pressedPosition;
	private int targetPosition;
	/**
	 * This is set to the target whenever a move event does not attempt a swap, so while the finger
	 * stays on that cell no further swap is tried.
	 */
	private int lastTargetPosition=-1;

	public SubscriptionGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		subView = new ImageView(context);
	}

	public SubscriptionGridView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SubscriptionGridView(final Context context) {
		this(context, null);
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// Every adapter given here must be an EditableGridAdapter, because the cast throws
		// ClassCastException for any other ListAdapter.
		this.adapter = (EditableGridAdapter) adapter;
		super.setAdapter(adapter);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);

		if (dragging) {
			// The snapshot is centred on the finger and then clamped inside the grid. Example:
			// with a 600 px grid and a 200 px snapshot, a finger at x=50 gives -50, which is
			// clamped to 0. A finger at 580 gives 480, which is clamped to 400.
			int x = downX - (subView.getWidth() >> 1);
			int y = downY - (subView.getHeight() >> 1);
			x = Math.min(getWidth() - subView.getWidth(), Math.max(0, x));
			y = Math.min(getHeight() - subView.getHeight(), Math.max(0, y));
			// Saving and restoring the canvas keeps the translation from shifting anything drawn
			// after the snapshot.
			int saveCount = canvas.save();
			canvas.translate(x, y);
			subView.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}

	/**
	 * @param value
	 *            是否为编辑模式
	 */
	public void setIsEdit(boolean value) {
		this.editMode = value;
	}

	public ImageView getSubView() {
		return subView;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (dragging) {
			// Laying subView out from minus the first child's measured size to 0 gives it that
			// child's width and height. Without this, the getWidth and getHeight values used in
			// dispatchDraw would be 0.
			subView.layout(-getChildAt(0).getMeasuredWidth(), -getChildAt(0).getMeasuredHeight(), 0, 0);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The latest pointer position is recorded for every action, so the floating snapshot
		// follows the finger.
		downX = (int) event.getX();
		downY = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = downX;
			startY = downY;
			pressedPosition = pointToPosition(downX, downY);
			if ((!adapter.isFixedItem(pressedPosition)) && (!TextUtils.isEmpty(adapter.getItemText(pressedPosition)))) {
				final View pressedChild = getChildAt(pressedPosition - getFirstVisiblePosition());
				pressedChild.setDrawingCacheEnabled(true);
				Bitmap bitmap = pressedChild.getDrawingCache();
				if (bitmap != null) {
					final Message message = new Message();
					message.obj = bitmap;
					message.what = 100;
					// Message code 100, with the snapshot as obj, arrives after the system
					// long-press timeout unless a move beyond the slop, a cancel or a non-drag up
					// removes it first.
					handler.sendMessageDelayed(message, ViewConfiguration.getLongPressTimeout());
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaX = Math.abs(downX - startX);
			int deltaY = Math.abs(downY - startY);
			if (!dragging) {
				// 如果超过了系统的判定距离，则取消掉长按事件
				if ((deltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop())
						|| (deltaY > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
					// removeCallbacksAndMessages(null) clears every pending message and callback
					// on this handler, not only code 100.
					handler.removeCallbacksAndMessages(null);
				}
			} else if (editMode) {
				// Within 100 px of the bottom edge or 30 px of the top edge, each move event
				// scrolls by 5 positions, so a drag can reach rows that are off screen.
				if (downY >= getHeight() - 100) {
					smoothScrollByOffset(5);
				} else if (downY < 30) {
					smoothScrollByOffset(-5);
				}
				targetPosition = pointToPosition(downX, downY);
				// A swap needs valid pressed and target cells that differ, a target not just
				// rejected, a source that is not fixed and a movable target. After a successful
				// moveOrTransfer the dragged item sits at targetPosition, so pressedPosition
				// follows it.
				if ((pressedPosition != -1) && (targetPosition != -1) && (pressedPosition != targetPosition) && lastTargetPosition!=targetPosition
						&& (!adapter.isFixedItem(pressedPosition)) && (adapter.isMovable(targetPosition))) {
					if(adapter.moveOrTransfer(pressedPosition, targetPosition)){
						adapter.setSelectedPosition(targetPosition);
						adapter.notifyDataSetChanged();
						pressedPosition = targetPosition;
					}
				}else{
					lastTargetPosition=targetPosition;
				}
				if (dragging) {
					// Returning true without calling super keeps GridView from treating the drag
					// as a scroll or a press.
					invalidate();
					return true;
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacksAndMessages(null);
			// A cancel drops the drag without committing anything: the highlight is reset with -1
			// and the snapshot background is removed.
			if (dragging) {
				dragging = false;
				subView.setBackgroundDrawable(null);
				adapter.setSelectedPosition(-1);
				adapter.notifyDataSetChanged();
				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:
			if (dragging) {
				// An up during a drag commits through moveItem with the last target and then
				// clears the same state that a cancel clears.
				adapter.moveItem(pressedPosition, targetPosition);
				dragging = false;
				subView.setBackgroundDrawable(null);
				adapter.setSelectedPosition(-1);
				adapter.notifyDataSetChanged();
				invalidate();
			} else {
				// 移除长按事件
				handler.removeCallbacksAndMessages(null);
				// A plain tap is handed straight to GridView's own touch handling once the pending
				// long press is cleared.
				return super.onTouchEvent(event);
			}
			break;

		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		EditableGridAdapter adapter = (EditableGridAdapter) adapterView.getAdapter();
		if (editMode) {
			// 编辑模式
			if ((!adapter.isFixedItem(position)) && (position < adapter.getTopCount())) {
				adapter.moveOrTransfer(position, adapter.getBottomCount());
				adapter.notifyDataSetChanged();
			}
		} else {
			// 订阅模式
			if (position < adapter.getTopCount()) {
				String value = adapter.getItemText(position);
				if (!TextUtils.isEmpty(value)) {
					// 跳转到对于的Activity
					Intent intent = new Intent();
					intent.setClass(getContext(), NewsMasterFragmentActivity.class);
					// The channel text travels under the key index_channel_key, and the context
					// must be an Activity for startActivity.
					intent.putExtra("index_channel_key", value);
					if(clickListener!=null){
						clickListener.onDismissGuide();
					}
					((Activity) getContext()).startActivity(intent);
					return;
				}
			}
		}
		// Both modes reach this check unless a channel was launched, so a tap at or beyond
		// getBottomCount moves that item to index getTopCount.
		if (position >= adapter.getBottomCount()) {
			adapter.moveOrTransfer(position, adapter.getTopCount());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Static accessors let other classes read pressedPosition and switch the grid into dragging.
	 */
	public static int getPressedPosition(final SubscriptionGridView grid) {
		return grid.pressedPosition;
	}

	public static void startDrag(final SubscriptionGridView grid, final Message message, final int position) {
		grid.dragging = true;
		grid.editMode = true;
		if (grid.clickListener != null) {
			grid.clickListener.onEnterEditMode();
		}

		// A new bitmap is made from the snapshot and layered over white, with a drawable resource
		// on top. The result becomes subView's background, and the adapter highlights position.
		Bitmap bitmap = Bitmap.createBitmap((Bitmap) message.obj);

		Drawable colorDrawable = new ColorDrawable(Color.WHITE);
		Drawable bitmapDrawable = new BitmapDrawable(grid.getResources(), bitmap);
		Drawable resourceDrawable = grid.getResources().getDrawable(2130837921);
		Drawable[] drawables = { colorDrawable, bitmapDrawable, resourceDrawable };
		LayerDrawable drawable = new LayerDrawable(drawables);
		grid.subView.setBackgroundDrawable(drawable);
		grid.adapter.setSelectedPosition(position);
		grid.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On attach the adapter is read again and a handler is recreated if a detach has cleared
		// it. On detach both are dropped and pending messages are removed, so no delayed
		// long-press message arrives afterwards.
		adapter = (EditableGridAdapter) getAdapter();
		if (handler == null) {
			handler = new SubscriptionDragHandler(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		adapter = null;
		handler.removeCallbacksAndMessages(null);
		handler = null;
		super.onDetachedFromWindow();
	}

	public void setClickListener(final SubscriptionClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private Handler handler = new SubscriptionDragHandler(this);

	@Override
	public void smoothScrollByOffset(int offset) {
		// The scroll is taken from the edge cell in the scroll direction: the first visible cell
		// for a negative offset and the last visible cell for a positive one. An offset of zero
		// does nothing.
		final int index;
		if (offset < 0) {
			index = getFirstVisiblePosition();
		} else if (offset > 0) {
			index = getLastVisiblePosition();
		} else {
			index = -1;
		}
		if (index >= 0) {
			View child = getChildAt(index - getFirstVisiblePosition());
			if (child != null) {
				Rect rect = new Rect();
				if (child.getGlobalVisibleRect(rect)) {
					// This is the fraction of the cell's area that is visible on screen. Below
					// 0.75 the offset is shrunk by one toward zero. Example: with the last visible
					// cell 11 half shown and an offset of 5, the offset becomes 4 and the target
					// is 15, clamped to the range 0 to getCount().
					float childVisibleRate = (float)(rect.width()*rect.height())/(float)(child.getWidth()*child.getHeight());
					if (offset < 0 && childVisibleRate < 0.75f) {
						offset += 1;
					} else if (offset > 0 && childVisibleRate < 0.75f) {
						offset -= 1;
					}
				}
				smoothScrollToPosition(Math.max(0, Math.min(getCount(), index + offset)));
			}
		}
	}

}
