/*
 * Adds a generic list payload, data, to BaseResponse; the type parameter named result sets its
 * element type.
 */
package com.privovex.kdcoremodel;

import java.util.List;

/**
 * 基础数据list对象
 */
public class BaseListResponse<result> extends BaseResponse {

    public List<result> data;

    public List<result> getData() {
        return data;
    }

    public void setData(List<result> data) {
        this.data = data;
    }
}
