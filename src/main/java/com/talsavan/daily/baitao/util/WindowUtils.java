/*
 * Window and screen helpers: a reflective change to window layout params, dp-to-pixel conversion
 * and screen size queries, with sizes read from the App instance's resources or default display.
 */
package com.talsavan.daily.baitao.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.talsavan.daily.baitao.App;

import java.lang.reflect.Field;

/**
 * 窗口尺寸管理工具类
 */
public class WindowUtils {
    //禁止窗口位置变动动画
    public static void disableMoveAnimation(WindowManager.LayoutParams layoutParams) {
        // If either field is missing or inaccessible, the exception is swallowed and layoutParams
        // stays unchanged.
        try {
            // Reaches privateFlags and PRIVATE_FLAG_NO_MOVE_ANIMATION by reflection since neither
            // is in the public SDK; the constant is static, so the layoutParams argument to its
            // getInt is ignored.
            Class layoutParamsClass = Class.forName("android.view.WindowManager$LayoutParams");
            Field privateFlagsField = layoutParamsClass.getField("privateFlags");
            Field noMoveAnimationFlagField = layoutParamsClass.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION");
            int flags = privateFlagsField.getInt(layoutParams);
            // OR-ing keeps any private flags already set.
            flags |= noMoveAnimationFlagField.getInt(layoutParams);
            privateFlagsField.setInt(layoutParams, flags);
        } catch (Exception e) {

        }
    }

    /**
     * 通过设备分辨率获取当前dp对应的px值
     *
     * @param dpValue 要转换的dp值
     * @return 与xdp值相同显示效果的像素值
     */
    public static int dpToPx(float dpValue) {
        // The cast truncates: at density 2.75, 10dp gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, App.getInstance().getResources().getDisplayMetrics());
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) App.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills fresh metrics from the default display on each call rather than caching, so a
        // rotation shows up in later results.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) App.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

}
