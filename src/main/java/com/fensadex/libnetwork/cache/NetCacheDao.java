/*
 * Data-access contract for cached responses stored as NetCacheEntity rows keyed by URL.
 */
package com.fensadex.libnetwork.cache;

import java.util.List;

public interface NetCacheDao {
    void insertAll(NetCacheEntity... entities);

    void delete(NetCacheEntity entity);

    List<NetCacheEntity> getAll();

    NetCacheEntity findNetCacheByUrl(String keyUrl);
}
