/*
 * Uploads a user picture as a multipart POST, the file going as a prebuilt MultipartBody.Part and
 * the action string as a query parameter.
 */
package com.dravozo.ygapp.api.service;

import com.dravozo.ygapp.api.responseVo.common.ImageResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.Call;

public interface ImageUploadApi {

    @Multipart
    @POST("fileUp/userPic")
    Call<ImageResponse> uploadUserPic(@Query("action") String action, @Part MultipartBody.Part file);

}
