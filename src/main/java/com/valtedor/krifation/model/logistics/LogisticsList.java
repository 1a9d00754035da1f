/*
 * An id together with the list of Logistics records under it.
 */
package com.valtedor.krifation.model.logistics;

import java.io.Serializable;
import java.util.List;

public class LogisticsList implements Serializable {
    public String id;
    public List<Logistics> list;
}
