/*
 * Three string fields, kuaidi, logist and shop, parsed from a tracking reply.
 */
package com.valtedor.krifation.model.logistics;

import java.io.Serializable;

public class LogisticsTracking implements Serializable{
    public String kuaidi;
    public String logist;
    public String shop;
}
