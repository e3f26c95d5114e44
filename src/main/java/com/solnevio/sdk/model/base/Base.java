/*
 * Common reply envelope mapped by fastjson: a string code, where readers treat "1" as success, a
 * message, and account data. checkForError fills in code and msg itself when parsing fails.
 */
package com.solnevio.sdk.model.base;

import com.solnevio.sdk.model.IData;

public class Base {
    private String code;
    private String msg;
    private IData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public IData getData() {
        return data;
    }

    public void setData(IData data) {
        this.data = data;
    }
}
