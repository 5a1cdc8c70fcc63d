/*
 * Holds a task list that Gson parses from a task field, with helpers that classify each task's
 * progress from currentStep, targetStep and state.
 */
package com.talsavan.daily.baitao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskResponse {

    @SerializedName("task")
    public ArrayList<Task> tasks;

    /**
     * 获取第3个任务，列表不足3个时返回 null
     */
    public Task getThirdTask() {
        if (tasks != null && tasks.size() > 2) {
            return tasks.get(2);
        } else {
            return null;
        }
    }


    public static class Task {

        /**
         * state 不为 0，且为 2 或者尚未领取
         */
        public boolean isActionable() {
            // Examples: state 1 with currentStep 5 and targetStep 5 is reached and claimed, so
            // false; state 1 with 3 of 5 is not reached, so true; state 0 is always false.
            return state != 0 && (2 == state || !isReached() || !isClaimed());
        }

        @SerializedName("")
        public int currentStep;

        @SerializedName("")
        public int targetStep;

        @SerializedName("")
        public int reward;

        @SerializedName("")
        public int state;

        /**
         * @return true  currentStep == targetStep
         */
        public boolean isReached() {
            // Uses exact equality, so a currentStep above targetStep counts as not reached.
            return currentStep == targetStep;
        }

        /**
         * 待领取
         */
        public boolean isPendingClaim() {
            return isReached() && !isClaimed();
        }


        /**
         * @return true 达标了 并且 state 为 1
         */
        public boolean isClaimed() {
            return isReached() && state == 1;
        }
    }
}
