/*
 * Produces the two lazy values of an AnalyticsEvent, with the integer choosing which. Mode 0
 * builds the Bundle of all attributes, and mode 1, or any other value, builds the common language
 * attributes. AnalyticsEvent wraps both in lazy, so each runs at most once per event, and mode 0
 * triggers mode 1 by reading commonAttributes.
 */
package app.analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.core.BuildConstants;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.content3.LanguageRepository;
import app.content3.ValueSource;

public final class EventAttributesProvider extends Lambda implements Function0 {
    public final int kt_pages2;
    public final AnalyticsEvent instance;

    public EventAttributesProvider(AnalyticsEvent instance, int i) {
        super(0);
        this.kt_pages2 = i;
        this.instance = instance;
    }

    @Override
    public final Object invoke() {
        switch (this.kt_pages2) {
            case 0: {
                BaseBundle bundle = new Bundle();
                AnalyticsEvent reference = this.instance;
                // Kotlin Map.plus lets the right-hand map win on duplicate keys, so a common
                // attribute overrides an event attribute of the same name; every key and value is
                // cast to String.
                for (Map.Entry entry : (Set<Map.Entry>) kotlin.collections.MapsKt.plus(reference.eventSpecificAttributes, (Map) reference.commonAttributes.getValue()).entrySet()) {
                    bundle.putString((String) entry.getKey(), (String) entry.getValue());
                }
                return bundle;
            }
            default: {
                Map map;
                // With the flag off the map is empty, so the Bundle holds only the event-specific
                // attributes.
                if (this.instance.withLanguageAttributes) {
                    AnalyticsEvent.Companion.getClass();
                    Map attributes = new LinkedHashMap();
                    // Resolves ValueSource through Koin on every call; a blank or whitespace-only
                    // code is recorded as "(none)".
                    String languageCode = ((LanguageRepository) (ValueSource) org.koin.java.KoinJavaComponent.get(ValueSource.class)).getLanguageCode();
                    attributes.put("primaryLanguage", kotlin.text.StringsKt.isBlank(languageCode) ? "(none)" : languageCode);
                    // The region code is what gets recorded under the targetLanguage key.
                    String regionCode = ((LanguageRepository) (ValueSource) org.koin.java.KoinJavaComponent.get(ValueSource.class)).getRegionCode();
                    attributes.put("targetLanguage", !kotlin.text.StringsKt.isBlank(regionCode) ? regionCode : "(none)");
                    // When the build flag is set, an extra QATester entry marks events from that
                    // build.
                    if (BuildConstants.blankLiteralCheck) {
                        attributes.put("QATester", "");
                    }
                    // The map here always holds at least primaryLanguage and targetLanguage.
                    map = kotlin.collections.MapsKt.optimizeReadOnlyMap(attributes);
                } else {
                    map = kotlin.collections.MapsKt.emptyMap();
                }
                return map;
            }
        }
    }
}
