/*
 * Serializable record describing a transfer of a work: activity name, reason, two deadline
 * strings, work name, id, cover URL and mettingName.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

/**
 * 实体
 */
public class ClothTransmitInfo implements Serializable {
    public String transferMetName;//转交活动
    public String transferReson;//转交原因
    public String deadlineTime;//领取截止日期
    public String transferDeadTime;//操作按钮上的截止日期
    public String worksName;//作品名称
    public String id;//定单ID
    public String coverUrl;
    public String mettingName;
}
