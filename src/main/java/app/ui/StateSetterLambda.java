/*
 * Writes a single argument into a Compose MutableState, with the caseIndex fixed at construction
 * choosing how. Most ids store the argument as WindowSettings. Others copy a Configuration, store
 * a list, a language item or its code, flip a stored Boolean, cap a string at 50 characters or
 * store a deck preview. Id 21 instead calls a function held in the state and returns its Float
 * result; every other path returns Unit.
 */
package app.ui;


import android.content.res.Configuration;

import androidx.compose.runtime.MutableState;

import app.coroutines.WindowSettings;
import app.content2.LanguageItem;
import app.deck.DeckPreview;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Single-argument lambda whose behaviour is picked by caseIndex; most cases
// store the argument in the given state and return Unit.
public final class StateSetterLambda extends Lambda implements Function1 {

    /**
     * Shared with the caller; only case 9 checks it for null, and every other case fails with
     * NullPointerException on a null state.
     */
    public final MutableState state;
    public final int caseIndex;

    public StateSetterLambda(MutableState state, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        MutableState s = this.state;

        // Cases 8, 10, 11, 13 and 17 (Compose-internal bodies: text-field sizing, pointer offset,
        // focus, a divider drawn on DrawScope, a text-layout title) are built by no caller in the app
        // and were dropped; those ids now act as the WindowSettings setter below.
        switch (caseIndex) {
            case 0:
                s.setValue((WindowSettings) p1);
                return unit;

            case 1:
                // Stores a new Configuration built from the argument, so later changes to the
                // passed object don't reach the state.
                var config = (Configuration) p1;
                s.setValue(new Configuration(config));
                return unit;

            case 2:
                s.setValue((WindowSettings) p1);
                return unit;

            case 3:
                s.setValue((WindowSettings) p1);
                return unit;

            case 4:
                s.setValue((WindowSettings) p1);
                return unit;

            case 5:
                s.setValue((WindowSettings) p1);
                return unit;

            case 6:
                s.setValue((WindowSettings) p1);
                return unit;

            case 7:
                s.setValue((WindowSettings) p1);
                return unit;

            case 9:
                var navItems = (List) p1;
                // The only case that tolerates a null state; the list is stored as given, null
                // included.
                if (s != null) {
                    s.setValue(navItems);
                }
                return unit;

            case 12:
                s.setValue((WindowSettings) p1);
                return unit;

            case 14:
                s.setValue((LanguageItem) p1);
                return unit;

            case 15:
                var langItem = (LanguageItem) p1;
                // A null item stores null rather than failing.
                s.setValue(langItem != null ? langItem.languageCode : null);
                return unit;

            case 16:
                s.setValue((WindowSettings) p1);
                return unit;

            case 18:
                var current = s.getValue();
                // The argument is ignored; a null or non-Boolean stored value throws here.
                var inverted = !(Boolean) current;
                s.setValue(Boolean.valueOf(inverted));
                return unit;

            case 19:
                var title50 = (String) p1;
                // Keeps at most the first 50 characters: a 60-character title is stored as its
                // first 50, while a 20-character one is stored unchanged.
                s.setValue(kotlin.text.StringsKt.take(title50, 50));
                return unit;

            case 20:
                s.setValue((DeckPreview) p1);
                return unit;

            case 21:
                float sliderValue = ((Number) p1).floatValue();
                // The state must hold a Function1 here. The slider value is handed to it, and its
                // result, which must be a Float, is returned instead of Unit; the state is not
                // written.
                var listener = (Function1) s.getValue();
                var listenerResult = listener.invoke(sliderValue);
                return (Float) listenerResult;

            default:
                // Every id not listed above, negatives included, also stores the argument as
                // WindowSettings.
                s.setValue((WindowSettings) p1);
                return unit;
        }
    }
}
