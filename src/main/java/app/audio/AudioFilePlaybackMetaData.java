/*
 * Decides whether and from where one lesson element's audio or video track can be played, then
 * loads it into an injected ExoPlayer. The constructor arguments fix the element, the track
 * (primaryFile picks the audio URLs, otherwise the video URLs) and the challenge flags, while
 * collaborators arrive from Koin as lazies. isStreamingAllowed gates loadMedia, and isRemoteFile
 * chooses between server and data-directory URLs from connectivity and the lazily computed offline
 * flag. loadMedia finishes by recording an access for the element. Equality, hashing and the
 * string form cover only the constructor arguments.
 */
package app.audio;
import kotlin.text.StringsKt;

import app.galdara.AudioServiceHandler;
import app.core.CmsFileStorage;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LanguageSettingsMigrator;
import app.core.SettingsKeysHost;
import app.audio2.ElementMetricStore;
import app.content3.StoragePaths;
import kotlin.jvm.functions.Function1;
import app.media.AudioSpeed;
import org.jw.jwlanguage.data.model.publication.EntityType;
import app.content2.LessonElement;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.content3.LanguageRepository;
import kotlin.jvm.internal.Intrinsics;
import app.ui.screens.UiHelpers;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;



import java.io.File;

public final class AudioFilePlaybackMetaData {
   public final LessonElement audioFile;
   public final boolean primaryFile;
   public final boolean showElementText;
   public final boolean isChallengeItem;
   public final boolean isChallengeAudioOn;

   public static final AudioFilePlaybackMetaDataFactory Companion = new AudioFilePlaybackMetaDataFactory();

   public final AudioSpeed audioSpeedLookup;
   public final AudioServiceHandler audioServiceHandler;
   /**
    * Koin lazy, resolved on first getValue; its value is read as a CellularMonitor to get the
    * current connected flag.
    */
   public final Object appSettingsProvider;
   public final Object storageProvider;
   public final Object remoteUrlProvider;
   public final Object trackerProvider;
   public final Object exoPlayerProvider;
   /**
    * Built from AudioFileUrlSupplier: code 2 yields this track's hasResource result, code 1 its
    * remote URL and code 0 its local URL; each lazy computes its value once, on first access.
    */
   public final Lazy isAvailableOffline;
   public final Lazy downloadUrl;
   public final Lazy streamUrl;

   /**
    * Shared by all instances; the factory reads the speed setting and audio-enabled flag from the
    * first and the speed table from the second.
    */
   public static final Object audioSpeedProvider = KoinJavaComponent.inject(ContentLoader.class);
   public static final Object audioSettingsProvider = KoinJavaComponent.inject(StoragePaths.class);

   public AudioFilePlaybackMetaData(
         LessonElement audioFile,
         boolean primaryFile,
         boolean showElementText,
         boolean isChallengeItem,
         boolean isChallengeAudioOn,
         AudioSpeed audioSpeedLookup,
         AudioServiceHandler audioServiceHandler
   ) {
      // Only audioFile and audioSpeedLookup are required; audioServiceHandler may be null, as both
      // factory methods pass it.
      Intrinsics.checkNotNullParameter(audioFile, "audioFile");
      Intrinsics.checkNotNullParameter(audioSpeedLookup, "audioSpeedLookup");
      this.audioFile = audioFile;
      this.primaryFile = primaryFile;
      this.showElementText = showElementText;
      this.isChallengeItem = isChallengeItem;
      this.isChallengeAudioOn = isChallengeAudioOn;
      this.audioSpeedLookup = audioSpeedLookup;
      this.audioServiceHandler = audioServiceHandler;
      this.appSettingsProvider = KoinJavaComponent.inject(CatalogService.class);
      this.storageProvider = KoinJavaComponent.inject(SettingsKeysHost.class);
      this.remoteUrlProvider = KoinJavaComponent.inject(ContentRepository.class);
      this.trackerProvider = KoinJavaComponent.inject(ElementMetricStore.class);
      // The named qualifier picks the ExoPlayer binding that loadMedia drives.
      this.exoPlayerProvider = KoinJavaComponent.inject(ExoPlayer.class, QualifierKt.named("ExoPlayerOneShotPlayer"));
      this.isAvailableOffline = LazyKt.lazy(new AudioFileUrlSupplier(this, 2));
      this.downloadUrl = LazyKt.lazy(new AudioFileUrlSupplier(this, 1));
      this.streamUrl = LazyKt.lazy(new AudioFileUrlSupplier(this, 0));
   }

   /**
    * Returns false for a challenge item whose challenge audio is off, and false when there is no
    * connection and the track has no local resource; otherwise true. Example: connected, not a
    * challenge item, no local resource gives true, and loadMedia then takes the remote URL.
    */
   public final boolean isStreamingAllowed() {
      boolean streamingNotAllowed = false;
      if (this.isChallengeItem) {
         boolean challengeAudioOn = this.isChallengeAudioOn;
         if (!challengeAudioOn) {
            return false;
         }
      }

      if (!((CellularMonitor) ((Lazy) this.appSettingsProvider).getValue()).getCurrentState().connected) {
         Object availableOffline = this.isAvailableOffline.getValue();
         if (!((Boolean) availableOffline).booleanValue()) {
            return streamingNotAllowed;
         }
      }

      return true;
   }

   /**
    * True only when connected and the track has no local resource; a track that is on the device
    * reads false even online, so it plays from disk.
    */
   public final boolean isRemoteFile() {
      Object networkState = (CatalogService) ((Lazy) this.appSettingsProvider).getValue();
      boolean isConnected = ((CellularMonitor) networkState).getCurrentState().connected;
      if (isConnected) {
         isConnected = !(Boolean) this.isAvailableOffline.getValue();
      }
      return isConnected;
   }

   /**
    * True only when disconnected and the track has no local resource; false for a challenge item
    * with audio off and in every other case.
    */
   public final boolean isLocalOnly() {
      boolean localOnlyAllowed = false;
      if (this.isChallengeItem) {
         boolean challengeAudioOn = this.isChallengeAudioOn;
         if (!challengeAudioOn) {
            return false;
         }
      }

      if (!((CellularMonitor) ((Lazy) this.appSettingsProvider).getValue()).getCurrentState().connected) {
         Object availableOffline = this.isAvailableOffline.getValue();
         if (!((Boolean) availableOffline).booleanValue()) {
            return true;
         }
      }

      return localOnlyAllowed;
   }

   /**
    * Wraps the file name and the state callback in an AudioListenerConfig and hands it to
    * AudioListenerFactory, producing the listener type loadMedia accepts.
    */
   public final AudioStateListener createPlayer(Function1 onAudioStateChanged) {
      String fileName = this.getFileName();
      AudioListenerConfig config = new AudioListenerConfig(2, fileName, onAudioStateChanged);
      return AudioListenerFactory.create(config);
   }

   /**
    * A null elementId gives an empty name, so the media id and the log message still receive a
    * string.
    */
   public final String getFileName() {
      String elementId = this.audioFile.elementId;
      return elementId != null ? elementId : "";
   }

   /**
    * When isStreamingAllowed is false this returns at once and no access is recorded either.
    */
   public final void loadMedia(AudioStateListener listener) {
      String url = null;
      if (!this.isStreamingAllowed()) {
         return;
      }

      Object playerHandle = ((Lazy) this.exoPlayerProvider).getValue();
      // If togglePlayback reports true for this file name, all load steps are skipped and only the
      // access record below runs.
      boolean isTogglePlayback = UiHelpers.togglePlayback((ExoPlayer) playerHandle, this.getFileName());
      LessonElement fileRef = this.audioFile;
      if (!isTogglePlayback) {
         UiHelpers.processQueueOperations((ExoPlayer) playerHandle);
         // Track choice: primaryFile takes the audio URLs, otherwise the video URLs, and
         // isRemoteFile then picks remote or local. Example: primaryFile false, offline, resource
         // on device gives videoFileLocalUrl.
         if (this.primaryFile) {
            if (this.isRemoteFile()) {
               url = fileRef.audioFileRemoteUrl;
            } else {
               url = fileRef.audioFileLocalUrl;
            }
         } else if (this.isRemoteFile()) {
            url = fileRef.videoFileRemoteUrl;
         } else {
            url = fileRef.videoFileLocalUrl;
         }

         Uri uri = null;
         // A null or blank URL leaves uri null, which is logged below instead of played.
         if (url != null && !StringsKt.isBlank(url)) {
            if (this.isRemoteFile()) {
               String serverUrl = ((LanguageSettingsMigrator) ((Lazy) this.remoteUrlProvider).getValue()).getServerUrl();
               // Stored URLs are relative: the remote one is appended to the server URL, the local
               // one to the data directory.
               serverUrl = serverUrl + url;
               uri = Uri.parse(serverUrl);
            } else {
               String dataDir = ((CmsFileStorage) ((Lazy) this.storageProvider).getValue()).getDataDirectory();
               String path = dataDir + url;
               File file = new File(path);
               // A local path that is not an existing regular file also leaves uri null.
               if (file.isFile()) {
                  uri = Uri.fromFile(file);
               } else {
                  uri = null;
               }
            }
         }

         if (uri == null) {
            String fileName = this.getFileName();
            Exception exception = new Exception("Audio file URI is null for ".concat(fileName));
            // Failures are only logged; nothing is played and no exception reaches the caller.
            Timber.e(exception);
         } else {
            ExoPlayer exoPlayer = (ExoPlayer) playerHandle;
            AudioSpeed speed = this.audioSpeedLookup;
            // Only the speed changes; the pitch stays as it was.
            exoPlayer.setPlaybackParameters(exoPlayer.getPlaybackParameters().withSpeed(speed.speedMultiplier));
            // Added before the item is set and prepared, so the listener is registered by the time
            // playback starts.
            exoPlayer.addListener(listener);
            String itemId = this.getFileName();
            // The item's media id is the file name, which the listener follows.
            exoPlayer.setMediaItem(new MediaItem.Builder().setMediaId(itemId).setUri(uri).build());
            exoPlayer.prepare();
            exoPlayer.play();
         }
      }

      // Runs whether the item was toggled or newly loaded, tagging the access with the language
      // code from the tracker's DAO.
      String elementId = fileRef.elementId;
      if (elementId != null) {
         ElementMetricStore tracker = (ElementMetricStore) ((Lazy) this.trackerProvider).getValue();
         tracker.recordAccess(EntityType.ELEMENT, elementId, ((LanguageRepository) tracker.getDao()).getLanguageCode());
      }
   }

   /**
    * Compares only the seven constructor arguments; the injected providers and lazies take no
    * part.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AudioFilePlaybackMetaData)) {
         return false;
      } else {
         AudioFilePlaybackMetaData then = (AudioFilePlaybackMetaData) other;
         LessonElement otherFile = then.audioFile;
         if (!Intrinsics.areEqual(this.audioFile, otherFile)) {
            return false;
         } else if (this.primaryFile != then.primaryFile) {
            return false;
         } else if (this.showElementText != then.showElementText) {
            return false;
         } else if (this.isChallengeItem != then.isChallengeItem) {
            return false;
         } else if (this.isChallengeAudioOn != then.isChallengeAudioOn) {
            return false;
         } else if (!Intrinsics.areEqual(this.audioSpeedLookup, then.audioSpeedLookup)) {
            return false;
         } else if (!Intrinsics.areEqual(this.audioServiceHandler, then.audioServiceHandler)) {
            return false;
         }

         return true;
      }
   }

   /**
    * Uses the same seven fields as equals in a multiply-by-31 chain; a null audioServiceHandler
    * contributes 0, and int overflow simply wraps.
    */
   @Override
   public final int hashCode() {
      int handlerHash;
      int combine = this.audioFile.hashCode() * 31;
      combine = ((combine) + Boolean.hashCode(this.primaryFile)) * 31;
      combine = ((combine) + Boolean.hashCode(this.showElementText)) * 31;
      combine = ((combine) + Boolean.hashCode(this.isChallengeItem)) * 31;
      combine = ((combine) + Boolean.hashCode(this.isChallengeAudioOn)) * 31;
      combine = (this.audioSpeedLookup.hashCode() + combine) * 31;
      if (this.audioServiceHandler == null) {
         handlerHash = 0;
      } else {
         handlerHash = this.audioServiceHandler.hashCode();
      }
      return combine + handlerHash;
   }

   @Override
   public final String toString() {
      String text = "AudioFilePlaybackMetaData(audioFile=" + audioFile + ", primaryFile=" + primaryFile
            + ", showElementText=" + showElementText + ", isChallengeItem=" + isChallengeItem + ", isChallengeAudioOn=" + isChallengeAudioOn
            + ", audioSpeedLookup=" + audioSpeedLookup + ", audioServiceHandler=" + audioServiceHandler + ")";
      return text;
   }
}
