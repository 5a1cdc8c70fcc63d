/*
 * Each subclass activity asks TaskFloatingWindowManager to show for itself after BaseActivity's
 * onCreate setup, and to hide for itself after BaseActivity's onDestroy cleanup.
 */
package com.talsavan.daily.baitao.base;

import android.os.Bundle;

import com.talsavan.daily.baitao.view.floating.TaskFloatingWindowManager;

/**
 * 监听页面打开与关闭，全局添加/移除 悬浮窗
 */
public class TrackedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskFloatingWindowManager.getInstance().show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskFloatingWindowManager.getInstance().hide(this);
    }

}
