/*
 * Pairs a file URL with its file name, both passed to the constructor.
 */
package com.valmedex.zhengzhou.bean;

public class PostImageBean {
    public String fileUrl;
    public String fileName;

    public PostImageBean(String fileUrl, String fileName) {
        this.fileUrl = fileUrl;
        this.fileName = fileName;
    }
}
