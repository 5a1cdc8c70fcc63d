package com.talsavan.daily.baitao.flowbus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps one instance of each ViewModel class for the whole process; the store is never cleared.
 */
object ApplicationScopeViewModelProvider : ViewModelStoreOwner {

    // Declared before provider, whose constructor reads it through getViewModelStore().
    private val store = ViewModelStore()
    private val provider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())

    override fun getViewModelStore(): ViewModelStore = store

    fun <T : ViewModel> getApplicationScopeViewModel(modelClass: Class<T>): T = provider.get(modelClass)
}
