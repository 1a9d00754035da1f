/*
 * One shipping record: the carrier name, logisticsCompanyAbb and the tracking number, with the
 * record's id.
 */
package com.valtedor.krifation.model.logistics;

import java.io.Serializable;

public class Logistics implements Serializable{
    public String id;
    public String logisticsCompany;
    public String logisticsCompanyAbb;
    public String logisticsNumber;
}
