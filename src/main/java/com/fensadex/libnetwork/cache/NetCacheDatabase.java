/*
 * Room database for the cache table. The singleton is built eagerly at class initialization as the
 * file project_net_cache, using AppGlobals.getApplication(), and permits queries on the main
 * thread.
 */
package com.fensadex.libnetwork.cache;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tangxg.libcommon.AppGlobals;

public abstract class NetCacheDatabase extends RoomDatabase {
    private static NetCacheDatabase database= Room.databaseBuilder(AppGlobals.getApplication(), NetCacheDatabase.class, "project_net_cache")
            .allowMainThreadQueries() //主线程操作数据库
            .build();
    public static NetCacheDatabase getDatabase(){
        return database;
    }
    abstract NetCacheDao getDao();
}
