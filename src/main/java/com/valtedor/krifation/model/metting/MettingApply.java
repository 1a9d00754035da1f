/*
 * Holds four id strings: userId, meetingId, workId and the record's own id.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;

/**
 * Describe:报名情况，报名与点赞都用的此model；
 */
public class MettingApply implements Serializable{
    public String userId;
    public String meetingId;
    public String workId;
    public String id;
}
