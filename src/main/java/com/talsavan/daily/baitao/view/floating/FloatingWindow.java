/*
 * Shows a view as its own window through WindowManager. The constructor builds layoutParams from
 * overridable getters for type, flags, size and initial position, and creates a FrameLayout root
 * that routes back-key releases. show adds that root, or updates it if already added, after
 * clamping x and y inside the screen margin; dismiss hides and removes it. The showing flag
 * records whether the root was added. updateLayout does nothing while the flag is false, so a
 * position set before show is applied only by show.
 */
package com.talsavan.daily.baitao.view.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talsavan.daily.baitao.util.Logger;
import com.talsavan.daily.baitao.util.WindowUtils;

@SuppressWarnings({"unused,JavaDoc"})
public abstract class FloatingWindow {

    // Gap in pixels that moveTo and show keep between the window and each screen edge.
    private int margin = 0;
    // Set before addView and reset if addView throws; show reads it to choose between update and
    // add, and updateLayout reads it to decide whether to act.
    @Deprecated
    private boolean showing = false;

    protected final Context context;

    // Shared with subclasses; a change takes effect only once it is passed to the window manager.
    protected WindowManager.LayoutParams layoutParams;
    // parent layout
    protected ViewGroup container;

    private final WindowManager windowManager;

    private class KeyInterceptLayout extends FrameLayout {
        public KeyInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Back key release goes to the back listener if one is set
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                OnBackPressListener listener = getBackListener();
                if (listener != null) {
                    listener.onBackPressed();
                    // Consuming the release skips default back handling; back-key presses and all
                    // other keys go to super.
                    return true;
                }
            }
            return super.dispatchKeyEvent(event);

        }
    }


    public interface OnBackPressListener {
        void onBackPressed();
    }

    // Subclasses return a listener to claim back-key releases; null leaves them to normal
    // dispatch.
    protected OnBackPressListener getBackListener() {
        return null;
    }

    // WRAP_CONTENT and MATCH_PARENT are negative: the content's measured size stands for them.
    public int getHeight(){
        if (layoutParams.height < 0) {
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return container.getMeasuredHeight();
        }
        return layoutParams.height;
    }

    public int getWidth(){
        if (layoutParams.width < 0) {
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return container.getMeasuredWidth();
        }
        return layoutParams.width;
    }

    // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach windows behind it, and
    // FLAG_NOT_FOCUSABLE keeps this window from taking input focus.
    protected int getFlags(){
        return WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    protected int getLayoutWidth(){
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getLayoutHeight(){
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected abstract int getInitialX();

    protected abstract int getInitialY();

    // Called from the base constructor before any subclass constructor body runs, so overrides of
    // these getters must not rely on subclass fields.
    protected WindowManager.LayoutParams createLayoutParams(){
        final int type=getWindowType();
        final int flags=getFlags();
        final int x=getInitialX();
        final int y=getInitialY();
        WindowManager.LayoutParams layoutParams=new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.windowAnimations = 0;
        layoutParams.type = type;
        layoutParams.flags =flags;
        layoutParams.format = PixelFormat.RGBA_8888;
        // A top-left origin makes x and y offsets from the screen corner, which the clamping in
        // moveTo and show assumes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.windowAnimations = 0;   //系统动画
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = getLayoutWidth();
        layoutParams.height = getLayoutHeight();
        return layoutParams;
    }

    protected void onShown(){

    }

    protected void onDismissed(){

    }

    // Pushes params only while showing; a failure is logged, not thrown.
    public void updateLayout() {
        if (showing) {
            try {
                windowManager.updateViewLayout(container, layoutParams);//刷新显示
            } catch (Exception e) {
                Logger.infoWithTag("FloatingWindow", "refresh failed: " + e.getMessage());
            }
        }
    }

    /**
     * Create a FloatingWindow instance, using the Activity's window manager when given an Activity.
     */
    public FloatingWindow(Context context) {
        this.context = context;
        this.windowManager = context instanceof Activity ? ((Activity)context).getWindowManager() : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams=createLayoutParams();
        // The container is created after createLayoutParams, so getWidth and getHeight must not be
        // reached from the getters it calls.
        container=new KeyInterceptLayout(context);
    }

    // Replaces any content. show and dismiss treat child 0 as the content.
    public void setContentView(View view) {
        this.container.removeAllViews();
        container.addView(view);
    }

    // The clamp reads getWidth and getHeight, which measure the content when the size is
    // WRAP_CONTENT, so content should be set before moving.
    public void moveTo(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;

        // Keeps x within margin and screenWidth - margin - width. Example: screen 1080, width 200
        // and margin 0 allow x up to 880, and x = -30 becomes 0.
        layoutParams.x = Math.min(WindowUtils.getScreenWidth() - margin - getWidth(), Math.max(margin, x));
        layoutParams.y = Math.min(WindowUtils.getScreenHeight() - margin - getHeight(), Math.max(margin, y));
    }

    public void show(){
        // Clamps the stored position on every show; this is how an initial x equal to the screen
        // width lands at the right edge.
        layoutParams.x = Math.min(WindowUtils.getScreenWidth() - margin - getWidth(), Math.max(margin, layoutParams.x));
        layoutParams.y = Math.min(WindowUtils.getScreenHeight() - margin - getHeight(), Math.max(margin, layoutParams.y));

        // Already added: make the content visible again and push the new params.
        if(showing){
            try {
                if (container.getChildCount()>0){
                    container.getChildAt(0).setVisibility(View.VISIBLE);
                }
                windowManager.updateViewLayout(container, layoutParams);
            }catch (Exception e){
                Logger.infoWithTag("FloatingWindow","window update position failed: "+e.getMessage());
            }
        }else {
            if (container.getChildCount()==0){
                throw new IllegalStateException("mContent can't be null, Please call setContentView(View v)");
            }

            try {
                // Set before addView so onShown sees the window as showing; reset in the catch if
                // adding fails.
                showing=true;
                if (container.getChildCount()>0){
                    container.getChildAt(0).setVisibility(View.VISIBLE);
                }
                windowManager.addView(container, layoutParams);
                onShown();
            }catch (Exception e){
                showing=false;
                Logger.debugWithTag("FloatingWindow", "window add failed: "+e.getMessage());
            }
        }

        Logger.debugWithTag("FloatingWindow","show():"+showing);

    }

    public void dismiss(){
        // Cleared first so that updateLayout stops acting even if removal fails.
        showing=false;

        try {
            if (container.getChildCount()>0){
                // The content is hidden and the params pushed before removal. If any step throws,
                // the remaining steps, onDismissed included, are skipped and the error is logged.
                container.getChildAt(0).setVisibility(View.INVISIBLE);
            }
            windowManager.updateViewLayout(container, layoutParams);

            // Removal happens only while the container is attached, so a second dismiss does not
            // remove it again.
            if (container.isAttachedToWindow()){
                windowManager.removeViewImmediate(container);
            }
            onDismissed();
        }catch (Exception e){
            Logger.infoWithTag("FloatingWindow", "removeView error: "+e.getMessage());
        }

        Logger.debugWithTag("FloatingWindow","dismiss(): "+showing);
    }
}
