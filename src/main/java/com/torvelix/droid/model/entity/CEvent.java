/*
 * Immutable record of a comment action; all six strings are set once, in the constructor order
 * type, articleId, cId, cIds, uId, content, and since all are strings the compiler cannot catch a
 * swapped pair. Serializable lets the whole record go into a Bundle or Intent extra.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * A comment action handed between the comment dialogs and pages.
 */
public class CEvent implements Serializable {
    private final String type;
    private final String articleId;
    private final String cId;
    private final String cIds;
    private final String uId;
    private final String content;

    public CEvent(String type, String articleId, String cId, String cIds, String uId, String content) {
        this.type = type;
        this.articleId = articleId;
        this.cId = cId;
        this.cIds = cIds;
        this.uId = uId;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getcId() {
        return cId;
    }

    public String getcIds() {
        return cIds;
    }

    public String getuId() {
        return uId;
    }

    public String getContent() {
        return content;
    }
}
