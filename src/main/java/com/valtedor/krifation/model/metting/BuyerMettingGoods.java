/*
 * A product shown for a metting, with its name, detail, price and subtitle. coverUrl is a single
 * image, while coverUlr is a list of image urls.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class BuyerMettingGoods implements Serializable {
    public String shopName; // 商品名称
    public String detail;   //商品详情
    public String money;    //商品价格
    public String coverUrl; //商品封面图
    public String id;   //商品id
    public List<String> coverUlr;//商品图片
    public String shopSubtitleTitle;//商品副标题
}
