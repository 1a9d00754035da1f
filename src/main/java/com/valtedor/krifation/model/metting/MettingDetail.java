package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class MettingDetail implements Serializable {
    public String mettingName;  //会议名称
    public String deadlineTime; //报名截止时间
    public String startTime;    //会议开始时间
    public String endTime;  //会议结束时间
    public List<String> imageUrl;//会议海报
    public String shopDetails;//商户简介
    public String shopIntroduction;//商户简介标题
    public String id;   //结构id
    public String coverUrl; //会议封面图
    public String designerDetails;//设计师简介
    public String designerIntroduction;//设计师简介标题

    /**
     * An absent state reads as 0, the same as not yet online.
     */
    public int state;   // 状态：0：未上线；1：报名中；2：投票中；3：已下线
    /**
     * Voting bounds read 0 when absent, which leaves a range of zero.
     */
    public int maxiMum;//投票最大数量
    public int miniMum;//投票最小数量
    public int postCount;//点赞数
}
