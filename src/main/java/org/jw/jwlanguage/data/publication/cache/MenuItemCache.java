/*
 * Caches the menu items for a language code, loaded through DefaultNavigationItemDAO. Up to 10
 * codes are held, each for 120 minutes after last access. get uses the lazily built Guava cache
 * only when DefaultCacheManager enables caching; otherwise, or when loading throws, it reads the
 * DAO directly.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultNavigationItemDAO;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.data.publication.impl.MenuItemKey;
import org.jw.jwlanguage.util.JWLLogger;

public class MenuItemCache implements ManagedCache<MenuItemKey, java.util.List<MenuItem>> {

    private LoadingCache<MenuItemKey, java.util.List<MenuItem>> cache;

    public static MenuItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final MenuItemCache INSTANCE = new MenuItemCache();
    }

    private MenuItemCache() {
    }

    private LoadingCache<MenuItemKey, java.util.List<MenuItem>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(120, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<MenuItemKey, List<MenuItem>>() {
                        public List<MenuItem> load(MenuItemKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 10;
        return maximumCacheSize;
    }

    private List<MenuItem> getObjectNaturally(MenuItemKey key) {
        // The DAO result is copied into a new ArrayList, so the cached value is not the DAO's own
        // list.
        return new ArrayList<MenuItem>(DefaultNavigationItemDAO.getInstance().getMenuItems(key.getLanguageCode()));
    }

    @Override
    public List<MenuItem> get(MenuItemKey key) {
        List<MenuItem> menuItems = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                // A load failure, including a null result that Guava refuses to cache, is logged
                // and leaves the list null for the fallback below.
                menuItems = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(menuItems == null) {
            menuItems = getObjectNaturally(key);
        }
        // No copy is made here, unlike LanguageCache. Callers get the cached list itself, and any
        // change to it is seen by later callers with the same key.
        return menuItems;
    }

    @Override
    public void clear() {
        getCache().invalidateAll();
    }

    @Override
    public CacheStats stats() {
        return getCache().stats();
    }
}
