/*
 * Builds a new FeaturedItem stamped with the current time as a 14-digit year-to-second string,
 * with id, display count and sort order at 0 and the first-item flag false.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FeatureType;

import org.jw.jwlanguage.data.model.publication.EntityType;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class FeaturedItemFactory {
    public static FeaturedItem createFeaturedItem(FeatureType featureType, EntityType entityType, String entityId) {
        Locale locale = Locale.US;
        // Locale.US keeps the digits ASCII on any device, so the stamps keep their order when
        // compared as text.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", locale);
        String createdDatetime = format.format(new Date());
        Intrinsics.checkNotNullExpressionValue(createdDatetime, "format(...)");
        return new FeaturedItem(0, featureType, entityType, entityId, createdDatetime, 0, false, 0);
    }
}
