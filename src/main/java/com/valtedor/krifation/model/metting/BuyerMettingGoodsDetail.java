/*
 * Full product details for a metting. Unlike in BuyerMettingGoods, coverUrl and coverUlr here are
 * both lists of image urls.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class BuyerMettingGoodsDetail implements Serializable {
    public List<String> coverUrl;//商品图片
    public List<String> coverUlr;//商品图片
    public String shopName;//商品名称
    public String detail;//商品详情
    public String money;//商品价格
    public String shopSubtitleTitle;//商品副标题
}
