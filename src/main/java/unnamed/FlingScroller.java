package unnamed;

import android.content.Context;
import android.util.FloatMath;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Drives a horizontal and a vertical {@link SplineOverScroller} together for
 * scrolling and flinging.
 */
public final class FlingScroller
{
	/**
	 * Interpolator to decelerate the animation.
	 */
	private final Interpolator interpolator;
	
	/**
	 * Whether a new fling may take over the velocity of a running one.
	 */
	private final boolean allowOverscroll;

	/**
	 * 0 while scrolling, 1 while flinging.
	 */
	private int mode;

	/**
	 * Scroller to use for the x-axis movement.
	 */
	private final SplineOverScroller scrollerX;

	/**
	 * Scroller to use for the y-axis movement.
	 */
	private final SplineOverScroller scrollerY;

	/**
	 * Scale applied to the elapsed fraction of the viscous fluid curve.
	 */
	private static float friction = 8f;

	/**
	 * Normalization factor of the viscous fluid curve.
	 */
	private static float viscousScale = 1.0f;

	public FlingScroller(final Context context)
	{
		// A null interpolator selects the built-in viscous fluid curve.
		this(context, (Interpolator)null);
	}

	/**
	 * Creates the scroller.
	 * 
	 * @param interpolator
	 *            this is how the scroll speed changes over time
	 */
	private FlingScroller(final Context context,
			final Interpolator interpolator)
	{
		// Always true, so fling always tries to merge with a running fling.
		allowOverscroll = true;
		this.interpolator = interpolator;
		scrollerX = new SplineOverScroller();
		scrollerY = new SplineOverScroller();
		
		SplineOverScroller.init(context);
	}

	/**
	 * Change how fast the scrolling will slow down.
	 * 
	 * @param friction
	 *            slow down ratio to apply.
	 */
	public final void setFriction(final float friction)
	{
		scrollerX.setFriction(friction);
		scrollerY.setFriction(friction);
	}
	
	public final void startFling(final int startY, final int velocityY)
	{
		// Vertical only: no X velocity, minY 0 and no overscroll.
		fling(startY, 0, velocityY, Integer.MAX_VALUE, 0, 0);
	}

	/**
	 * Start scrolling by providing a starting point and the distance to travel.
	 * 
	 * @param startY
	 *            Starting vertical position
	 * @param distY
	 *            Distance to travel vertically
	 * @param duration
	 *            Duration of the scroll in milliseconds
	 */
	@SuppressWarnings("unused")
	public final void startScroll(final int startY,
			final int distY,
			final int duration)
	{
		mode = 0;

		// The X scroller gets zero distance but the same duration. Mode 0 reads the start time and
		// duration from scrollerX.
		scrollerX.startScroll(0, 0, duration);
		scrollerY.startScroll(startY, distY, duration);
	}

	/**
	 * Start scrolling based on a fling gesture. The distance travelled will
	 * depend on the initial velocity and the friction of the scroll.
	 * 
	 * @param startY
	 *            Initial vertical position
	 * @param velocityX
	 *            Initial horizontal velocity
	 * @param velocityY
	 *            Initial vertical velocity
	 * @param maxX
	 *            Maximum X value.
	 * @param minY
	 *            Minimum Y value. The scroller will not scroll past this point.
	 * @param overY
	 *            Vertical over drag distances. Allows "spring back" to this
	 *            distance. If 0, "spring back" is disabled.
	 */
	public final void fling(final int startY,
			int velocityX,
			int velocityY,
			final int maxX,
			final int minY,
			final int overY)
	{
		// A fling during a running one adds the current vertical velocity when both go the same
		// way. For example, 1200 running plus 800 new gives 2000. The X check holds only while X
		// is not moving.
		if (allowOverscroll && !isFinished())
		{
			float currVelocityX = scrollerX.mCurrVelocity;
			float currVelocityY = scrollerY.mCurrVelocity;
			if (Math.signum(0.0f) == Math.signum(currVelocityX)
					&& Math.signum(velocityY) == Math.signum(currVelocityY))
			{
				velocityY = (int)(velocityY + currVelocityY);
				velocityX = (int)(currVelocityX + 0.0f);
			}
		}
		mode = 1;

		scrollerX.fling(0, velocityX, 0, maxX, 0);
		scrollerY.fling(startY, velocityY, minY, Integer.MAX_VALUE, overY);
	}

	/**
	 *
	 * Returns whether the scroller has finished scrolling.
	 *
	 * @return True if the scroller has finished scrolling, false otherwise.
	 */
	@SuppressWarnings("unused")
	public final boolean isFinished()
	{
		// Finished only when both axes are finished.
		return scrollerX.mFinished && scrollerY.mFinished;
	}

	/**
	 * 
	 * Call this when you want to know the new location. If it returns true, the
	 * animation is not yet finished.
	 * 
	 */
	public final boolean computeScrollOffset()
	{
		// Returns true on the call that finishes a scroll, and false only after that.
		if (isFinished())
		{
			return false;
		}

		switch (mode)
		{

			case 0:
				final long systemClock = AnimationUtils.currentAnimationTimeMillis();
				final long timePassed = systemClock - scrollerX.mStartTime;

				final int sc = scrollerX.mDuration;
				final float val;

				// The fraction is elapsed time over duration: 150 ms of 300 gives 0.5. A zero
				// duration finishes at once.
				if (timePassed < sc)
				{
					final float cand = (float)timePassed
							/ sc;

					if (interpolator == null)
					{
						// 0.36787945 is e^-1 and 0.63212055 is 1-e^-1, so both branches give e^-1
						// at x = 1. Fraction 0.5 gives x = 4, then 1-e^-3 = 0.9502, giving 0.9685.
						// The end value is just under 1.
						float x = cand * friction;
						if (x < 1.0f)
						{
							x -= 1.0f - (float)Math.exp(-x);
						}
						else
						{
							final float start = 0.36787945f;
							x = 1.0f - (float)Math.exp(1.0f - x);
							x = x * 0.63212055f + start;
						}

						val = x * viscousScale;
					}
					else
					{
						val = interpolator.getInterpolation(cand);
					}

					scrollerX.applyFraction(val);
					scrollerY.applyFraction(val);
				}
				else
				{
					finish();
				}

				break;

			case 1:

				// Each axis runs on its own. When its current segment ends, advance is tried, and
				// if that fails the axis finishes.
				if (!scrollerX.mFinished)
				{
					if (!scrollerX.computeScrollOffset())
					{
						if (!scrollerX.advance())
						{
							scrollerX.finish();
						}
					}
				}

				if (!scrollerY.mFinished)
				{
					if (!scrollerY.computeScrollOffset())
					{
						if (!scrollerY.advance())
						{
							scrollerY.finish();
						}
					}
				}

				break;
		}

		return true;
	}

	public final boolean springBack(final int startY)
	{
		// Fling mode lets computeScrollOffset drive the spring. X always springs back to 0.
		// Returns true if either axis started.
		mode = 1;

		final boolean spingbackx = scrollerX.springBack(0);
		final boolean spingbacky = scrollerY.springBack(startY);
		return spingbackx || spingbacky;
	}

	/**
	 * Returns the Y position of the vertical scroller.
	 */
	@SuppressWarnings("unused")
	public final int getFinalY()
	{
		// Returns the current Y position (curr), not finalPos.
		return scrollerY.mCurrentPosition;
	}

	public final void setFinalPosition(final int position, 
			final int velocity)
	{
		// Continues only the vertical fling. X is left unchanged.
		scrollerY.continueFling(position, velocity);
	}

	public final boolean canAnimateTo(final float velocity)
	{
		final float deltax = scrollerX.mFinal - scrollerX.mStart;
		final float deltay = scrollerY.mFinal - scrollerY.mStart;

		// True only while running, with no X travel and the velocity sign matching the vertical
		// travel.
		return !isFinished() && Math.signum(0.0f) == Math.signum(deltax)
					&& Math.signum(velocity) == Math.signum(deltay);
	}

	/**
	 * Returns the current velocity.
	 * 
	 * @return The original velocity less the deceleration. Result may be
	 *         negative.
	 */
	public final float getCurrVelocity()
	{
		// The combined speed of both axes, which is never negative.
		return FloatMath.sqrt(scrollerX.mCurrVelocity * scrollerX.mCurrVelocity
				+ scrollerY.mCurrVelocity * scrollerY.mCurrVelocity);
	}

	/**
	 * Stops the animation on both axes.
	 */
	public final void finish()
	{
		scrollerX.finish();
		scrollerY.finish();
	}
}
