/*
 * Wraps LinearLayoutManager's child layout so that an IndexOutOfBoundsException is logged through
 * Logger and that layout pass is dropped.
 */
package com.talsavan.daily.baitao.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsavan.daily.baitao.util.Logger

/**
 * A LinearLayoutManager that logs RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException from onLayoutChildren instead of crashing.
 */
class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.logException("SafeLinearLayoutManager", e)
        }
    }
}
