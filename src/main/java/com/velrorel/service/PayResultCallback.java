/*
 * Callbacks through which a payment flow returns its parameters, either after a card change or
 * when payment finishes.
 */
package com.velrorel.service;

import java.util.Map;

/**
 * 快捷支付结果：onPayFinish 带回支付通道、交易密码等下单所需参数。
 */
public interface PayResultCallback {
    void onChangedCard(Map<String, String> params);

    void onPayFinish(Map<String, String> params);
}
