/*
 * Serializable pair of a push alias and a set of tags, kept private behind plain getters and
 * setters; setTags stores the given Set reference as is.
 */
package com.valtedor.krifation.model.push;

import java.io.Serializable;
import java.util.Set;

/**
 * 极光推送
 */
public class AliasAndTagsInfo implements Serializable {
    private String alias;
    private Set<String> tags;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }
}
