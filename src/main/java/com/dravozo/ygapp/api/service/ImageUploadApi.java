package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.common.ImageResponse;

import okhttp3.MultipartBody;

import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;
import retrofit2.b_2;

public interface ImageUploadApi {

    @l
    @o(a = "fileUp/userPic")
    b_2<ImageResponse> uploadUserPic(@t(a = "action") String action, @q MultipartBody.Part file);

}
