/*
 * Serializable holder carrying one integer field, sysNum, and nothing else.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class NotReadMsg implements Serializable {
    public int sysNum;
}
