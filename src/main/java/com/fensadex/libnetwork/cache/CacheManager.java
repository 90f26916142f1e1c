/*
 * Thin facade over the network cache: each call fetches the database singleton, takes its DAO and
 * forwards one delete, insert, full listing or URL lookup of NetCacheEntity rows.
 */
package com.fensadex.libnetwork.cache;

import java.util.List;

public class CacheManager {
    public void deleteEntity(NetCacheEntity netCacheEntity) {
        NetCacheDatabase.getDatabase().getDao().delete(netCacheEntity);
    }

    public void insertEntity(NetCacheEntity netCacheEntity) {
        NetCacheDatabase.getDatabase().getDao().insertAll(netCacheEntity);
    }

    public List<NetCacheEntity> selectList() {
        return NetCacheDatabase.getDatabase().getDao().getAll();
    }

    public NetCacheEntity findNetCacheByUrl(String keyUrl) {
        return NetCacheDatabase.getDatabase().getDao().findNetCacheByUrl(keyUrl);
    }
}
