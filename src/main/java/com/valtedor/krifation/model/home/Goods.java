/*
 * Product details as parsed from the server: names, price, images, chosen colour and size, and
 * counts. colorList and sizeList hold GoodParams, whose equality is by name, so contains or
 * indexOf on them match options by name. Price comes both as price and as money, both strings.
 */
package com.valtedor.krifation.model.home;

import com.valtedor.krifation.model.good.GoodParams;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {
    public String id;   //商品id
    public String name; //商品名称
    public String subtitle; //商品副标题
    public String price;    //商品价格
    public String image;    //商品缩略图
    public String number;   //商品编号
    public String description;  //商品描述
    public List<GoodCover> list;
    public String[] bannerImage;
    public String coverUrl;

    public String money;
    public String color;
    public String size;
    public int num;
    public String shopName;
    public String skuUrl;
    public List<GoodParams> colorList;
    public List<GoodParams> sizeList;
    public int minCount;
    public int productCount;
}
