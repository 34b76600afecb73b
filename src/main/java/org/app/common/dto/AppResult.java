/*
 * Holds a success flag, an error message and a payload of type T; having no setters, its public
 * fields are written directly.
 */
package org.app.common.dto;

/**
 * App 接口的通用返回。
 */
public class AppResult<T> {

    public boolean success;
    public String errorMsg;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
