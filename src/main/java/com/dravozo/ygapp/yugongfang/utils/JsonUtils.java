/*
 * Parses a JSON string into an instance of the given class with Gson, returning null instead of
 * throwing when parsing fails.
 */
package com.dravozo.ygapp.yugongfang.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T fromJson(String str, Class<T> clazz) {
        Gson json = new Gson();// Gson提供了fromJson()和toJson两个直接用于解析和生成的方法，前者实现反序列化，后者实现了序列化。
        try {
            return json.fromJson(str, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;//异常时返回null
    }
}
