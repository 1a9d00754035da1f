/*
 * Serializable upgrade record whose four fields, versionNumber, downUrl, versionPase and
 * versionName, are all strings.
 */
package com.valtedor.krifation.model.upgrade;

import java.io.Serializable;

/**
 * 升级
 */
public class UpgradeInfo implements Serializable {
    public String versionNumber;
    public String downUrl;
    public String versionPase;
    public String versionName;
}
