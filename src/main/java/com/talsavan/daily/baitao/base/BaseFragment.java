package com.talsavan.daily.baitao.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    protected boolean isLoaded = false;

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void onLazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onLazyLoad() runs only on the first onResume() after creation, or after onDestroyView()
        // clears isLoaded.
        if (!isLoaded) {
            onLazyLoad();
            isLoaded = true;
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroyView() {
        isLoaded = false;
        super.onDestroyView();
    }
}
