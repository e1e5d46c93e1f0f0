/*
 * Pairs a SceneElement with a LessonElement held in the field named elementPairView, giving the
 * pair value equality and an order drawn from two PropertyAccessor selectors.
 */
package app.content2;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SceneElementPairView implements java.lang.Comparable {

    public final app.content2.LessonElement elementPairView;

    public final app.content2.SceneElement sceneElement;

    public SceneElementPairView(app.content2.SceneElement sceneElement, app.content2.LessonElement lessonElement) {
        this.sceneElement = sceneElement;
        this.elementPairView = lessonElement;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.content2.SceneElementPairView)) {
            return false;
        }
        app.content2.SceneElementPairView sceneElementPairView = (app.content2.SceneElementPairView) obj;
        if (!Intrinsics.areEqual(this.sceneElement, sceneElementPairView.sceneElement) || !Intrinsics.areEqual(this.elementPairView, sceneElementPairView.elementPairView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as the sceneElement hash times 31 plus the elementPairView hash, so hashes 2
        // and 5 give 2 * 31 + 5 = 67; both fields are dereferenced here, so hashing needs both
        // non-null.
        return this.elementPairView.hashCode() + (this.sceneElement.hashCode() * 31);
    }

    @Override
    public final java.lang.String toString() {
        return "SceneElementPairView(sceneElement=" + this.sceneElement + ", elementPairView=" + this.elementPairView + ")";
    }

    @Override // java.lang.Comparable
    public final int compareTo(java.lang.Object obj) {
        app.content2.SceneElementPairView sceneElementPairView = (app.content2.SceneElementPairView) obj;
        Intrinsics.checkNotNullParameter(sceneElementPairView, "other");
        // The scenePairSceneElement selector decides first; scenePairElementPairView only breaks
        // ties, and a null from either sorts first.
        return kotlin.comparisons.ComparisonsKt.compareValuesBy(this, sceneElementPairView, app.content2.PropertyAccessor.scenePairSceneElement, app.content2.PropertyAccessor.scenePairElementPairView);
    }
}
