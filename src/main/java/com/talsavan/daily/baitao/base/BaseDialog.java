package com.talsavan.daily.baitao.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the app's dialogs. Each subclass sets its own content, window size and background.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // The layouts bring their own titles, so the window has none.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
