/*
 * Shows a task's progress and an action label in a draggable floating window that starts at the
 * right edge, halfway down the screen. The constructor inflates the layout, sets it as content and
 * starts a pulsing scale animation on the label. bindTask then fills both texts from a task and
 * makes the label open a card-flip dialog. It depends on the views that initView has already
 * looked up.
 */
package com.talsavan.daily.baitao.view.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.cy.htt.app.R;
import com.talsavan.daily.baitao.TaskResponse;
import com.talsavan.daily.baitao.popup.CardFlipDialog;
import com.talsavan.daily.baitao.util.WindowUtils;

public class TaskFloatingWindow extends DraggableFloatingWindow {
    TextView progressText;
    TextView actionText;
    /**
     * Last bound task; null until bindTask is called.
     */
    TaskResponse.Task task;

    @Override
    protected int getInitialX() {
        // This starts at the right edge. show clamps it against the screen width minus the window
        // width.
        return WindowUtils.getScreenWidth();
    }

    @Override
    protected int getInitialY() {
        // Half the screen height; show clamps it like the x value.
        return WindowUtils.getScreenHeight()/2;
    }

    public TaskFloatingWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        // Runs after the superclass constructor, so the views are not set during createLayoutParams.
        View contentView=LayoutInflater.from(context).inflate(R.layout.layout_task_floating_window,null);
        progressText=contentView.findViewById(R.id.task_progress);
        actionText=contentView.findViewById(R.id.task_text);
        setContentView(contentView);

        // Pulses from 1.0 to 1.1 around the centre, 500 ms each way, forever.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1,1.1f,1,1.1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        actionText.startAnimation(scaleAnimation);

    }

    private void onActionClick(View view){
        // The dialog opens on this window's context and always receives a selection of 20,
        // whatever task is bound.
        CardFlipDialog dialog=new CardFlipDialog(context);
        dialog.setSelected(20);
        dialog.show();
    }

    public void bindTask(TaskResponse.Task task){
        this.task=task;
        // Passes targetStep first and currentStep second, and this order must match the
        // placeholders in the string resource.
        progressText.setText(context.getString(R.string.task_floating_progress,task.targetStep,this.task.currentStep));
        // Chooses the receivable label when the task is pending claim, and the plain label
        // otherwise.
        actionText.setText(this.task.isPendingClaim()?R.string.task_floating_button_text_receivable:R.string.task_floating_button_text);
        // Set on every bind, replacing the previous click listener.
        actionText.setOnClickListener(this::onActionClick);
    }

}
