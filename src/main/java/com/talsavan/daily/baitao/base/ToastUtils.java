/*
 * Shows a centered toast with a custom layout, using the application context from App.getInstance,
 * so it needs App.onCreate to have run first.
 */
package com.talsavan.daily.baitao.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.App;

public class ToastUtils {

    public static void showShortToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        Context applicationContext = App.getInstance().getApplicationContext();
        Toast toast = Toast.makeText(applicationContext, msg, duration);

        //使用自定义的Toast
        LayoutInflater inflater = LayoutInflater.from(applicationContext);
        // Inflated with a null parent because the toast view has none; the message goes into the
        // toast_content text view.
        View toastView = inflater.inflate(R.layout.view_toast, null);
        TextView toastContent = toastView.findViewById(R.id.toast_content);
        toastContent.setText(msg);
        toast.setView(toastView);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
