/*
 * Builds Media3 data source factories that read from one shared on-disk SimpleCache and fetch
 * misses over HTTP. The cache is created lazily on the first factory request and reused for all
 * later ones.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * 视频缓存管理器
 *
 * 使用 SimpleCache 实现视频边看边缓存功能，SimpleCache 保持单例。
 */
@UnstableApi
object VideoCacheManager {

    /**
     * It is volatile so a thread that reads it outside the lock sees a fully built instance. It is
     * assigned only inside getOrCreateCache's lock.
     */
    @JvmField
    @Volatile
    var cache: SimpleCache? = null

    /**
     * 创建带有缓存功能的数据源工厂
     * @param context 上下文
     */
    fun createDataSourceFactory(context: Context): CacheDataSource.Factory = CacheDataSource.Factory()
        .setCacheReadDataSourceFactory(FileDataSource.Factory())
        .setCache(getOrCreateCache(context))
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /**
     * 获取或创建缓存单例
     */
    private fun getOrCreateCache(context: Context): SimpleCache {
        // Double-checked locking: once the cache exists, the fast path skips the lock. The second
        // check inside the lock stops two threads from both opening a SimpleCache on the same
        // folder, which Media3 rejects with an exception.
        return cache ?: synchronized(this) {
            cache ?: run {
                val cacheDir = File(context.cacheDir, "video_cache")
                // 最多缓存 500MB，超出时先淘汰最久未用的内容
                val evictor = LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024)
                // 这个数据库用来管理 Cache 的元信息
                val provider = StandaloneDatabaseProvider(context.applicationContext)
                SimpleCache(cacheDir, evictor, provider).also { cache = it }
            }
        }
    }
}
