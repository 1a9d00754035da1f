/*
 * Serializable message with id, title, content, creation time string and an integer state.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

/**
 * 消息
 */
public class Message implements Serializable{
    public String id;
    public String title;
    public String content;
    public String createTime;
    public int state;
}
