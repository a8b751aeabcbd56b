package com.jaltavia.cache;

import java.io.InputStream;
import java.io.Serializable;

import unnamed.CacheInterface;

/**
 * Disk cache keyed by string. isExpired takes the maximum age in milliseconds, for example 3600000
 * for one hour.
 */
public interface DiskCacheInterface extends CacheInterface<String, Serializable> {

    /**
     * 检查所请求的项目是否过期
     *
     * @param ms  项目保存最长期限
     */
    boolean isExpired(String key, long ms);

    /**
     * 检查缓存中是否有请求key对应的内容
     */
    boolean containsKey(String key);

    /**
     * 读取byte[]形式的数据
     */
    byte[] loadBytes(String key);

    /**
     * 获取缓存数据的路径
     */
    String getFilePath(String key);

    /**
     * 保存字节形式数据
     */
    String saveBytes(String key, byte[] bytes);

    /**
     * 保存流形式数据
     */
    void saveStream(String key, InputStream inputStream);

    /**
     * 删除对应key所代表的文件
     */
    void deleteFile(String key);

    /**
     * Whether the entry for key is due for a reload: it has no timestamp or is more than 10 minutes old.
     */
    boolean needsRefresh(String key);

    /**
     * 清除过期内容
     */
    void clearExpired();

    void markUsed(String key);

    /**
     * 清除所有的数据
     */
    void clearAll();
}
