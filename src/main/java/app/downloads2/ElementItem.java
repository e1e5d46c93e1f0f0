/*
 * Holds the display state of one element row and derives its Compose text styles from that state.
 * Every constructor field is final, and the constructor also builds lazy values from
 * ItemStateProvider kinds that are computed only on first read. The three style methods must run
 * during composition with the current Composer, and each branches first on isSecondaryAudioActive,
 * then on element type, emphasis, install state or language direction. A new audio state or
 * selection produces a new instance through copy$default, whose lazy values start uncomputed.
 */
package app.downloads2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import app.compose.ComposeInterop;
import android.net.Uri;
import app.audio.AudioServiceState;
import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content3.ArchiveFileStore;
import app.core.LazyHolder;
import app.downloads.LocalizedStringDictionary;
import app.theme.AppTheme;
import app.theme.typography.TypographyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ElementItem {

    /**
     * Single shared instance, created when the class is loaded.
     */
    public static final DocumentDownloadStarter Companion = new DocumentDownloadStarter();

    /**
     * Koin inject returns a kotlin.Lazy, so neither dependency is resolved until something calls
     * getValue on it; both are static and shared by every ElementItem.
     */
    public static final Object audioService = org.koin.java.KoinJavaComponent.inject(LazyHolder.class);
    public static final Object lessonService = org.koin.java.KoinJavaComponent.inject(ArchiveFileStore.class);
    public final LocalizedStringDictionary primaryLanguageStrings;
    /**
     * pictureFileUri and the secondary, romanized and auxiliary texts may be null; the constructor
     * checks only primaryLanguageStrings, elementId, primaryText, targetText, elementType and
     * audioServiceState.
     */
    public final Uri pictureFileUri;
    public final String elementId;
    public final String primaryText;
    public final String secondaryText;
    public final String targetText;
    public final String romanizedText;
    public final String auxiliaryText;
    public final String romanizedAuxiliaryText;
    public final boolean showRomanizedContent;
    public final ElementType elementType;
    public final boolean isPrimaryLanguageRtl;
    public final boolean isTargetLanguageRtl;
    public final boolean isInstalledOrConnected;
    public final boolean isUsedInUserCollections;
    public final boolean isSelectionMode;
    public final boolean isSelected;
    /**
     * Both sizes are compared and hashed exactly and are carried over unchanged by copy$default.
     */
    public final long primaryAudioFileSizeKBs;
    public final long targetAudioFileSizeKBs;
    /**
     * Besides the two selection flags, the only field that copy$default can replace.
     */
    public final AudioServiceState audioServiceState;
    /**
     * Each is computed at most once per instance; since every field it could read is final, a
     * cached value never goes stale, and a changed state needs a new instance.
     */
    public final kotlin.Lazy primaryStyle;
    public final kotlin.Lazy secondaryAudioActive;
    public final kotlin.Lazy audioAvailable;
    public final kotlin.Lazy audioStyle;

    public ElementItem(LocalizedStringDictionary primaryLanguageStrings, Uri pictureFileUri, String elementId, String primaryText, String secondaryText, String targetText, String romanizedText, String auxiliaryText, String romanizedAuxiliaryText, boolean showRomanizedContent, ElementType elementType, boolean isPrimaryLanguageRtl, boolean isTargetLanguageRtl, boolean isInstalledOrConnected, boolean isUsedInUserCollections, boolean isSelectionMode, boolean isSelected, long primaryAudioFileSizeKBs, long targetAudioFileSizeKBs, AudioServiceState audioServiceState) {
        Intrinsics.checkNotNullParameter(primaryLanguageStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
        this.primaryLanguageStrings = primaryLanguageStrings;
        this.pictureFileUri = pictureFileUri;
        this.elementId = elementId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.targetText = targetText;
        this.romanizedText = romanizedText;
        this.auxiliaryText = auxiliaryText;
        this.romanizedAuxiliaryText = romanizedAuxiliaryText;
        this.showRomanizedContent = showRomanizedContent;
        this.elementType = elementType;
        this.isPrimaryLanguageRtl = isPrimaryLanguageRtl;
        this.isTargetLanguageRtl = isTargetLanguageRtl;
        this.isInstalledOrConnected = isInstalledOrConnected;
        this.isUsedInUserCollections = isUsedInUserCollections;
        this.isSelectionMode = isSelectionMode;
        this.isSelected = isSelected;
        this.primaryAudioFileSizeKBs = primaryAudioFileSizeKBs;
        this.targetAudioFileSizeKBs = targetAudioFileSizeKBs;
        this.audioServiceState = audioServiceState;
        // Each ItemStateProvider keeps this and a kind number that selects the value; its body
        // runs only on the first getValue, after the constructor has assigned every field.
        this.primaryStyle = kotlin.LazyKt.lazy(new ItemStateProvider(this, 4));
        this.secondaryAudioActive = kotlin.LazyKt.lazy(new ItemStateProvider(this, 1));
        this.audioAvailable = kotlin.LazyKt.lazy(new ItemStateProvider(this, 3));
        kotlin.LazyKt.lazy(new ItemStateProvider(this, 2));
        this.audioStyle = kotlin.LazyKt.lazy(new ItemStateProvider(this, 0));
    }

    /**
     * Rebuilds the item, taking each of the three arguments only where its mask bit is clear:
     * 32768 is bit 15 (isSelectionMode), 65536 is bit 16 (isSelected) and 524288 is bit 19
     * (audioServiceState), matching their constructor positions. For example, mask 524287 has bits
     * 0 to 18 set, so both selection flags are kept from elementItem and the passed
     * audioServiceState is used.
     */
    public static ElementItem copy$default(ElementItem elementItem, boolean isSelectionMode, boolean isSelected, AudioServiceState audioServiceState, int mask) {
        LocalizedStringDictionary primaryLanguageStrings = elementItem.primaryLanguageStrings;
        Uri pictureFileUri = elementItem.pictureFileUri;
        String elementId = elementItem.elementId;
        String primaryText = elementItem.primaryText;
        String secondaryText = elementItem.secondaryText;
        String targetText = elementItem.targetText;
        String romanizedText = elementItem.romanizedText;
        String auxiliaryText = elementItem.auxiliaryText;
        String romanizedAuxiliaryText = elementItem.romanizedAuxiliaryText;
        boolean showRomanizedContent = elementItem.showRomanizedContent;
        ElementType elementType = elementItem.elementType;
        boolean isPrimaryLanguageRtl = elementItem.isPrimaryLanguageRtl;
        boolean isTargetLanguageRtl = elementItem.isTargetLanguageRtl;
        boolean isInstalledOrConnected = elementItem.isInstalledOrConnected;
        boolean isUsedInUserCollections = elementItem.isUsedInUserCollections;
        if ((mask & 32768) != 0) {
            isSelectionMode = elementItem.isSelectionMode;
        }
        if ((mask & 65536) != 0) {
            isSelected = elementItem.isSelected;
        }
        long primaryAudioFileSizeKBs = elementItem.primaryAudioFileSizeKBs;
        long targetAudioFileSizeKBs = elementItem.targetAudioFileSizeKBs;
        if ((524288 & mask) != 0) {
            audioServiceState = elementItem.audioServiceState;
        }
        elementItem.getClass();
        // Every value except audioServiceState comes from an existing instance, so only a null
        // audioServiceState argument with bit 19 clear can fail here.
        Intrinsics.checkNotNullParameter(primaryLanguageStrings, "primaryLanguageLocalizedStrings");
        Intrinsics.checkNotNullParameter(elementId, "elementId");
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        Intrinsics.checkNotNullParameter(targetText, "targetText");
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        Intrinsics.checkNotNullParameter(audioServiceState, "audioServiceState");
        return new ElementItem(primaryLanguageStrings, pictureFileUri, elementId, primaryText, secondaryText, targetText, romanizedText, auxiliaryText, romanizedAuxiliaryText, showRomanizedContent, elementType, isPrimaryLanguageRtl, isTargetLanguageRtl, isInstalledOrConnected, isUsedInUserCollections, isSelectionMode, isSelected, primaryAudioFileSizeKBs, targetAudioFileSizeKBs, audioServiceState);
    }

    /**
     * Picks the primary text style from the element type's ordinal: ordinals 1 and 3 depend on
     * both isSecondaryAudioActive and emphasized, ordinal 4 ignores both, and every other ordinal
     * depends only on isSecondaryAudioActive. When the primary language is right-to-left, the
     * chosen style is passed through TypographyKt.unstyled.
     */
    public final TextStyle textStyleFor(boolean emphasized, Composer composer) {
        TextStyle textStyle;
        // Every startReplaceableGroup here is closed by an endReplaceableGroup on the same path, including the last
        // one before return. Adding or removing a branch must keep them balanced.
        composer.startReplaceableGroup(1312508629);
        int ordinal = this.elementType.ordinal();
        // Four cases: active audio and emphasized gives displayLarge recoloured with
        // onSurfaceVariant; active only gives displaySmall; emphasized only gives displayLarge;
        // neither gives displayMedium.
        if (ordinal == 1 || ordinal == 3) {
            composer.startReplaceableGroup(2099761270);
            if (isSecondaryAudioActive()) {
                composer.startReplaceableGroup(668110950);
                if (emphasized) {
                    composer.startReplaceableGroup(668149638);
                    int unspecified = TypographyKt.Unspecified;
                    composer.startReplaceableGroup(-4730166);
                    TextStyle displayLarge = TypographyKt.displayLarge(composer, 0);
                    textStyle = ComposeInterop.copyStyle(displayLarge, AppTheme.currentColors(composer).onSurfaceVariant, Float.NaN, null, null, Float.NaN);
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(668224875);
                    textStyle = TypographyKt.displaySmall(composer, 0);
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(668312884);
                if (emphasized) {
                    composer.startReplaceableGroup(668351789);
                    textStyle = TypographyKt.displayLarge(composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(668420082);
                    textStyle = TypographyKt.displayMedium(composer, 0);
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
        } else if (ordinal != 4) {
            composer.startReplaceableGroup(2099778339);
            if (isSecondaryAudioActive()) {
                composer.startReplaceableGroup(668644243);
                textStyle = TypographyKt.displaySmall(composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(668706522);
                textStyle = TypographyKt.displayMedium(composer, 0);
                composer.endReplaceableGroup();
            }
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(2099775945);
            int unspecified = TypographyKt.Unspecified;
            composer.startReplaceableGroup(-1172081230);
            // Reads bodyLarge from Material 3's LocalTypography composition local rather than from
            // the TypographyKt helpers used elsewhere, then recolours it with onSurface.
            TextStyle typographyStyle = composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography()).getBodyLarge();
            textStyle = ComposeInterop.copyStyle(typographyStyle, AppTheme.currentColors(composer).onSurface, 18f, null, null, Float.NaN);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        // Only isPrimaryLanguageRtl matters here; targetTextStyle checks isTargetLanguageRtl, and
        // secondaryTextStyle applies leftToRight whatever the direction.
        TextStyle unstyled = this.isPrimaryLanguageRtl ? TypographyKt.unstyled(textStyle) : textStyle;
        composer.endReplaceableGroup();
        return unstyled;
    }

    /**
     * Both branches give the same style, except for the onSurfaceVariant colour while secondary
     * audio is active. The closing leftToRight call applies to both.
     */
    public final TextStyle secondaryTextStyle(Composer composer) {
        TextStyle textStyle;
        composer.startReplaceableGroup(-1403821164);
        if (isSecondaryAudioActive()) {
            composer.startReplaceableGroup(870008636);
            int unspecified = TypographyKt.Unspecified;
            composer.startReplaceableGroup(-1404554840);
            // The inner titleSmall group uses the same key in both branches.
            composer.startReplaceableGroup(-1514176150);
            TextStyle titleSmall = TypographyKt.titleSmall(composer, 0);
            composer.endReplaceableGroup();
            textStyle = ComposeInterop.copyStyle(titleSmall, AppTheme.currentColors(composer).onSurfaceVariant, Float.NaN, null, null, Float.NaN);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(870072899);
            int unspecified = TypographyKt.Unspecified;
            composer.startReplaceableGroup(-1514176150);
            textStyle = TypographyKt.titleSmall(composer, 0);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        TextStyle adjusted = TypographyKt.leftToRight(textStyle);
        composer.endReplaceableGroup();
        return adjusted;
    }

    /**
     * Colour precedence goes to active secondary audio: an item that is neither installed nor
     * connected but has secondary audio active gets onSurfaceVariant, not disabledContent. With no
     * active audio, disabledContent marks an item that is not installed or connected; otherwise
     * headlineLarge is returned as is.
     */
    public final TextStyle targetTextStyle(Composer composer) {
        TextStyle textStyle;
        composer.startReplaceableGroup(2108767848);
        if (isSecondaryAudioActive()) {
            composer.startReplaceableGroup(2019164531);
            int unspecified = TypographyKt.Unspecified;
            composer.startReplaceableGroup(1726111530);
            TextStyle headlineLarge = TypographyKt.headlineLarge(composer, 0);
            textStyle = ComposeInterop.copyStyle(headlineLarge, AppTheme.currentColors(composer).onSurfaceVariant, Float.NaN, null, null, Float.NaN);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else if (!this.isInstalledOrConnected) {
            composer.startReplaceableGroup(2019247022);
            int unspecified = TypographyKt.Unspecified;
            composer.startReplaceableGroup(-1985255158);
            TextStyle headlineLarge = TypographyKt.headlineLarge(composer, 0);
            textStyle = ComposeInterop.copyStyle(headlineLarge, AppTheme.currentColors(composer).disabledContent, Float.NaN, null, null, Float.NaN);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(2019305178);
            textStyle = TypographyKt.headlineLarge(composer, 0);
            composer.endReplaceableGroup();
        }
        // A right-to-left target language sends the style through unstyled, whatever the primary
        // language's direction.
        TextStyle unstyled = this.isTargetLanguageRtl ? TypographyKt.unstyled(textStyle) : textStyle;
        composer.endReplaceableGroup();
        return unstyled;
    }

    /**
     * Read by all three style methods; the kind 1 provider supplies the Boolean on the first call,
     * and it is cached for this instance.
     */
    public final boolean isSecondaryAudioActive() {
        return ((Boolean) this.secondaryAudioActive.getValue()).booleanValue();
    }

    /**
     * Compares all twenty constructor fields and leaves out the lazy fields. References use
     * areEqual, so nullable fields match when both are null, while elementType, audioServiceState
     * and the primitives use ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementItem)) {
            return false;
        }
        ElementItem elementItem = (ElementItem) obj;
        if (Intrinsics.areEqual(this.primaryLanguageStrings, elementItem.primaryLanguageStrings) && Intrinsics.areEqual(this.pictureFileUri, elementItem.pictureFileUri) && Intrinsics.areEqual(this.elementId, elementItem.elementId) && Intrinsics.areEqual(this.primaryText, elementItem.primaryText) && Intrinsics.areEqual(this.secondaryText, elementItem.secondaryText) && Intrinsics.areEqual(this.targetText, elementItem.targetText) && Intrinsics.areEqual(this.romanizedText, elementItem.romanizedText) && Intrinsics.areEqual(this.auxiliaryText, elementItem.auxiliaryText) && Intrinsics.areEqual(this.romanizedAuxiliaryText, elementItem.romanizedAuxiliaryText) && this.showRomanizedContent == elementItem.showRomanizedContent && this.elementType == elementItem.elementType && this.isPrimaryLanguageRtl == elementItem.isPrimaryLanguageRtl && this.isTargetLanguageRtl == elementItem.isTargetLanguageRtl && this.isInstalledOrConnected == elementItem.isInstalledOrConnected && this.isUsedInUserCollections == elementItem.isUsedInUserCollections && this.isSelectionMode == elementItem.isSelectionMode && this.isSelected == elementItem.isSelected && this.primaryAudioFileSizeKBs == elementItem.primaryAudioFileSizeKBs && this.targetAudioFileSizeKBs == elementItem.targetAudioFileSizeKBs && this.audioServiceState == elementItem.audioServiceState) {
            return true;
        }
        return false;
    }

    /**
     * PhraseCollectionItemProvider filters on this to build a collection's available items; the
     * kind 3 provider computes it once per instance.
     */
    public final boolean isAudioAvailable() {
        return ((Boolean) this.audioAvailable.getValue()).booleanValue();
    }

    /**
     * Hashes the same fields that equals compares, multiplying by 31 between terms and using 0 for
     * null, so equal items always hash equally.
     */
    public final int hashCode() {
        int hashCode = this.primaryLanguageStrings.hashCode() * 31;
        Uri uri = this.pictureFileUri;
        int hashCombine = (((((hashCode + (uri == null ? 0 : uri.hashCode())) * 31) + this.elementId.hashCode()) * 31) + this.primaryText.hashCode()) * 31;
        String secondary = this.secondaryText;
        int withTarget = ((((hashCombine + (secondary == null ? 0 : secondary.hashCode())) * 31) + this.targetText.hashCode()) * 31);
        String romanized = this.romanizedText;
        int withRomanized = (withTarget + (romanized == null ? 0 : romanized.hashCode())) * 31;
        String auxiliary = this.auxiliaryText;
        int withAuxiliary = (withRomanized + (auxiliary == null ? 0 : auxiliary.hashCode())) * 31;
        String romanizedAuxiliary = this.romanizedAuxiliaryText;
        return this.audioServiceState.hashCode() + (((((((((((((((((this.elementType.hashCode() + (((withAuxiliary + (romanizedAuxiliary != null ? romanizedAuxiliary.hashCode() : 0)) * 31) + Boolean.hashCode(this.showRomanizedContent)) * 31) * 31) + Boolean.hashCode(this.isPrimaryLanguageRtl)) * 31) + Boolean.hashCode(this.isTargetLanguageRtl)) * 31) + Boolean.hashCode(this.isInstalledOrConnected)) * 31) + Boolean.hashCode(this.isUsedInUserCollections)) * 31) + Boolean.hashCode(this.isSelectionMode)) * 31) + Boolean.hashCode(this.isSelected)) * 31) + Long.hashCode(this.primaryAudioFileSizeKBs)) * 31) + Long.hashCode(this.targetAudioFileSizeKBs)) * 31;
    }

    /**
     * The first label reads primaryLanguageLocalizedStrings, the constructor's null-check name,
     * rather than the field name.
     */
    public final String toString() {
        return "ElementItem(primaryLanguageLocalizedStrings=" + this.primaryLanguageStrings + ", pictureFileUri=" + this.pictureFileUri + ", elementId=" + this.elementId + ", primaryText=" + this.primaryText + ", secondaryText=" + this.secondaryText + ", targetText=" + this.targetText + ", romanizedText=" + this.romanizedText + ", auxiliaryText=" + this.auxiliaryText + ", romanizedAuxiliaryText=" + this.romanizedAuxiliaryText + ", showRomanizedContent=" + this.showRomanizedContent + ", elementType=" + this.elementType + ", isPrimaryLanguageRtl=" + this.isPrimaryLanguageRtl + ", isTargetLanguageRtl=" + this.isTargetLanguageRtl + ", isInstalledOrConnected=" + this.isInstalledOrConnected + ", isUsedInUserCollections=" + this.isUsedInUserCollections + ", isSelectionMode=" + this.isSelectionMode + ", isSelected=" + this.isSelected + ", primaryAudioFileSizeKBs=" + this.primaryAudioFileSizeKBs + ", targetAudioFileSizeKBs=" + this.targetAudioFileSizeKBs + ", audioServiceState=" + this.audioServiceState + ")";
    }
}
