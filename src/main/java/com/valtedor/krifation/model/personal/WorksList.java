/*
 * Serializable wrapper holding a list of Works plus rows and total_page integers.
 */
package com.valtedor.krifation.model.personal;

import java.io.Serializable;
import java.util.List;

/**
 * 作品
 */
public class WorksList implements Serializable {
    public List<Works> list;
    public int rows;
    public int total_page;
}
