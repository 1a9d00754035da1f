package com.privetra.leopard.utils;

import java.io.File;

/**
 * Names an image for upload: the image at imagePath is sent under the file name of uploadPath
 * (the image's own name when uploadPath is empty).
 */
public class UploadImgUtils {

    private final String imagePath;
    private final String uploadPath;

    public UploadImgUtils(String imagePath, String uploadPath) {
        this.imagePath = imagePath;
        this.uploadPath = uploadPath;
    }

    public String getUploadFileName() {
        String path = uploadPath == null || uploadPath.length() == 0 ? imagePath : uploadPath;
        return path == null ? "" : new File(path).getName();
    }
}
