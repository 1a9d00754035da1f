/*
 * Serializable record of one garment entry: cover and image URLs, works and meeting names,
 * logistics and return logistics details, several reason strings and a state description, plus
 * integer state and retreatingState codes.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 旗袍信息
 */
public class ClothInfo implements Serializable {

    public String coverUrl;
    public List<String> imageUrl;

    public String id;
    public String worksName;
    public String worksDescribe;

    public String mettingName;

    public String girard;
    public String logisticsCompany;
    public String logisticsNumber;
    public String deadlineTime;
    public String transfertReason;
    public String reason;
    public String stateExp;
    public String RejectReason;
    public String ReturnlogCompany;
    public String ReturnlogNumber;
    public int state;
    public int retreatingState;
}
