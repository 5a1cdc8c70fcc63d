package com.talsavan.daily.baitao.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected boolean isLoaded = false;

    @Override
    public void I0() {
        super.I0();
    }

    protected void onLazyLoad() {
    }

    @Override
    public void N0() {
        super.N0();
        // onLazyLoad() runs only on the first N0() after creation, or after z0() clears isLoaded.
        if (!isLoaded) {
            onLazyLoad();
            isLoaded = true;
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void z0() {
        isLoaded = false;
        super.z0();
    }
}
