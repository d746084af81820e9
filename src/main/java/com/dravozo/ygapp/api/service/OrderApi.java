/*
 * Requests one order's details, sending the order id as a query parameter on a POST with no body.
 */
package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.order.OrderDetailsResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface OrderApi {

    @POST("appOrderController/orderDetail")
    Call<OrderDetailsResponse> getOrderDetail(@Query("orderId") int orderId);

}
