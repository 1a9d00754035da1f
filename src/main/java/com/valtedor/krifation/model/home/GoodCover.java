/*
 * Holds one cover image url; Goods keeps a list of these.
 */
package com.valtedor.krifation.model.home;

import java.io.Serializable;

public class GoodCover implements Serializable{

    public String coverUrl;
}
