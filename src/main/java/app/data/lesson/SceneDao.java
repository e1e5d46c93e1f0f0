/*
 * Holds the Scene table's SQL and builds Scene objects from its rows, attaching each scene's
 * elements from SceneElementRepository so that one mapped row yields a scene with its elements
 * keyed for lookup.
 */
package app.data.lesson;

import kotlin.text.StringsKt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import java.util.HashMap;
import java.util.List;

import app.content2.Scene;
import app.content2.SceneElement;

/**
 * Data Access Object for the Scene table.
 *
 */
public final class SceneDao extends BaseDao {

    public static final String selectAll =
        "select sceneId, sceneOrder, logoFileId, sceneFileId from Scene";

    public static final String selectById =
        selectAll + " where sceneId = ?";

    public static final String selectLogoFileId =
        "select logoFileId from Scene where sceneId = ?";

    public static final String selectSceneFileId =
        "select sceneFileId from Scene where sceneId = ?";

    public static final String selectIds =
        "select " +
            " distinct(sceneId) from Scene";

    public static final String insertQuery =
        "insert into Scene(sceneId, sceneOrder, logoFileId, sceneFileId) values (?, ?, ?, ?)";

    public static final String updateQuery =
        "update Scene set sceneOrder = ?, logoFileId = ?, sceneFileId = ? where sceneId = ?";

    public static final String deleteQuery =
        "delete from Scene where sceneId = ?";

    public SceneDao(SQLiteDatabase database, boolean debug, int limit) {
        super(database, debug, limit);
    }

    /**
     * Reads the four selectAll columns by position and returns null for a blank scene id, so
     * callers mapping many rows must expect null entries. Each non-null result costs a further
     * listByScene lookup through the repository singleton.
     */
    public static Scene sceneFromCursor(Cursor result) {
        String sceneId = result.getString(0);
        int sceneOrder = result.getInt(1);
        String logoFileId = result.getString(2);
        String sceneFileId = result.getString(3);
        if (StringsKt.isBlank(sceneId)){
            return null;
        }

        SceneElementRepository sceneElementRepository = SceneElementRepository.getInstance();
        List<SceneElement> elementList = sceneElementRepository.listByScene(sceneId);

        HashMap<String, SceneElement> elements = new HashMap<>();
        // Elements are keyed by elementKey; if two share a key, the later one in the list replaces
        // the earlier.
        for (SceneElement item : elementList){
            elements.put(item.elementKey, item);
        }
        // The last constructor argument is passed as null.
        return new Scene(sceneId, sceneOrder, logoFileId, sceneFileId, elements, null);
    }

}
