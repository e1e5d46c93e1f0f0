package app.data.lesson;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.content2.SceneElement;
import timber.log.Timber;

/**
 * Reads the SceneElement table (publication database): the elements placed on one scene.
 */
public final class SceneElementRepository extends BaseDao {
    public static final String SELECT_BY_SCENE = "select sceneElementId, sceneId, elementKey, elementId from SceneElement where sceneId = ?";

    private SceneElementRepository() {
        super(null, false, 1);
    }

    public static SceneElementRepository getInstance() {
        return new SceneElementRepository();
    }

    /** The scene's elements; a failing query is logged and gives the rows read so far. */
    public final List<SceneElement> listByScene(String sceneId) {
        ArrayList<SceneElement> elements = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(SELECT_BY_SCENE, new String[]{sceneId});
            while (cursor.moveToNext()) {
                elements.add(new SceneElement(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), null));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return elements;
    }
}
