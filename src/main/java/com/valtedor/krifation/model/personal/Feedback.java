/*
 * Serializable feedback entry: an id, a contact information string and content.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;

public class Feedback implements Serializable {
    public String id;
    public String contactInformation;
    public String content;
}
