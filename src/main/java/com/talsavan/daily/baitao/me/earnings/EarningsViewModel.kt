/*
 * Exposes the repository's mutable holders as read-only LiveData and forwards each user action to
 * it. A view observes these properties and then calls a refresh or submit method to fill them.
 */
package com.talsavan.daily.baitao.me.earnings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.talsavan.daily.baitao.model.FavorsInfo
import com.talsavan.daily.baitao.model.InvitationFriend
import com.talsavan.daily.baitao.model.PaymentRecordInfo
import com.talsavan.daily.baitao.model.WithdrawalInfo

class EarningsViewModel : ViewModel() {
    /**
     * Created together with this ViewModel, so the holders and their last values survive
     * configuration changes for as long as the ViewModel does.
     */
    private val repository = EarningsRepository()

    val friends : LiveData<List<InvitationFriend>> get() = repository.friends
    val redPackets : LiveData<List<PaymentRecordInfo>> get() = repository.redPackets
    val withdrawals : LiveData<List<WithdrawalInfo>> get() = repository.withdrawals
    val products : LiveData<List<FavorsInfo>> get() = repository.products
    val feedbackResult : LiveData<Boolean> get() = repository.feedbackResult

    fun refreshProducts(){
        repository.refreshProducts()
    }

    fun refreshFriends() {
        repository.refreshFriends()
    }

    fun refreshRedPackets() {
        repository.refreshRedPackets()
    }

    fun refreshWithdrawals(){
        repository.refreshWithdrawals()
    }

    /**
     * Runs the same network request as refreshProducts.
     */
    fun reloadProducts() {
        repository.refreshProducts()
    }

    fun submitFeedback(content: String, phone: String){
        repository.submitFeedback(content, phone)
    }
}
