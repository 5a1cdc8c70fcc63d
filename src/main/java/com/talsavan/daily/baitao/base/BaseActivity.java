/*
 * Sets up the status bar in onCreate. A subclass overrides isTransparentStatusBarEnabled to draw
 * behind a transparent bar, and otherwise gets a white bar. It overrides shouldUseLightStatusBar
 * to choose the icon shade. onDestroy releases input method references to the window, and saved
 * state drops the support fragments entry.
 */
package com.talsavan.daily.baitao.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cy.htt.app.R;

public class BaseActivity extends AppCompatActivity {

    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    protected void setLightStatusBar(boolean use) {
        View decorView = getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (use) {
            // The light-status-bar flag asks for dark icons; OR-ing and masking keep every other
            // visibility bit.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    protected void setTransparentStatusBar() {
        View decorView = getWindow().getDecorView();
        // Replaces all visibility flags, which is why onCreate calls it before setLightStatusBar;
        // calling it afterwards would clear the light flag.
        int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(vis);

        setStatusBarColor(Color.TRANSPARENT);
    }

    protected void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from API 21; below that the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    protected boolean isTransparentStatusBarEnabled() {
        return false;
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isTransparentStatusBarEnabled()) {
            setTransparentStatusBar();
        } else {
            setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar(shouldUseLightStatusBar());
        }
    }

    @Override
    protected void onDestroy() {
        ImmLeakFixer.fixLeak(this);
        super.onDestroy();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // With the support fragments key removed, fragments are not restored from this bundle
            // when the activity is recreated.
            outState.remove("android:support:fragments");
        }
    }
}
