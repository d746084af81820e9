package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.message.MessageCheckResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageListResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageReadResponse;
import com.dravozo.ygapp.api.responseVo.message.MessageTemplateResponse;

import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.o;
import retrofit2.b.t;
import retrofit2.b_2;

public interface MessageApi {

    @o(a = "msgUserController/msgReadRecord")
    b_2<Void> reportMessageRead();

    @o(a = "msgUserController/msgRead")
    b_2<MessageReadResponse> readMessage(@t(a = "templateId") int messageId);

    @f(a = "msgUserController/msgList")
    b_2<MessageListResponse> getMessageList(@t(a = "currentPage") int currentPage, @t(a = "templateId") int messageId);

    @f(a = "msgUserController/msgIndex")
    b_2<MessageCheckResponse> getMessageCheck(@i(a = "sid") String sid);

    @o(a = "msgUserController/updateUser")
    b_2<Void> updateUser(@t(a = "jgpushOn") int jgpushOn);

    @f(a = "msgUserController/msgTemplate")
    b_2<MessageTemplateResponse> getMessageTemplate(@i(a = "sid") String sid);

}
