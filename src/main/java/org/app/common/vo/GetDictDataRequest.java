/*
 * Adds a parent dictionary id, held as a String, to the inherited request fields.
 */
package org.app.common.vo;

import org.app.common.dto.AppBaseRequest;

/**
 * 按上级字典 id 查询字典项。
 */
public class GetDictDataRequest extends AppBaseRequest {

    public String parentDictId;

    public void setParentDictId(String parentDictId) {
        this.parentDictId = parentDictId;
    }
}
