/*
 * Holds the service terms text in a single string field.
 */
package com.valtedor.krifation.model.agreement;

import java.io.Serializable;

/**
 * 服务条款
 */
public class Agreement implements Serializable{
    public String agreement;//服务条款
}
