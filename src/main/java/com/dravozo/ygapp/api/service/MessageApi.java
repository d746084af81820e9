/*
 * Retrofit declarations for the message endpoints; the read and list calls address messages by the
 * templateId query parameter.
 */
package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageListResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageReadResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

public interface MessageApi {

    /**
     * Call<Void> discards the response body, leaving only status and headers to inspect.
     */
    @POST("msgUserController/msgReadRecord")
    Call<Void> reportMessageRead();

    @POST("msgUserController/msgRead")
    Call<MessageReadResponse> readMessage(@Query("templateId") int messageId);

    @GET("msgUserController/msgList")
    Call<MessageListResponse> getMessageList(@Query("currentPage") int currentPage, @Query("templateId") int messageId);

    /**
     * This call and getMessageTemplate take the sid from the caller and send it as a header
     * argument.
     */
    @GET("msgUserController/msgIndex")
    Call<MessageCheckResponse> getMessageCheck(@Header("sid") String sid);

    @POST("msgUserController/updateUser")
    Call<Void> updateUser(@Query("jgpushOn") int jgpushOn);

    @GET("msgUserController/msgTemplate")
    Call<MessageTemplateResponse> getMessageTemplate(@Header("sid") String sid);

}
