/*
 * Turns touch input on a pie or radar chart into rotation, with an optional fling that slows down
 * after the finger lifts. onTouch handles each event: on down it stops any spin, clears the angle
 * samples and records the start angle; on move it starts rotating once the finger has gone more
 * than 8 dp and then follows it; on up it turns the recent samples into an angular velocity.
 * updateDeceleration then applies that velocity step by step, shrinking it by the chart's friction
 * coefficient until it drops below 0.001. Tap and long-press callbacks go to the chart's gesture
 * listener.
 */
package chart.gesture;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.ArrayList;

public class PieRotationTouchListener
            extends ChartTouchListener<PieRadarChartBase<?>> {

        /**
         * Touch-down position. The 8 dp rotate threshold is measured from here, because moves do
         * not update it.
         */
        private MPPointF lastPoint = MPPointF.getInstance(0, 0);

        /**
         * Offset between the finger's angle and the chart rotation at touch-down, so that rotateTo
         * keeps the touched point under the finger.
         */
        private float startAngle = 0f;
        /**
         * Angle samples in time order. addSample trims entries older than one second but always
         * keeps at least two.
         */
        private ArrayList<AngleSample> samples = new ArrayList<>();

        /**
         * Time of the last deceleration step. It is set on release, so the first step measures
         * from the lift.
         */
        private long lastTime = 0L;
        /**
         * Degrees per second. Zero means no spin is running.
         */
        private float angularVelocity = 0.f;

        private class AngleSample {
            public long timeMillis;
            public float angle;

            public AngleSample(long timePeriod, float angle) {
                super();
                this.timeMillis = timePeriod;
                this.angle = angle;
            }
        }

        public PieRotationTouchListener(PieRadarChartBase<?> chart) {
            super(chart);
        }

        /**
         * Computes the angular velocity in degrees per second from the recorded samples.
         */
        private float computeVelocity() {
            if (samples.isEmpty()) {
                return 0;
            }

            AngleSample firstSample = samples.get(0);
            AngleSample lastSample = samples.get(samples.size() - 1);

            // Look for a sample that's closest to the latest sample, but not the same, so we can deduce the direction
            AngleSample beforeLastSample = firstSample;
            // The scan starts at the last sample itself, so it stops at the newest sample with a
            // different angle, or ends at the first sample if none differ.
            for (int i = samples.size() - 1; i >= 0; i--) {
                beforeLastSample = samples.get(i);
                if (beforeLastSample.angle != lastSample.angle) {
                    break;
                }
            }

            // Calculate the sampling time
            float timeDelta = (lastSample.timeMillis - firstSample.timeMillis) / 1000.f;
            // A zero span would divide by zero, so 0.1 s is used instead.
            if (timeDelta == 0) {
                timeDelta = 0.1f;
            }

            // Calculate clockwise/ccw by choosing two values that should be closest to each other,
            // so if the angles are two far from each other we know they are inverted "for sure"
            boolean clockwise = lastSample.angle >= beforeLastSample.angle;
            // A gap over 270 degrees means the angle wrapped past 0/360, so the apparent direction
            // is inverted. For example, last 355 against before-last 2 reads clockwise and then
            // flips.
            if (Math.abs(lastSample.angle - beforeLastSample.angle) > 270.0) {
                clockwise = !clockwise;
            }

            // Now if the "gesture" is over a too big of an angle - then adjust it so it looks like we "continue" over 360 degrees
            if (lastSample.angle - firstSample.angle > 180.0) {
                firstSample.angle += 360.0;
            } else if (firstSample.angle - lastSample.angle > 180.0) {
                lastSample.angle += 360.0;
            }

            // The velocity
            float velocity = Math.abs((lastSample.angle - firstSample.angle) / timeDelta);

            if (!clockwise) {
                velocity = -velocity;
            }

            return velocity;
        }

        /**
         * sets the starting angle of the rotation, this is only used by the touch
         * listener, x and y is the touch position
         */
        public void beginRotation(float x, float y) {
            // Example: raw rotation 30 and touch angle 100 give 70; moving to angle 130 makes
            // rotateTo set 60.
            startAngle = mChart.getAngle(x, y) - mChart.getRawRotationAngle();
        }

        public void stopDeceleration() {
            this.angularVelocity = 0.f;
        }

        private void clearSamples() {
            samples.clear();
        }

        private void addSample(float x, float y) {
            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            samples.add(new AngleSample(currentTime, mChart.getAngle(x, y)));

            int c = samples.size();
            // Drops samples older than 1000 ms from the head while more than two remain. It stops
            // at the first recent one, since the list is in time order.
            while (c - 2 > 0) {
                if (currentTime - samples.get(0).timeMillis > 1000) {
                    samples.remove(0);
                    c--;
                } else {
                    break;
                }
            }
        }

        public void updateDeceleration() {
            if (this.angularVelocity == 0.f) {
                return; // We're not spinning
            }

            // Each call multiplies velocity by the friction coefficient, then advances the angle
            // by velocity times the seconds since lastTime. For example, 200 deg/s with
            // coefficient 0.9 and 16 ms elapsed adds 180 × 0.016 = 2.88 degrees.
            long currentTime = AnimationUtils.currentAnimationTimeMillis();

            // Decrease velocity
            this.angularVelocity *= mChart.getDragDecelerationFrictionCoef();

            // Calculate time difference
            float timeInterval = (float)(currentTime - this.lastTime) / 1000.f;

            // Calculate new angle
            float newAngle = mChart.getRotationAngle() + this.angularVelocity * timeInterval;

            // Set new angle
            mChart.setRotationAngle(newAngle);

            // Update statistics
            this.lastTime = currentTime;

            // Check if spinning should end

            if (Math.abs(this.angularVelocity) >= 0.001) {
                // View must always be redrawed
                Utils.postInvalidateOnAnimation(mChart);
            } else {
                // Below 0.001 the spin is zeroed and no further redraw is posted.
                stopDeceleration();
            }
        }

        public void rotateTo(float x, float y) {
            mChart.setRotationAngle(mChart.getAngle(x, y) - this.startAngle);
        }

        @Override
        public void onLongPress(MotionEvent me) {
            lastGesture = ChartGesture.LONG_PRESS;
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) {
                l.onChartLongPressed(me);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Consumes the confirmed tap with no action; onSingleTapUp handles taps.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            lastGesture = ChartGesture.SINGLE_TAP;
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) {
                l.onChartSingleTapped(event);
            }

            // The gesture listener is notified even when per-tap highlighting is off; only the
            // highlight is skipped.
            if (!mChart.isHighlightPerTapEnabled()) {
                return false;
            }

            performHighlight(mChart.getHighlightByTouchPoint(event.getX(), event.getY()), event);
            return true;
        }

        @SuppressLint("ClickableViewAccessibility")
    @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Events the gesture detector consumes never reach the rotation logic.
            if (gestureDetector.onTouchEvent(event)) return true;

            // if rotation by touch is enabled
            if (mChart.isRotationEnabled()) {
                float x = event.getX();
                float y = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        saveTouchStart(event);

                        // stop the spinning
                        stopDeceleration();
                        // Discards samples from the previous gesture so that velocity reflects
                        // only this drag.
                        clearSamples();

                        if (mChart.isDragDecelerationEnabled()) {
                            // track the spinning
                            addSample(x, y);
                        }

                        // Set the starting angle of the rotation
                        beginRotation(x, y);

                        lastPoint.x = x;
                        lastPoint.y = y;

                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (mChart.isDragDecelerationEnabled()) {
                            addSample(x, y);
                        }

                        // touch mode 0: none, 6: rotating
                        if ((touchMode == 0 && distance(x, lastPoint.x, y, lastPoint.y) > Utils.convertDpToPixel(8f))) {
                            // Touch mode 6 marks rotating, and scrolling stays disabled until the
                            // finger lifts.
                            lastGesture = ChartGesture.ROTATE;
                            touchMode = 6;
                            ((PieRadarChartBase<?>) mChart).disableScroll();
                        } else if (touchMode == 6) {
                            rotateTo(x, y);
                            ((PieRadarChartBase<?>) mChart).invalidate();
                        }

                        saveLastTouch(event);

                        break;

                    case MotionEvent.ACTION_UP:

                        if (mChart.isDragDecelerationEnabled()) {

                            // Stops any running spin before adding the lift sample and computing a
                            // new velocity.
                            stopDeceleration();

                            addSample(x, y);

                            angularVelocity = computeVelocity();

                            // A nonzero velocity starts the fling. lastTime anchors the first
                            // updateDeceleration step.
                            if (angularVelocity != 0.f) {
                                lastTime = AnimationUtils.currentAnimationTimeMillis();
                                Utils.postInvalidateOnAnimation(mChart);
                            }
                        }

                        ((PieRadarChartBase<?>) mChart).enableScroll();

                        // Returns to mode 0, so the next drag must again pass the 8 dp threshold.
                        touchMode = 0;

                        saveLastTouch(event);

                        break;
                }
            }

            // Returns true even when rotation is disabled.
            return true;
        }
    }
