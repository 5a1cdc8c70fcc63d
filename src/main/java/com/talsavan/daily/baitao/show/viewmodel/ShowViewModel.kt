/*
 * Loads three lists of ShowOrderInfo into three LiveData fields, one fetch method per list. Each
 * fetch builds a call from RetrofitClient.getApi(), hands it to RetrofitClient.enqueue, and gets
 * the outcome back through a ResultCallback. On success a non-null list is posted to its field. On
 * failure fillMockData posts 13 mock items instead, and a null success body posts nothing. The
 * fetches share no state beyond their own field, so they can run in any order or at the same time;
 * observers should be attached to a field before its fetch, or they rely on LiveData replaying the
 * latest value.
 */
package com.talsavan.daily.baitao.show.viewmodel

import com.talsavan.daily.baitao.http.ResultCallback
import com.talsavan.daily.baitao.http.RetrofitClient
import com.talsavan.daily.baitao.model.ShowOrderInfo

/**
 * 晒单列表数据，持有三个列表的 LiveData。
 */
class ShowViewModel {
    /**
     * Written only by fetchRecommend or its mock fallback. It holds no value until the first post.
     */
    val recommendList = androidx.lifecycle.MutableLiveData<List<ShowOrderInfo>>()
    /**
     * Written only by fetchLatest or its mock fallback.
     */
    val latestList = androidx.lifecycle.MutableLiveData<List<ShowOrderInfo>>()
    /**
     * Written only by fetchUserOrders or its mock fallback, whatever userId was asked for.
     */
    val userOrderList = androidx.lifecycle.MutableLiveData<List<ShowOrderInfo>>()

    /**
     * 填充模拟数据，接口请求失败时兜底。
     */
    fun fillMockData(liveData: androidx.lifecycle.MutableLiveData<List<ShowOrderInfo>>) {
        // All 13 entries are identical, including userId and productId, so anything keyed on id sees
        // duplicates.
        val mock = mutableListOf<ShowOrderInfo>()
        repeat(13) {
            mock.add(
                ShowOrderInfo(
                    userId = 1029029,
                    nickName = "效力",
                    userPhoto = "https://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=aladdin&url=http://pics0.baidu.com/feed/d009b3de9c82d158d5fdc0c2cf768ddebd3e42cc.jpeg?token=635b67ad12cefe8e5afcc8d315aa7b7c&thumburl=https%3A%2F%2Fimg0.baidu.com%2Fit%2Fu%3D356198163%2C2173358349%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg",
                    phaseNum = "10298期",
                    content = "晒单内容内容内晒单内容内容内容晒单内容内容内容晒单内容内容内容晒单内容内容内容晒单内容内容内容晒单内容内容内容容",
                    productPhotos = arrayOf(
                        "https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic1.win4000.com%252Fwallpaper%252F2020-04-14%252F5e95539df2ade.jpg%26refer%3Dhttp%253A%252F%252Fpic1.win4000.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1629449295%26t%3Daf5e4b24b865b50d00a7b9a48b061b3d&thumburl=https%3A%2F%2Fimg1.baidu.com%2Fit%2Fu%3D253337507%2C2981296721%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg",
                        "https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic1.win4000.com%252Fwallpaper%252F2020-04-14%252F5e95539df2ade.jpg%26refer%3Dhttp%253A%252F%252Fpic1.win4000.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1629449295%26t%3Daf5e4b24b865b50d00a7b9a48b061b3d&thumburl=https%3A%2F%2Fimg1.baidu.com%2Fit%2Fu%3D253337507%2C2981296721%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg",
                        "https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic1.win4000.com%252Fwallpaper%252F2020-04-14%252F5e95539df2ade.jpg%26refer%3Dhttp%253A%252F%252Fpic1.win4000.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1629449295%26t%3Daf5e4b24b865b50d00a7b9a48b061b3d&thumburl=https%3A%2F%2Fimg1.baidu.com%2Fit%2Fu%3D253337507%2C2981296721%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg"
                    ),
                    productId = 121210,
                    address = "北京",
                    name = "商品名字",
                    snapUpPrice = "\$2109",
                    price = 1214,
                    discountPrice = 2109310,
                    photos = arrayOf(
                        "https://image.baidu.com/search/down?tn=download&ipn=dwnl&word=download&ie=utf8&fr=aladdin&url=http://pics0.baidu.com/feed/d009b3de9c82d158d5fdc0c2cf768ddebd3e42cc.jpeg?token=635b67ad12cefe8e5afcc8d315aa7b7c&thumburl=https%3A%2F%2Fimg0.baidu.com%2Fit%2Fu%3D356198163%2C2173358349%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg",
                        "https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic1.win4000.com%252Fwallpaper%252F2020-04-14%252F5e95539df2ade.jpg%26refer%3Dhttp%253A%252F%252Fpic1.win4000.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1629449295%26t%3Daf5e4b24b865b50d00a7b9a48b061b3d&thumburl=https%3A%2F%2Fimg1.baidu.com%2Fit%2Fu%3D253337507%2C2981296721%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg",
                        "https://image.baidu.com/search/down?tn=download&word=download&ie=utf8&fr=detail&url=https%3A%2F%2Fgimg2.baidu.com%2Fimage_search%2Fsrc%3Dhttp%253A%252F%252Fpic1.win4000.com%252Fwallpaper%252F2020-04-14%252F5e95539df2ade.jpg%26refer%3Dhttp%253A%252F%252Fpic1.win4000.com%26app%3D2002%26size%3Df9999%2C10000%26q%3Da80%26n%3D0%26g%3D0n%26fmt%3Djpeg%3Fsec%3D1629449295%26t%3Daf5e4b24b865b50d00a7b9a48b061b3d&thumburl=https%3A%2F%2Fimg1.baidu.com%2Fit%2Fu%3D253337507%2C2981296721%26fm%3D26%26fmt%3Dauto%26gp%3D0.jpg"
                    ),
                    prizeNum = 102909
                )
            )
        }
        // postValue may be called from any thread and delivers the value on the main thread. If
        // several posts happen before delivery, observers see only the last one.
        liveData.postValue(mock)
    }

    fun fetchRecommend() {
        // The callback below is the only place this call's outcome reaches the ViewModel.
        // fetchRecommend itself returns nothing.
        val call = RetrofitClient.getApi().fetchHotSnaps()
        RetrofitClient.enqueue(call, object : ResultCallback<List<ShowOrderInfo>> {
            override fun onSuccess(model: List<ShowOrderInfo>?) {
                // A null body is neither treated as an error nor replaced by mock data. The list
                // keeps whatever it held before, or stays unset.
                if (null == model) return
                recommendList.postValue(model)
            }

            override fun onFailure(error: Throwable, canceled: Boolean) {
                // Cancellation also lands here, because the canceled flag is ignored. Any failure
                // overwrites an earlier real result with the 13 mock items.
                fillMockData(recommendList)
            }
        })
    }

    fun fetchLatest() {
        // Same flow as fetchRecommend, but it uses fetchNewSnapUp and targets latestList.
        val call = RetrofitClient.getApi().fetchNewSnapUp()
        RetrofitClient.enqueue(call, object : ResultCallback<List<ShowOrderInfo>> {
            override fun onSuccess(model: List<ShowOrderInfo>?) {
                // A null body leaves latestList unchanged, as in fetchRecommend.
                if (null == model) return
                latestList.postValue(model)
            }

            override fun onFailure(error: Throwable, canceled: Boolean) {
                // Any failure or cancellation replaces latestList with mock data.
                fillMockData(latestList)
            }
        })
    }

    /**
     * Results for every userId go to the single userOrderList, so when calls overlap, whichever
     * response arrives last wins.
     */
    fun fetchUserOrders(userId: Long) {
        // userId is passed through unchanged; no range or sign check is made here.
        val call = RetrofitClient.getApi().fetchShareUsers(userId)
        RetrofitClient.enqueue(call, object : ResultCallback<List<ShowOrderInfo>> {
            override fun onSuccess(model: List<ShowOrderInfo>?) {
                // A null body keeps the previous user's list in userOrderList, so the screen can
                // still show another user's orders.
                if (null == model) return
                userOrderList.postValue(model)
            }

            override fun onFailure(error: Throwable, canceled: Boolean) {
                // Mock entries do not depend on userId; every user falls back to the same
                // 13 items.
                fillMockData(userOrderList)
            }
        })
    }
}
