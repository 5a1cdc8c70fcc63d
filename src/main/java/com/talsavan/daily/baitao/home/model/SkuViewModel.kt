package com.talsavan.daily.baitao.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talsavan.daily.baitao.model.Category

/**
 * Scoped to the activity, so every fragment of MainActivity sees the same categories.
 */
class SkuViewModel : ViewModel() {
    val categories: LiveData<List<Category>> = SkuRepository.categories
}
