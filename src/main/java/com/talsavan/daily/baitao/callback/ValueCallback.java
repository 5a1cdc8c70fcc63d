/*
 * Single-method callback that hands one value of type T to its receiver.
 */
package com.talsavan.daily.baitao.callback;

public interface ValueCallback<T> {
    void accept(T value);
}
