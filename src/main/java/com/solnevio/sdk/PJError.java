/*
 * Carries a numeric code and message as a checked exception. checkForError turns a raw server body
 * into a Base that is never null, and puts CODE_BAD_DATA in it when the body cannot be parsed or
 * has no code.
 */
package com.solnevio.sdk;

import com.alibaba.fastjson.JSON;
import com.solnevio.sdk.model.base.Base;
import com.solnevio.sdk.utils.Prints;

/**
 * <h3>SDK错误</h3>
 */
public class PJError extends Exception {

    /**
     * 服务器返回的数据无法解析
     */
    public static final int CODE_BAD_DATA = 515;
    private final int mErrorCode;
    private final String mErrorMessage;

    public PJError(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getMErrorCode() {
        return mErrorCode;
    }

    public String getMErrorMessage() {
        return mErrorMessage;
    }

    /**
     * <h3>解析服务器返回的数据</h3>
     * 无法解析时返回错误码为515的结果，调用方照常按错误处理
     *
     * @return 解析结果，不为null
     */
    public static Base checkForError(String responseBody, CallbackListener callbackListener) {
        Base base = null;
        try {
            base = JSON.parseObject(responseBody, Base.class);
        } catch (RuntimeException e) {
            Prints.e("PJError", "bad data for " + callbackListener + ": " + e);
        }
        // Covers both a parse exception and a body that parses but lacks a code; for example, "{}"
        // yields a Base with a null code, which is replaced here.
        if (base == null || base.getCode() == null) {
            base = new Base();
            // Stored as the string "515" because callers compare codes as strings and turn them
            // into ints with Integer.parseInt.
            base.setCode(String.valueOf(CODE_BAD_DATA));
            base.setMsg("数据格式错误");
        }
        return base;
    }
}
