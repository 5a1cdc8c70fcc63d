package com.talsavan.daily.baitao.show

import com.talsavan.daily.baitao.TaskResponse

/**
 * Process-wide task state. Nothing loads tasks yet, so taskResponse stays null and so does the
 * third task.
 */
object ShowState {

    var taskResponse: TaskResponse? = null

    @JvmStatic
    fun getThirdTask(): TaskResponse.Task? = taskResponse?.thirdTask
}
