/*
 * Reads favorites kept in a legacy JSON file, whose path comes from FileService, and deletes that
 * file when asked. getAllLegacyFavorites loads the file, deserializes it with Gson into a
 * Favorites object and copies its items into a new list. deleteAllLegacyFavorites removes the same
 * file.
 */
package org.jw.jwlanguage.util;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Favorites;
import org.jw.jwlanguage.service.file.FileService;

public class LegacyFavoritesProvider
{
    /**
     * Deletes all legacy favorites
     */
    public void deleteAllLegacyFavorites()
    {
        AppUtils.deleteFile(new File(FileService.getLegacyFavoritesFile()));
    }

    /**
     * Gets all legacy favorites
     */
    public List<Favorites.LegacyPublicationElement> getAllLegacyFavorites()
    {
        // A new list is built on each call, so callers can change it without touching the
        // deserialized Favorites object.
        List<Favorites.LegacyPublicationElement> legacyFavorites = new ArrayList<>();

        Favorites legacyFavoritesObject = loadLegacyFavorites();
        if (legacyFavoritesObject != null)
        {
            legacyFavorites.addAll(legacyFavoritesObject.getItems());
        }
        JWLLogger.logInfo("Number of legacy favorites: " + legacyFavorites.size());
        return legacyFavorites;
    }

    /**
     * Loads the legacy favorites from a JSON file
     * @return legacy favorites
     */
    private static Favorites loadLegacyFavorites()
    {
        Favorites legacyFavorites = null;

        try
        {
            File file = new File(FileService.getLegacyFavoritesFile());
            // A missing path or a directory skips reading entirely, leaving the result null so the
            // empty fallback below applies.
            if (file.isFile())
            {
                JWLLogger.logInfo("Found legacy favorites JSON file: " + file.getPath());

                InputStream in = new FileInputStream(file.getAbsolutePath());
                String json = App.readFile(in);

                // Deserialize legacy favorites; a failure is logged and treated as no favorites
                Gson gson = new Gson();
                legacyFavorites = gson.fromJson(json, Favorites.class);
            }
        }
        catch (Exception e)
        {
            JWLLogger.logError(e.getMessage());
        }
        // Gson also returns null for empty JSON input, so this covers a missing, unreadable or
        // empty file alike; callers never receive null.
        if(legacyFavorites == null)
        {
            JWLLogger.logInfo("No legacy favorites found");
            legacyFavorites = new Favorites();
        }
        return legacyFavorites;
    }
}
