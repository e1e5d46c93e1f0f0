/*
 * Opens the scene screen for a scene id and then records an access to that scene in the element
 * metric store fetched from Koin, together with the current region code.
 */
package app.category;

import android.content.Context;
import android.content.Intent;

import app.audio2.DatabaseHelperB;
import app.audio2.ElementMetricStore;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content3.LanguageRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.scene.SceneActivity;

public final class SceneLauncher {

    public static void launch(Context context, String sceneId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(sceneId, "sceneId");
        Intent intent = new Intent(context, SceneActivity.class);
        // setPackage limits the intent to the app's own package.
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("sceneId", sceneId);
        context.startActivity(intent);
        // The access is recorded only after startActivity returns, so a start that throws records
        // nothing.
        ElementMetricStore elementMetricStore = (ElementMetricStore) (DatabaseHelperB) org.koin.java.KoinJavaComponent.get(DatabaseHelperB.class);
        elementMetricStore.recordAccess(EntityType.SCENE, sceneId, ((LanguageRepository) elementMetricStore.getDao()).getRegionCode());
    }
}
