/*
 * Serializable wrapper holding a list of Message plus rows and total_page integers.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */
public class MessageList implements Serializable {
    public List<Message> list;
    public int rows;
    public int total_page;
}
