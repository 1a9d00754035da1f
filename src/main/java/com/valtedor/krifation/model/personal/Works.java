package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 实体
 */
public class Works implements Serializable {

    /**
     * 作品图片
     */
    public List<String> workUrlList;

    /**
     * 旗袍图片
     */
    public List<String> colthUrlList;

    //"mettingName": 活动名称,
    //"worksDescribe"：作品描述，
    //"girard": 快递费用,
    //"logisticsCompany": 快递公司,
    //"logisticsNumber": 运单号,
    //"deadlineTime": 截止时间,

    /**
     * 活动名称
     */
    public String mettingName;

    /**
     * 工单ID
     */
    public String mworkorderId;

    /**
     * 旗袍ID
     */
    public String colthId;

    public String id;
    public String worksName;
    /**
     * coverUlr and coverUrl are independent fields. Setting one leaves the other unchanged.
     */
    public String coverUlr;
    public String coverUrl;
    public String stateExp;
    public String reason;

    public String worksDescribe;
    /**
     * girard is the shipping fee noted above, held as a string like the logistics fields.
     */
    public String girard;
    public String logisticsCompany;
    public String logisticsNumber;
    public String deadlineTime;

    // 0、正常展示 1、维权 2、转交 3、拒绝转交
    public int state;

    // 是否更改回寄
    public int retreatingState;
}
