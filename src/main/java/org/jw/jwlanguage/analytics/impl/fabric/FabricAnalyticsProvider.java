/*
 * Sends app analytics events to Fabric Answers. A SEARCHED event becomes a SearchEvent, and any
 * other event becomes a CustomEvent named after its event type; the event's own and common
 * attributes are then copied onto it. The class is a lazily created singleton reached through
 * getInstance, and its lifecycle and initialization hooks do nothing, so recordEvent is the only
 * method with effect. Recording happens only when both the build-level analytics switch and the
 * user's custom-events preference are on.
 */
package org.jw.jwlanguage.analytics.impl.fabric;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;

import java.util.Map;

import javax.validation.constraints.NotNull;

import org.jw.jwlanguage.analytics.EventAttribute;
import org.jw.jwlanguage.analytics.JWLAnalyticsEvent;
import org.jw.jwlanguage.analytics.JWLAnalyticsProvider;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.util.BuildConfigUtil;
import org.jw.jwlanguage.util.JWLLogger;

public class FabricAnalyticsProvider implements JWLAnalyticsProvider {

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily without explicit locking.
     */
    private static class SingletonHolder {
        public static final JWLAnalyticsProvider INSTANCE = new FabricAnalyticsProvider();
    }

    public static JWLAnalyticsProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void initialize(Context context, Application application) {
        // intentionally left empty
    }


    @Override
    public void enableAutoSessionTracking(boolean enabled) {
        // intentionally left empty
    }

    @Override
    public void onResume() {
        // intentionally left empty
    }

    @Override
    public void onPause() {
        // intentionally left empty
    }

    @Override
    public void recordEvent(@NotNull final JWLAnalyticsEvent analyticsEvent) {
        // The preference is read on every call, so toggling it takes effect for the next event.
        boolean customEventsEnabled = DataManagerFactory.INSTANCE.getUserPreferenceManager().getUserPreferenceAsBoolean(UserPreference.FABRIC_CUSTOM_EVENTS_ENABLED);
        if (BuildConfigUtil.isAnalyticsEnabled() && customEventsEnabled) {
            // Exceptions while building or logging the event are logged here and not passed to the
            // caller.
            try {
                AnswersEvent nativeEvent = createNativeEventFrom(analyticsEvent);
                if (nativeEvent instanceof SearchEvent) {
                    Answers.getInstance().logSearch((SearchEvent) nativeEvent);
                } else {
                    // createNativeEventFrom produces only SearchEvent or CustomEvent, so this cast
                    // holds.
                    Answers.getInstance().logCustom((CustomEvent) nativeEvent);
                }
            } catch (Exception e) {
                JWLLogger.logException(e);
            }
        }
    }

    private AnswersEvent createNativeEventFrom(JWLAnalyticsEvent analyticsEvent) {
        AnswersEvent nativeEvent;
        switch(analyticsEvent.getEventType()) {
            case SEARCHED:
                String query = analyticsEvent.getAttributes().get(EventAttribute.SEARCH_QUERY.getKey());
                // The query is joined with both language codes, e.g. query "bread" with codes "en"
                // and "es" becomes "bread|en|es"; a missing query attribute yields "null|en|es".
                nativeEvent = new SearchEvent()
                        .putQuery(query + "|" + LanguageState.INSTANCE.getPrimaryLanguageCode() + "|" + LanguageState.INSTANCE.getTargetLanguageCode());
                break;
            default:
                nativeEvent = new CustomEvent(analyticsEvent.getEventType().getEventName());
                break;
        }
        copyAttributes(analyticsEvent, nativeEvent);
        return nativeEvent;
    }

    private void copyAttributes(JWLAnalyticsEvent analyticsEvent, AnswersEvent nativeEvent) {
        for (Map.Entry<String, String> eventAttribute : analyticsEvent.getAttributes().entrySet()) {
            nativeEvent.putCustomAttribute(eventAttribute.getKey(), eventAttribute.getValue());
        }

        for (Map.Entry<String, String> commonAttribute : analyticsEvent.getCommonAttributes().entrySet()) {
            nativeEvent.putCustomAttribute(commonAttribute.getKey(), commonAttribute.getValue());
        }
    }

}
