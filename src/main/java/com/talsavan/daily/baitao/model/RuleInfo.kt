/*
 * Plain holder of a title, text and an Int img value, built in code without Gson keys.
 */
package com.talsavan.daily.baitao.model

data class RuleInfo(
    val title: String,
    val content: String,
    val img: Int
)
