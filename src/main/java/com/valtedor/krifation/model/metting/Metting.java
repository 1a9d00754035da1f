/*
 * One entry of a metting list: name, cover, deadline and start times, and sale count kept as
 * strings, plus state, mettingNum and an invite url.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;

public class Metting implements Serializable {
    public String mettingName;  //会议名称
    public String id;   //结构id
    public String coverUrl; //封面图
    public String deadlineTime; //报名截止时间
    public String startTime;    //会议开始时间
    public String saleCount;    //销量
    public int state;
    public int mettingNum;
    public String url;//邀请链接的url
}
