/*
 * Animates one axis of a scroll in three phases: a fling along a precomputed deceleration curve
 * (SPLINE), a constant-deceleration overshoot past a bound (BALLISTIC) and a cubic ease back to a
 * bound (CUBIC). A motion starts with fling, startScroll or springBack. On each frame,
 * computeScrollOffset updates mCurrentPosition and mCurrVelocity from the elapsed time; once it
 * returns false, advance moves to the next phase and returns false when none is left. init must
 * run before any fling, because mPhysicalCoeff starts at 0 and the fling math divides by it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

final class SplineOverScroller {
    /**
     * About 2.358, so a fling's duration scales with exp(l / 1.358) and its distance with
     * exp(1.736 * l), where l is the log from getSplineFlingDuration.
     */
    private static float DECELERATION_RATE;
    private static final float INFLEXION = 0.35f;
    /**
     * SPLINE_POSITION[i] is the share of the fling distance covered at time share i/100, and
     * SPLINE_TIME[i] is the time share at which distance share i/100 is reached. The 101 entries
     * let lookups read index + 1 for any index below 100.
     */
    private static final float[] SPLINE_POSITION;
    private static final float[] SPLINE_TIME;
    int mStart;

    private int mVelocity;

    private float mFlingFriction = ViewConfiguration.getScrollFriction();
    private int mSplineDistance;
    private int mSplineDuration;
    /**
     * Cap on overshoot past a bound during the fling and ballistic phases; in the cubic phase, the
     * distance to travel.
     */
    private int mDistance;

    static {
        DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

        SPLINE_POSITION = new float[101];
        SPLINE_TIME = new float[101];
        float x_min = 0.0f;
        float y_min = 0.0f;
        // Each bisection stops within 1e-5 of alpha. x_min and y_min are not reset per entry, so
        // each search starts from the previous entry's lower bound, and entry 100 is set after the
        // loop.
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;

            // Bisect for the curve parameter whose value matches alpha.
            float x_max = 1.0f;
            float x, tx, coef;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * 0.175f + x * 0.35000002f) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            SPLINE_POSITION[i] = coef * ((1.0f - x) * 0.5f + x) + x * x * x;

            float y_max = 1.0f;
            float y, dy;
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coef = 3.0f * y * (1.0f - y);
                dy = coef * ((1.0f - y) * 0.5f + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) break;
                if (dy > alpha) y_max = y;
                else y_min = y;
            }
            SPLINE_TIME[i] = coef * ((1.0f - y) * 0.175f + y * 0.35000002f) + y * y * y;
        }
        SPLINE_TIME[100] = SPLINE_POSITION[100] = 1.0f;
    }

    int mCurrentPosition;
    int mFinal;
    boolean mFinished = true;
    float mCurrVelocity;
    int mDuration;
    long mStartTime;
    private float mDeceleration;

    private static float mPhysicalCoeff;

    private static final int CUBIC = 1;
    private static final int SPLINE = 0;
    private static final int BALLISTIC = 2;

    private int mState = SPLINE;

    private static final float ACCELERATION = -2000.0f;

    final void finish() {
        mCurrentPosition = mFinal;
        mFinished = true;
    }

    final void setFriction(float friction) {
        mFlingFriction = friction;
    }

    /**
     * Acts only in the SPLINE phase. It stores friction as the overshoot cap, restarts the clock
     * and hands velocity to onEdgeReached as the position, against a zero-width range at 0, with
     * the current velocity.
     */
    final void continueFling(int velocity, int friction) {
        if (mState == SPLINE) {
            mDistance = friction;

            mStartTime = AnimationUtils.currentAnimationTimeMillis();
            onEdgeReached(velocity, 0, 0, (int) mCurrVelocity);
        }
    }

    private void onEdgeReached(int position, int start, int end, int velocity) {
        if (position > start && position < end) {
            mFinished = true;
            return;
        }

        boolean positive = position > end;

        int edge = positive ? end : start;
        int overscroll = position - edge;
        // True when moving further out or standing still; the motion is then rebuilt as a
        // ballistic arc that left the edge earlier. E.g. 40 past the edge at rest gives a rise
        // time of sqrt(2*40/2000) = 0.2 s, so the clock moves back 200 ms and mVelocity becomes
        // about 400. With a cap of at least 40, updateFlingDuration then makes a 200 ms arc that
        // peaks at the current position.
        boolean keepIncreasing = (overscroll * velocity >= 0);
        if (keepIncreasing) {
            mDeceleration = accelerationFor(velocity != 0 ? velocity : position - edge);
            float timeToEdge = -velocity / mDeceleration;
            float distanceToEdge = Math.abs(edge - position);

            float totalDistance = (float) Math.sqrt(2.0 * (velocity * velocity / 2.0f / Math.abs(mDeceleration) + distanceToEdge) / Math.abs(mDeceleration));
            float overTime = totalDistance - timeToEdge;

            mStartTime -= (long) (int) (overTime * 1000.0f);

            mStart = edge;
            mVelocity = (int) (-mDeceleration * totalDistance);
            updateFlingDuration();
        } else {
            // When heading back inside, a spline fling that would travel past the overshoot flings
            // from here, with the bound on this side widened to the current position; otherwise
            // the motion springs back to the edge.
            double splineDistance = getSplineFlingDistance(velocity);
            if (splineDistance > Math.abs(overscroll)) {
                if (positive) {
                    end = position;
                } else {
                    start = position;
                }
                fling(position, velocity, start, end, mDistance);
            } else {
                startSpringBack(position, edge);
            }
        }
    }

    static void init(Context context) {
        mPhysicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }


    private static float accelerationFor(int velocity) {
        return velocity > 0 ? ACCELERATION : -ACCELERATION;
    }

    /**
     * The ease takes the time needed to cover the gap under 2000 units/s², e.g. a gap of 100 takes
     * 1000*sqrt(0.1) = 316 ms and a gap of 0 takes 0 ms. mVelocity only carries the direction.
     */
    private void startSpringBack(int start, int end) {
        mFinished = false;
        mState = CUBIC;
        mStart = start;
        mFinal = end;
        int delta = start - end;
        mDeceleration = accelerationFor(delta);
        mVelocity = -delta;
        mDistance = Math.abs(delta);
        mDuration = (int) (1000.0 * Math.sqrt(-2.0 * delta / mDeceleration));
    }

    /**
     * Scales mDuration by SPLINE_TIME, interpolated linearly, at the share of the spline distance
     * up to position. E.g. start 0, end 1000 and position 500 give v 0.5, so mDuration is
     * multiplied by SPLINE_TIME[50]; v of 1 or more leaves it unchanged.
     */
    private void adjustSplineDuration(int start, int end, int position) {
        float v = Math.abs((float) (position - start) / (end - start));
        int index = (int) (100.0f * v);
        if (index < 100) {
            float x_inf = index / 100.0f;
            float x_sup = (index + 1) / 100.0f;
            float t = SPLINE_TIME[index];
            float y = t + (((v - x_inf) / (x_sup - x_inf)) * (SPLINE_TIME[index + 1] - t));
            mDuration = (int) (y * mDuration);
        }
    }

    /**
     * Returns the log l = ln(0.35 * |velocity| / (friction * mPhysicalCoeff)), not a duration.
     * Velocity 0 gives negative infinity, which fling avoids by skipping this call.
     */
    private double getSplineFlingDuration(int velocity) {
        final double l = Math.log(INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff));
        return l;
    }

    private double getSplineFlingDistance(int velocity) {
        final double l = getSplineFlingDuration(velocity);
        double decelMinusOne = (DECELERATION_RATE - 1.0);
        return mFlingFriction * mPhysicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    /**
     * Finds the stopping distance v²/(2|a|) and, when it exceeds the mDistance cap, raises the
     * deceleration so the motion stops exactly at the cap. E.g. velocity 2000 at 2000 units/s²
     * would travel 1000; with a cap of 200 the deceleration becomes -10000 and the duration 200
     * ms.
     */
    private void updateFlingDuration() {
        float velocitySquared = mVelocity * mVelocity;
        float distance = velocitySquared / (2.0f * Math.abs(mDeceleration));
        float sign = Math.signum(mVelocity);
        if (distance > mDistance) {
            mDeceleration = -sign * mVelocity * mVelocity / (2.0f * mDistance);
            distance = mDistance;
        }
        mDistance = (int) distance;
        mState = BALLISTIC;
        int offset = mDistance;
        if (mVelocity <= 0) {
            offset = -offset;
        }
        mFinal = mStart + offset;
        mDuration = -(int) (1000.0f * mVelocity / mDeceleration);
    }

    final void startScroll(int start, int distance, int duration) {
        mFinished = false;
        mStart = start;
        mFinal = start + distance;

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mDuration = duration;

        mDeceleration = 0;
        mVelocity = 0;
    }

    final void fling(int start, int velocity, int min, int max, int over) {
        mDistance = over;
        mFinished = false;

        mVelocity = velocity;
        mCurrVelocity = velocity;

        mSplineDuration = mDuration = 0;

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mCurrentPosition = mStart = start;

        if (start > max || start < min) {
            onEdgeReached(start, min, max, velocity);
            return;
        }

        mState = SPLINE;
        double totalDistance = 0.0;

        if (velocity != 0) {
            final double l = getSplineFlingDuration(velocity);
            double decelMinusOne = (DECELERATION_RATE - 1.0);

            // E.g. when 0.35 * |velocity| equals friction * mPhysicalCoeff, l is 0, so the fling
            // lasts 1000 ms and covers friction * mPhysicalCoeff units.
            mDuration = mSplineDuration = (int) (Math.exp(l / decelMinusOne) * 1000.0);

            totalDistance = getSplineFlingDistance(velocity);
        }
        mSplineDistance = (int) (totalDistance * Math.signum(velocity));
        mFinal = start + mSplineDistance;

        // A fling ending past a bound is cut at the bound, with its duration scaled by
        // adjustSplineDuration, while mSplineDuration keeps the full length. advance uses that
        // difference to start the overshoot.
        if (mFinal < min) {
            adjustSplineDuration(mStart, mFinal, min);
            mFinal = min;
        }

        if (mFinal > max) {
            adjustSplineDuration(mStart, mFinal, max);
            mFinal = max;
        }
    }

    /**
     * Any nonzero position springs back toward 0 and returns true; position 0 stays finished and
     * returns false.
     */
    final boolean springBack(int position) {
        mFinished = true;
        mFinal = position;

        mStart = position;
        mVelocity = 0;

        mStartTime = AnimationUtils.currentAnimationTimeMillis();
        mDuration = 0;

        if (position < 0) {
            startSpringBack(position, 0);
        } else if (position > 0) {
            startSpringBack(position, 0);
        }

        return !mFinished;
    }

    final void applyFraction(float fraction) {
        mCurrentPosition = mStart + Math.round(fraction * (mFinal - mStart));
    }

    final boolean advance() {
        switch (mState) {
            case SPLINE: {
                // A duration shorter than the spline's means the fling was cut at a bound. The
                // motion then continues from mFinal at the current velocity as a ballistic
                // overshoot, with the clock moved on so that phase starts where the fling ended.
                if (mDuration < mSplineDuration) {
                    mStart = mFinal;
                    mVelocity = (int) mCurrVelocity;
                    mDeceleration = accelerationFor(mVelocity);
                    mStartTime += mDuration;
                    updateFlingDuration();
                } else {
                    return false;
                }
                break;
            }
            case CUBIC:
                return false;
            case BALLISTIC:
                mStartTime += mDuration;
                startSpringBack(mFinal, mStart);
                break;
            default:
                break;
        }
        computeScrollOffset();
        return true;
    }

    final boolean computeScrollOffset() {
        long time = AnimationUtils.currentAnimationTimeMillis();
        long currentTime = time - mStartTime;

        if (currentTime > mDuration) {
            return false;
        }

        double distance = 0.0;

        switch (mState) {
            case SPLINE: {
                // Linear interpolation in SPLINE_POSITION: dxx is the table's slope in the current
                // step and x the covered share; at t of 1, x is 1 and the velocity 0.
                float t = (float) currentTime / mSplineDuration;
                int index = (int) (100 * t);
                float x = 1.0f;
                float dxx = 0.0f;
                if (index < 100) {
                    float x_inf = (float) index / 100;
                    float x_sup = (float) (index + 1) / 100;
                    float d_inf = SPLINE_POSITION[index];
                    float d_sup = SPLINE_POSITION[index + 1];
                    dxx = (d_sup - d_inf) / (x_sup - x_inf);
                    x = d_inf + (t - x_inf) * dxx;
                }
                distance = x * mSplineDistance;
                mCurrVelocity = dxx * mSplineDistance / mSplineDuration * 1000.0f;
                break;
            }
            case BALLISTIC: {
                float x = currentTime / 1000.0f;
                mCurrVelocity = mVelocity + mDeceleration * x;
                distance = mVelocity * x + mDeceleration * x * x / 2.0f;
                break;
            }
            case CUBIC: {
                // 3t² - 2t³ rises from 0 to 1 with zero slope at both ends, e.g. 0.5 at t = 0.5,
                // moving mDistance in the direction of mVelocity.
                float t = (float) (currentTime) / mDuration;
                float t2 = t * t;
                float sign = Math.signum(mVelocity);
                distance = mDistance * sign * (3.0f * t2 - 2.0f * t * t2);
                mCurrVelocity = sign * mDistance * 6.0f * (-t + t2);
                break;
            }
            default:
                break;
        }

        mCurrentPosition = (int) Math.round(distance) + mStart;

        return true;
    }

}
