/*
 * Holds the broadcast list as LiveData for the home screen and can fill it with ten generated
 * StringBundle entries; observers of getBroadcasts receive whatever loadMockBroadcasts posts.
 */
package com.talsavan.daily.baitao.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talsavan.daily.baitao.model.StringBundle;

import java.util.ArrayList;

/**
 * 轮播,抢购列表
 */
public class BroadcastViewModel extends ViewModel{
    private LiveData<ArrayList<String>> snapUpLiveData = new MutableLiveData<>();
    private MutableLiveData<ArrayList<StringBundle>> broadcastsLiveDatas = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData so only this class sets values.
     */
    public LiveData<ArrayList<StringBundle>> getBroadcasts() {
        return broadcastsLiveDatas;
    }

    public void loadMockBroadcasts() {
        ArrayList<StringBundle> mockDatas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            StringBundle broadcast = new StringBundle();
            broadcast.text5 = "2020101" + i;
            broadcast.text4 = "商品名称-" + i;
            broadcast.text3 = "用户名 " + i;
            mockDatas.add(broadcast);
        }
        // postValue may be called from any thread; the value reaches observers on the main thread.
        broadcastsLiveDatas.postValue(mockDatas);
    }
}
