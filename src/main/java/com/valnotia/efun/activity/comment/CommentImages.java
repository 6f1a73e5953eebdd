/*
 * Shape of the upload response's data, which UploadImgsTask parses: the server-side paths of the
 * images just uploaded.
 */
package com.valnotia.efun.activity.comment;

import java.util.List;

/**
 * efun评论图片
 */
public class CommentImages {
    private List<String> imgPaths;

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }
}
