package com.valtedor.krifation.model.city;

import java.io.Serializable;
import java.util.List;

/**
 * 省份，读自 assets/city.json
 */
public class Province implements Serializable {
    public String name;//省名
    /**
     * Null when the JSON has no cities key.
     */
    public List<City> cities;//市
}
