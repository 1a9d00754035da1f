/*
 * Paged list of mettings, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class MettingList implements Serializable {
    public List<Metting> list;
    public int rows;
    public int total_page;
}
