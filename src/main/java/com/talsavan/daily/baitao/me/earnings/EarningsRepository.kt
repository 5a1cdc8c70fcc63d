/*
 * Holds one LiveData per earnings list plus a feedback flag, and fills them in two ways. Each
 * refresh method enqueues a network call through RetrofitClient and posts a non-null result into
 * its own holder. On failure it falls back to a matching load method, which builds a fixed list
 * locally and posts that instead. Both paths use postValue, so they may run on any thread and
 * observers receive values on the main thread. Callers observe the holders after calling a
 * refresh, since nothing is returned directly.
 */
package com.talsavan.daily.baitao.me.earnings

import androidx.lifecycle.MutableLiveData
import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.model.FavorsInfo
import com.talsavan.daily.baitao.model.InvitationFriend
import com.talsavan.daily.baitao.model.PaymentRecordInfo
import com.talsavan.daily.baitao.model.WithdrawalInfo
import java.util.ArrayList

class EarningsRepository {
    /**
     * Posted once per submitFeedback call: false on failure, otherwise the server's answer.
     */
    val feedbackResult = MutableLiveData<Boolean>()

    val redPackets = MutableLiveData<List<PaymentRecordInfo>>()
    val withdrawals = MutableLiveData<List<WithdrawalInfo>>()
    val products = MutableLiveData<List<FavorsInfo>>()
    val friends = MutableLiveData<List<InvitationFriend>>()

    /**
     * Builds ten entries for i from 0 to 9, with numbers scaled from the index; for i = 3 the
     * entry gets id 3, text "300", 3000, 1500 and 3.
     */
    fun loadProducts(liveData: MutableLiveData<List<FavorsInfo>>) {
        val list = ArrayList<FavorsInfo>()
        for (i in 0..9) {
            list.add(
                FavorsInfo(i.toLong(),
                    "商品名称",
                    (i*100).toString(),
                    i*1000L,
                    i*500L,
                    "https://img14.360buyimg.com/n0/jfs/t1/105791/29/16043/308546/5e7877fbE47919813/57ee5fc4b688c336.jpg",
                    i)
            )
        }
        // The list reaches callers only through postValue on the holder passed in, not through the return
        // value.
        liveData.postValue(list)
    }

    fun loadFriends(liveData: MutableLiveData<List<InvitationFriend>>) {
        val list = ArrayList<InvitationFriend>()
        // 0..20 is inclusive, so this builds 21 entries; for i = 2 the third argument is
        // "2222222", seven copies of the index, and the last argument is true only for even
        // indexes.
        for (i in 0..20) {
            val friend = InvitationFriend(
                i.toLong(), "邀请的好友$i", "" + i + i + i + i + i + i + i,
                "https://img14.360buyimg.com/n0/jfs/t1/105791/29/16043/308546/5e7877fbE47919813/57ee5fc4b688c336.jpg",
                i % 2 == 0
            )
            list.add(friend)
        }
        liveData.postValue(list)
    }

    fun loadWithdrawals(liveData: MutableLiveData<List<WithdrawalInfo>>) {
        val list = ArrayList<WithdrawalInfo>()
        for (i in 0..20) {
            // i % 3 cycles 0, 1, 2 across the 21 entries, and each entry reads the clock as it is
            // built.
            list.add(WithdrawalInfo("微信提现", i % 3, System.currentTimeMillis(), i.toLong()))
        }
        liveData.postValue(list)
    }

    fun refreshProducts() {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchCollection(), object: ResultCallback<List<FavorsInfo>> {
            // Any failure, including a canceled call, replaces the list with the locally built
            // one.
            override fun onFailure(error: Throwable?, isCanceled: Boolean) {
                loadProducts(products)
            }

            override fun onSuccess(result: List<FavorsInfo>?) {
                // A null body posts nothing, so observers keep the previous list.
                result?.let {
                    products.postValue(it)
                }
            }
        })
    }

    fun submitFeedback(content: String, phone: String) {
        RetrofitClient.enqueue(RetrofitClient.getApi().submitFeedback(content, phone), object: ResultCallback<Boolean> {

            override fun onFailure(error: Throwable?, isCanceled: Boolean) {
                feedbackResult.postValue(false)
            }

            override fun onSuccess(result: Boolean?) {
                // equals(true) on a nullable result yields null when the body is null, so
                // observers can receive null as well as true or false.
                feedbackResult.postValue(result?.equals(true))
            }
        })
    }

    fun loadRedPackets(liveData: MutableLiveData<List<PaymentRecordInfo>>) {
        val list = ArrayList<PaymentRecordInfo>()
        for (i in 0..20) {
            list.add(PaymentRecordInfo("新人专享红包", System.currentTimeMillis(), i.toLong()))

        }
        liveData.postValue(list)
    }

    fun refreshFriends() {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchInvitations(), object: ResultCallback<List<InvitationFriend>> {
            override fun onFailure(error: Throwable?, isCanceled: Boolean) {
                loadFriends(friends)
            }

            override fun onSuccess(result: List<InvitationFriend>?) {
                result?.let {
                    friends.postValue(it)
                }
            }
        })
    }

    fun refreshRedPackets() {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchPaymentRecords(), object: ResultCallback<List<PaymentRecordInfo>> {

            override fun onFailure(error: Throwable?, isCanceled: Boolean) {
                loadRedPackets(redPackets)
            }

            override fun onSuccess(result: List<PaymentRecordInfo>?) {
                result?.let {
                    redPackets.postValue(it)
                }
            }
        })
    }

    fun refreshWithdrawals() {
        RetrofitClient.enqueue(RetrofitClient.getApi().fetchWithdrawals(), object: ResultCallback<List<WithdrawalInfo>> {
            override fun onFailure(error: Throwable?, isCanceled: Boolean) {
                loadWithdrawals(withdrawals)
            }

            override fun onSuccess(result: List<WithdrawalInfo>?) {
                result?.let {
                    withdrawals.postValue(it)
                }
            }
        })
    }

}
