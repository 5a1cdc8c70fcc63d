package com.talsavan.daily.baitao.util;

/**
 * 手机号校验
 */
public class PhoneValidator {

    /**
     * A mainland mobile number: 11 digits starting with 1. A null number is invalid.
     */
    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
