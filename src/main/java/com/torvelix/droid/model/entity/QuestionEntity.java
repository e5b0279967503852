/*
 * Holds a saved dream record opened for editing: the classify, title and content strings plus two
 * image lists, img_list and img_id_list. This class does not check the two lists against each
 * other for length or order.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A dream record opened for editing.
 */
public class QuestionEntity {
    @SerializedName("classify")
    private String classify;
    @SerializedName("content")
    private String content;
    @SerializedName("title")
    private String title;
    /**
     * Either list is null, not empty, when its key is absent.
     */
    @SerializedName("img_list")
    private List<String> imgList;
    @SerializedName("img_id_list")
    private List<String> imgIdList;

    public String getClassify() {
        return classify;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<String> getImgIdList() {
        return imgIdList;
    }
}
