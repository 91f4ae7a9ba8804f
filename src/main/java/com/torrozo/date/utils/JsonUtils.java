package com.torrozo.date.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class JsonUtils {
    /** True when text is a JSON object, the form every server answer takes. */
    public static boolean isValid(String text) {
        try {
            return JSON.parseObject(text) != null;
        } catch (JSONException e) {
            return false;
        }
    }
}
