/*
 * Provides a singleton FeaturedItemManager that passes every read, insert, update and delete of
 * featured items straight to a FeaturedItemDAO from PublicationDaoFactory, adding no checks or
 * state of its own.
 */
package org.jw.jwlanguage.data.manager.impl;

import java.util.List;

import org.jw.jwlanguage.data.dao.publication.FeaturedItemDAO;
import org.jw.jwlanguage.data.dao.publication.impl.PublicationDaoFactory;
import org.jw.jwlanguage.data.manager.FeaturedItemManager;
import org.jw.jwlanguage.data.model.publication.FeaturedItem;

public class DefaultFeaturedItemManager implements FeaturedItemManager {
    public static FeaturedItemManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DefaultFeaturedItemManager() { }

    /**
     * Asks the factory for the DAO on every call instead of holding it in a field.
     */
    private FeaturedItemDAO getFeaturedItemDAO() {
        return PublicationDaoFactory.getFeaturedItemDAO( null, true );
    }

    @Override
    public List<FeaturedItem> getAllFeaturedItems() {
        return getFeaturedItemDAO().getAllFeaturedItems();
    }

    @Override
    public List<FeaturedItem> getSortedFeaturedItems(int maxResults) {
        // The limit on the result count is passed to the DAO unchanged.
        return getFeaturedItemDAO().getSortedFeaturedItems( maxResults );
    }

    @Override
    public void insertFeaturedItems(List<FeaturedItem> featuredItems) {
        getFeaturedItemDAO().insertFeaturedItems( featuredItems );
    }

    @Override
    public void updateFeaturedItems(List<FeaturedItem> featuredItems) {
        getFeaturedItemDAO().updateFeaturedItems( featuredItems );
    }

    @Override
    public void deleteFeaturedItems(List<FeaturedItem> featuredItems) {
        getFeaturedItemDAO().deleteFeaturedItems( featuredItems );
    }

    @Override
    public void deleteObsoleteFeaturedItems() {
        getFeaturedItemDAO().deleteObsoleteFeaturedItems();
    }

    /**
     * Lazy holder that creates the single instance the first time getInstance is called.
     */
    private static class SingletonHolder {
        public static final FeaturedItemManager INSTANCE = new DefaultFeaturedItemManager();
    }
}
