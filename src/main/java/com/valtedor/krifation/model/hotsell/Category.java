package com.valtedor.krifation.model.hotsell;

/**
 * 分类
 */
public class Category {

    public String coverUrl;//分类封面图
    public String id;//分类id
    public String name;//分类名字
    /**
     * Top-level rows hold the string "0", so compare with equals.
     */
    public String pid;//分类父id (第一级为0)
}
