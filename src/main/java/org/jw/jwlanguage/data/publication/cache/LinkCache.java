/*
 * Caches, per LinkKey, the links for the key's primary language. URLs ending in an open query
 * parameter get a target-language locale filled in. Only 2 entries are kept, each for 120 minutes
 * after last access. get uses the lazily built Guava cache when DefaultCacheManager allows it;
 * otherwise, or after any failure, it calls getObjectNaturally directly.
 */
package org.jw.jwlanguage.data.publication.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.CacheStats;
import com.google.common.cache.LoadingCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.cache.DefaultCacheManager;
import org.jw.jwlanguage.cache.ManagedCache;
import org.jw.jwlanguage.data.publication.dao.impl.DefaultLinkDAO;
import org.jw.jwlanguage.data.publication.impl.Link;
import org.jw.jwlanguage.data.publication.impl.LinkKey;
import org.jw.jwlanguage.util.JWLLogger;

public class LinkCache implements ManagedCache<LinkKey, java.util.List<Link>> {

    private LoadingCache<LinkKey, java.util.List<Link>> cache;

    public static LinkCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final LinkCache INSTANCE = new LinkCache();
    }

    private LinkCache() {
    }

    private LoadingCache<LinkKey, java.util.List<Link>> getCache() {
        if (cache == null) {
            cache = CacheBuilder.newBuilder()
                    .maximumSize(getMaximumCacheSize())
                    .expireAfterAccess(120, TimeUnit.MINUTES)
                    .recordStats()
                    .build(new CacheLoader<LinkKey, List<Link>>() {
                        public List<Link> load(LinkKey key) {
                            return getObjectNaturally(key);
                        }
                    });
        }
        return cache;
    }

    private int getMaximumCacheSize() {
        int maximumCacheSize = 2;
        return maximumCacheSize;
    }

    private List<Link> getObjectNaturally(LinkKey key) {
        // Only the primary language code reaches the DAO; the target language supplies just the
        // locale suffix. Keys that differ only in target language therefore load the same links
        // but end up with different URLs.
        List<Link> linkList = Collections.unmodifiableList(DefaultLinkDAO.getInstance().getLinks(key.getPrimaryLanguage().getLanguageCode()));
        for(Link link : linkList) {
            // URLs ending in an empty query parameter get the target locale appended
            if(link.getUrl().contains("?") && link.getUrl().endsWith(StringUtils.deleteWhitespace(" = "))) {
                // setUrl changes the Link objects the DAO returned; the ArrayList made below
                // copies only the list, not the links.
                link.setUrl(link.getUrl() + key.getTargetLanguage().getJwOrgLocale());
            }
        }
        return new ArrayList<Link>(linkList);
    }

    @Override
    public List<Link> get(LinkKey key) {
        List<Link> links = null;
        if (DefaultCacheManager.getInstance().isCachingEnabled()) {
            try {
                links = getCache().get(key);
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
        if(links == null) {
            links = getObjectNaturally(key);
        }
        // With caching on, this is the cached ArrayList itself, shared by every caller holding an
        // equal key.
        return links;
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
