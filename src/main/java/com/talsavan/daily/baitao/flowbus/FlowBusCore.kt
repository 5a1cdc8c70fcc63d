package com.talsavan.daily.baitao.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One shared flow per event name, all used on the main thread. Each flow replays its last value:
 * a sticky observer receives it, the others only see events posted after they start collecting.
 */
class FlowBusCore : ViewModel() {

    private val flows = HashMap<String, MutableSharedFlow<Any>>()

    private fun flowOf(event: String) = flows.getOrPut(event) {
        MutableSharedFlow(1, 64, BufferOverflow.DROP_OLDEST)
    }

    /**
     * Collection starts once owner reaches minActiveState, pauses below it (events wait, the
     * oldest dropped past 64) and ends when owner is destroyed. onReceived runs on dispatcher.
     */
    fun observeEvent(
        owner: LifecycleOwner,
        event: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onReceived: (Any) -> Unit
    ) {
        owner.lifecycleScope.launch {
            owner.lifecycle.whenStateAtLeast(minActiveState) {
                val flow = flowOf(event)
                flow.drop(if (sticky) 0 else flow.replayCache.size).collect {
                    withContext(dispatcher) { onReceived(it) }
                }
            }
        }
    }

    /**
     * Emits on the main thread after delayMillis. A null value arrives as Unit, since observers
     * take a non-null payload.
     */
    fun postEvent(event: String, value: Any?, delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            flowOf(event).emit(value ?: Unit)
        }
    }
}
