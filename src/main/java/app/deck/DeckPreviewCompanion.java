/*
 * Builds the preview list for one kind, picture books or other decks, and ends it with a
 * placeholder entry for creating a new deck. The language and region codes come from the
 * LanguageRepository registered in Koin, and the texts come from the given localized dictionary.
 */
package app.deck;

import org.koin.java.KoinJavaComponent;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.compose.content.FileSizeFormatter;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import kotlinx.collections.immutable.ImmutableList;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import kotlin.jvm.internal.Intrinsics;

public final class DeckPreviewCompanion
{
	// Keeps the previews of the given kind and appends a placeholder preview for creating a new deck.
	public static ImmutableList appendNewDeckPreview(final DeckPreviewCompanion deckPreviewCompanion, final List list, final LocalizedStringDictionary localizedStringDictionary, final boolean isPictureBook) {
		// Both lookups cast the Koin ValueSource to LanguageRepository, so the registered instance
		// must be one or a ClassCastException follows. The region code is passed on as the target
		// language code.
		final String languageCode = ((LanguageRepository)(ValueSource)KoinJavaComponent.get(ValueSource.class)).getLanguageCode();
		final String regionCode = ((LanguageRepository)(ValueSource)KoinJavaComponent.get(ValueSource.class)).getRegionCode();
		deckPreviewCompanion.getClass();
		Intrinsics.checkNotNullParameter((Object)list, "<this>");
		Intrinsics.checkNotNullParameter((Object)localizedStringDictionary, "primaryLanguageLocalizedStrings");
		Intrinsics.checkNotNullParameter((Object)languageCode, "primaryLanguageCode");
		Intrinsics.checkNotNullParameter((Object)regionCode, "targetLanguageCode");
		final Iterable iterable = (Iterable)list;
		// Builds a new list, so the input list is not modified. The matching previews keep their
		// input order.
		final ArrayList filtered = new ArrayList();
		for (final Object next : iterable) {
			if (((DeckPreview)next).isPictureBook == isPictureBook) {
				filtered.add(next);
			}
		}
		final ArrayList previews = (ArrayList) CollectionsKt.toMutableList(filtered);
		DeckPreview.Companion.getClass();
		final String localizedString = localizedStringDictionary.getLocalizedString(AppStringKey.COLLECTION_CREATE_NEW);
		// Locale.US keeps the digits ASCII whatever the device locale. The stamp is taken on each
		// call, to the millisecond, so every placeholder gets a fresh createdDate.
		final String format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
		Intrinsics.checkNotNullExpressionValue((Object)format, "format(...)");
		// The placeholder has deckId -1 and score 0, and its count text has "{0}" replaced by "0";
		// for example "{0} pictures" becomes "0 pictures". It is appended even when no preview
		// matched, so the result is never empty.
		previews.add(new DeckPreview(-1, languageCode, regionCode, localizedString, format, isPictureBook, StringsKt.replace(localizedStringDictionary.getLocalizedString(isPictureBook ? AppStringKey.COUNT_PICTURES : AppStringKey.COLLECTION_PHRASES_COUNT), "{0}", "0", false), 0));
		return FileSizeFormatter.toImmutableList(previews);
	}
}
