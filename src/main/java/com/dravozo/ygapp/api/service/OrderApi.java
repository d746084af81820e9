package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.order.OrderDetailsResponse;

import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

public interface OrderApi {

    @o(a = "appOrderController/orderDetail")
    b_2<OrderDetailsResponse> getOrderDetail(@t(a = "orderId") int orderId);

}
