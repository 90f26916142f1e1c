/*
 * Serializable cache row holding a URL key and the cached JSON text, plus a factory that sets both
 * fields.
 */
package com.fensadex.libnetwork.cache;

import java.io.Serializable;

public class NetCacheEntity implements Serializable {
    public String keyUrl;

    public String jsonContent;

    public static NetCacheEntity create(String key, String json) {
        NetCacheEntity cacheEntity = new NetCacheEntity();
        cacheEntity.keyUrl = key;
        cacheEntity.jsonContent = json;
        return cacheEntity;
    }

}
