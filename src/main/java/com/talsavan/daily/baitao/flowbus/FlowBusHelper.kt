/*
 * Gives any LifecycleOwner one-call access to a FlowBusCore that both functions fetch from
 * ApplicationScopeViewModelProvider by its class. Subscribers and posters meet only through the
 * event name string. By default, observers receive events on Dispatchers.Main.immediate once the
 * owner is at least STARTED, and they get no sticky replay.
 */
package com.talsavan.daily.baitao.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun LifecycleOwner.observeFlowEvent(
    event: String,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    sticky: Boolean = false,
    onReceived: (Any) -> Unit
) {
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).observeEvent(
        this,
        event,
        minActiveState,
        dispatcher,
        sticky,
        onReceived
    )
}

fun postFlowEvent(event: String, value: Any? = null, delayMillis: Long = 0) {
    // A delayMillis of 0 asks for an immediate post, and value may be null for signal-only events
    // such as "event_to_top".
    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(FlowBusCore::class.java).postEvent(event, value, delayMillis)
}
