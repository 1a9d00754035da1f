/*
 * Paged list of categories, with the rows and total_page counts sent with it.
 */
package com.valtedor.krifation.model.hotsell;

import java.io.Serializable;
import java.util.List;

public class CategoryList implements Serializable {
    public List<Category> list;
    public int rows;
    public int total_page;
}
