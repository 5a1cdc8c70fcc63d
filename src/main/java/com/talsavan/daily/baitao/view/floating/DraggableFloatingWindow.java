/*
 * Makes a floating window movable by touch. setContentView wraps the content in a DragContainer.
 * Its dispatchTouchEvent records the raw touch position and, on press, the finger's offset from
 * the window's top-left corner. Its onInterceptTouchEvent takes the gesture from child views once
 * the finger is past the touch slop. Its onTouchEvent then moves the window and reports drag
 * start, drag, drag end and fling to the listener. The offset, touch, hit and dragging fields are
 * shared by these methods and hold only for the gesture in progress, read in event order.
 */
package com.talsavan.daily.baitao.view.floating;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talsavan.daily.baitao.util.Logger;
import com.talsavan.daily.baitao.util.WindowUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Floating window that can be dragged, using the touch slop to tell drags from clicks.
 */
public class DraggableFloatingWindow extends FloatingWindow {

    // X-axis offset of touch and left border of the window
    private float offsetX;
    // Y-axis offset of touch and top border of the window
    private float offsetY;
    // Screen position of latest touch
    private float touchRawX;
    private float touchRawY;
    // Screen position of first touch
    private float hitRawX;
    private float hitRawY;

    /**
     * Receives the gesture callbacks; every call site checks it for null, so a window with no
     * listener still drags.
     */
    private DragListener listener;

    /**
     * True from the first ACTION_MOVE that reaches onTouchEvent until ACTION_UP or ACTION_CANCEL
     * there; while true, a release sends no onClick.
     */
    private boolean dragging = false;
    /**
     * When false, onInterceptTouchEvent never takes the gesture from children and onTouchEvent
     * returns false, so the window does not move.
     */
    private boolean draggable = true;
    /**
     * When false, updatePosition only writes layoutParams, without clamping to the screen or
     * pushing the change to the window manager.
     */
    private boolean updateLayoutOnMove = true;

    /**
     * Distance in pixels, scaled for screen density, that the finger must travel from the press
     * point before the gesture counts as a drag.
     */
    private int touchSlop;

    public DraggableFloatingWindow(Context context) {
        super(context);
        // layoutParams already exists here because the superclass constructor built it before this
        // line runs.
        WindowUtils.disableMoveAnimation(layoutParams);
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Holds the last five raw touch samples of a gesture and averages the speed between
     * neighbouring samples, in pixels per millisecond times units. Example: x = 0, 10 and 30 at 10
     * ms gaps give speeds 1 and 2, so velocityX is 1.5 with units 1.
     */
    private class VelocityTracker {
        public class TouchSample {
            float x;
            float y;
            long time;

            public TouchSample(float x, float y, long time) {
                this.x = x;
                this.y = y;
                this.time = time;
            }
        }

        /**
         * ACTION_DOWN starts a fresh history; at five samples the oldest is dropped first, so the
         * list is a sliding window of the latest five.
         */
        public void addEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                samples.clear();
            }
            if (samples.size() == MAX_SAMPLES) {
                samples.remove(0);
            }
            samples.add(new TouchSample(ev.getRawX(), ev.getRawY(), ev.getEventTime()));
        }

        public void computeVelocity(int units, float maxVelocity) {
            // Number of neighbour pairs: one less than the sample count, and at most four.
            int count = samples.size() < MAX_SAMPLES ? samples.size() - 1 : MAX_SAMPLES - 1;
            float totalX = 0, totalY = 0;

            for (int i = 0; i < count; ++i) {
                TouchSample s = samples.get(i);
                TouchSample next = samples.get(i + 1);
                long timeDiff = next.time - s.time;

                totalX += (next.x - s.x) / timeDiff;
                totalY += (next.y - s.y) / timeDiff;
            }

            // The mean is scaled by units and capped at maxVelocity from above only, so negative
            // speeds keep their full size.
            velocityX = totalX / count * units;
            velocityX = velocityX > maxVelocity ? maxVelocity : velocityX;
            velocityY = totalY / count * units;
            velocityY = velocityY > maxVelocity ? maxVelocity : velocityY;
        }

        public float getVelocityX() {
            return velocityX;
        }

        public float getVelocityY() {
            return velocityY;
        }

        private List<TouchSample> samples = new LinkedList<>();
        private float velocityX;
        private float velocityY;

        final private int MAX_SAMPLES = 5;
    }

    /**
     * Update window position on ACTION_MOVE.
     *
     * When the layout is updated on move, the position is clipped to the screen.
     */
    private void updatePosition() {
        // Subtracting the grab offset keeps the same point of the window under the finger.
        // Example: pressed 40 px right of the left edge, a finger at raw x 500 gives newX 460.
        final int newX = (int) (touchRawX - offsetX);
        final int newY = (int) (touchRawY - offsetY);

        if (updateLayoutOnMove) {
            // moveTo clamps the position inside the screen margins before updateLayout pushes the
            // params to the window manager.
            moveTo(newX, newY);
            updateLayout();
        } else {
            layoutParams.x = newX;
            layoutParams.y = newY;
        }
    }

    /**
     * Subclasses may override this to supply their own container; setContentView wraps the
     * content in it.
     */
    protected DragContainer createContainer(Context context){
        return new DragContainer(context);
    }

    protected class DragContainer extends FrameLayout {
        /**
         * Created on the first event that reaches onTouchEvent and cleared on each ACTION_DOWN, so
         * it only holds events of the current gesture.
         */
        private VelocityTracker velocityTracker;
        public DragContainer(Context context) {
            super(context);
        }

        @Override
        public void addView(View child) {
            super.addView(child);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // A disabled container handles nothing, and its children receive no events.
            if (!isEnabled()) {
                return false;
            }
            final int action = ev.getAction();
            // Stored for every event before dispatch, because onInterceptTouchEvent and
            // updatePosition read these fields rather than the event.
            touchRawX = ev.getRawX();
            touchRawY = ev.getRawY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Offset of the finger from the window's top-left corner; window x and y count
                    // from that corner because gravity is START and TOP.
                    offsetX = touchRawX - layoutParams.x;
                    offsetY = touchRawY - layoutParams.y;
                    //hold on touch position to judge if is click event
                    hitRawX = touchRawX;
                    hitRawY = touchRawY;
                    // A new gesture gets a new velocity history, even when a child takes the press.
                    velocityTracker = null;
                    if (listener != null) {
                        listener.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // This check runs before super.dispatchTouchEvent, whose onTouchEvent clears
                    // dragging on the same ACTION_UP, so a drag release still sees true here. A
                    // plain tap fires onClick even if a child also handled it.
                    if (!dragging && listener != null) {
                        listener.onClick();
                    }
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            int action = ev.getAction();
            switch (action){
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    if (draggable){
                        // Distance is measured from the press point, not the last move, so slow
                        // drift counts once its total passes touchSlop. Returning true sends later
                        // events to onTouchEvent, and the child receives ACTION_CANCEL.
                        if (Math.abs(hitRawX - touchRawX)>touchSlop
                                ||Math.abs(hitRawY - touchRawY)>touchSlop){
                            return true;
                        }
                    }

            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false means that, when no child took the press, the container gets no
            // further events of this gesture.
            if (!draggable) {
                return false;
            }
            if (velocityTracker == null) {
                velocityTracker = new VelocityTracker();
            }
            velocityTracker.addEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // The first move only switches to dragging and reports onDragStart; onDrag is
                    // reported from the second move on. Both callbacks receive the params before
                    // updatePosition changes them.
                    if (!dragging) {
                        dragging = true;
                        if (listener != null) {
                            listener.onDragStart(layoutParams);
                        }
                    } else {
                        if (listener != null) {
                            listener.onDrag(layoutParams);
                        }
                    }
                    updatePosition();
                    return true;
                }
                case MotionEvent.ACTION_UP: //fall through
                case MotionEvent.ACTION_CANCEL: {
                    // A release or cancel without a drag is consumed silently; for a plain
                    // release, dispatchTouchEvent has already sent onClick.
                    if (dragging) {
                        dragging = false;
                        if (listener != null) {
                            listener.onDragEnd(layoutParams);
                        }
                        if (velocityTracker != null) {
                            // A units value of 1 keeps the speed in pixels per millisecond, and
                            // positive values are capped at 3.
                            velocityTracker.computeVelocity(1, 3.0f);
                            Logger.debugWithTag("DragFloatingWindow", "(" + velocityTracker.getVelocityX() + ", " + velocityTracker.getVelocityY() + ")");
                            if (listener != null) {
                                listener.onFling(velocityTracker.getVelocityX(), velocityTracker.getVelocityY());
                            }
                        }
                    }
                    return true;
                }
            }
            // Other actions, ACTION_DOWN included, are consumed, so the container keeps the
            // gesture when no child takes the press.
            return true;
        }
    }

    /**
     * Throws unless overridden. createLayoutParams calls both getters from the FloatingWindow
     * constructor, so every class that is instantiated must override them.
     */
    protected int getInitialX() {
        throw new AbstractMethodError();
    }

    protected int getInitialY() {
        throw new AbstractMethodError();
    }

    /**
     * onTouchDown and onClick come from dispatchTouchEvent. The drag and fling callbacks come only
     * after onTouchEvent has the gesture.
     */
    public interface DragListener {
        void onClick();

        void onDragStart(final WindowManager.LayoutParams lp);

        void onDrag(final WindowManager.LayoutParams lp);

        void onDragEnd(final WindowManager.LayoutParams lp);

        void onTouchDown();

        void onFling(float velocityX, float velocityY);
    }

    @Override
    public void setContentView(View view) {
        // Content already in a DragContainer is used as it is. Anything else is wrapped in the
        // container from createContainer, so drag handling always sits as child 0 of the window's
        // root.
        if (view instanceof DragContainer){
            super.setContentView(view);
        }else {
            DragContainer dragContainer=createContainer(context);
            dragContainer.addView(view);
            super.setContentView(dragContainer);
        }
    }
}
