/*
 * Serializable share content: title, pase, url and an image string.
 */
package com.valtedor.krifation.model.share;

import java.io.Serializable;

public class ShareModel implements Serializable{
    public String title;
    public String pase;
    public String url;
    public String image; // 分享图标
}
