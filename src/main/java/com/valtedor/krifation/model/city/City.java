package com.valtedor.krifation.model.city;

import java.io.Serializable;
import java.util.List;

/**
 * 城市，属于一个省份
 */
public class City implements Serializable {
    public String name;//市名
    /**
     * Names of the city's areas (districts); null or empty when the city has none.
     */
    public List<String> areas;//区
}
