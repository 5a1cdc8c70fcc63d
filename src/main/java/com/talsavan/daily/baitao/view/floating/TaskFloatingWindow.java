package com.talsavan.daily.baitao.view.floating;

import android.animation.ValueAnimator;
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
    TaskResponse.Task task;
    Context context2;

    @Override
    protected int getInitialX() {
        // This starts at the right edge. show2 clamps it against the screen width minus the window
        // width.
        return WindowUtils.getScreenWidth();
    }

    @Override
    protected int getInitialY() {
        return WindowUtils.getScreenHeight()/2;
    }

    public TaskFloatingWindow(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        // Runs after the superclass constructor, so context2 and the views are not set during
        // createLayoutParams.
        this.context2=context;
        View inflate=LayoutInflater.from(context).inflate(R.layout.layout_task_floating_window,null);
        progressText=inflate.findViewById(R.id.task_progress);
        actionText=inflate.findViewById(R.id.task_text);
        setContentView2(inflate);

        // Pulses from 1.0 to 1.1 around the centre, 500 ms each way, forever. The ValueAnimator
        // REVERSE and INFINITE constants share their values with Animation's.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1,1.1f,1,1.1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(ValueAnimator.INFINITE);
        actionText.startAnimation(scaleAnimation);

    }

    private void onActionClick(View view){
        if (null!=task) {
            final boolean pendingClaim=task.isPendingClaim();
        }

        CardFlipDialog dialog=new CardFlipDialog(context2);
        dialog.setSelected(20);
        dialog.show();
    }

    public void bindTask(TaskResponse.Task task){
        this.task=task;
        // task must be non-null. The format arguments are target step, then current step.
        progressText.setText(context2.getString(R.string.task_floating_progress,task.targetStep,this.task.currentStep));
        actionText.setText(this.task.isPendingClaim()?R.string.task_floating_button_text_receivable:R.string.task_floating_button_text);
        actionText.setOnClickListener(this::onActionClick);
    }

}
