/*
 * Serializable result of an upload: file name, id, url and ossPath, plus alias, bindId and findex
 * strings.
 */
package com.valtedor.krifation.model.upload;

import java.io.Serializable;

/**
 * 上传文件实体
 */
public class UploadInfo implements Serializable {

    public String fileName;
    public String id;
    public String url;
    public String ossPath;
    /**
     * 证件刷脸返回
     */
    public String alias;
    public String bindId;
    public String findex;
}
