/*
 * Holds the user agreement reply as two strings, reminder and aboutUlr.
 */
package com.valtedor.krifation.model.agreement;

import java.io.Serializable;

/**
 * 用户协议
 */
public class Protocol implements Serializable{
    public String reminder;
    public String aboutUlr;
}
