/*
 * Keeps one task floating window per tracked activity in a single process-wide instance. show
 * clears the activity's entry, then creates, binds, shows and stores a new window only when a
 * response is held and its third task is actionable. hide dismisses the stored window and deletes
 * the entry. Entries keep their activity as a key until hide removes them.
 */
package com.talsavan.daily.baitao.view.floating;

import com.talsavan.daily.baitao.TaskResponse;
import com.talsavan.daily.baitao.base.TrackedActivity;

import java.util.HashMap;

public class TaskFloatingWindowManager {
    /**
     * Keyed by activity; a null value marks an activity that show handled without storing a
     * window.
     */
    HashMap<TrackedActivity, TaskFloatingWindow> windows;
    TaskResponse taskResponse;
    /**
     * Created when the class is loaded; getInstance always returns this one object.
     */
    private static TaskFloatingWindowManager sInstance = new TaskFloatingWindowManager();
    private TaskFloatingWindowManager(){
        windows = new HashMap<>();
        taskResponse=null;
    }

    public static TaskFloatingWindowManager getInstance() {
        return sInstance;
    }

    private void bindTask(TaskFloatingWindow window, TaskResponse.Task task){
        // A missing or non-actionable task leaves the window unbound, with its layout's default
        // texts.
        if (null==window||null==task||!task.isActionable()){
            return;
        }

        window.bindTask(task);
    }

    private void dismissWindow(TrackedActivity activity){
        TaskFloatingWindow existingWindow=windows.get(activity);
        if (null!=existingWindow) {
            existingWindow.dismiss();
            // The entry stays with a null value; hide deletes it right after this call.
            windows.put(activity, null);
        }
    }

    public void show(TrackedActivity activity){
        //先从对应的Activity里移除windows
        windows.put(activity,null);

        // Nothing is shown while taskResponse is null, as set in the constructor.
        if (null==taskResponse){
            return;
        }

        final TaskResponse.Task task = taskResponse.getThirdTask();
        if (null==task || !task.isActionable()){
            return;
        }

        // The activity serves as the window's context, so FloatingWindow takes its window manager
        // from that activity.
        TaskFloatingWindow window=new TaskFloatingWindow(activity);
        bindTask(window, task);
        window.show();
        // Stored once show returns, even if adding the window failed inside show.
        windows.put(activity,window);
    }

    /**
     * Also works for an activity with no entry, since dismissWindow skips a missing window and
     * remove does nothing.
     */
    public void hide(TrackedActivity activity){
        dismissWindow(activity);
        windows.remove(activity);
    }
}
