/*
 * Read-only dictionary entry: an id and a display name, each returned exactly as stored.
 */
package org.app.followup.vo;

/**
 * 字典项。
 */
public class DictTypeVO {

    public String id;
    public String dictTypeName;

    public String getId() {
        return id;
    }

    public String getDictTypeName() {
        return dictTypeName;
    }
}
