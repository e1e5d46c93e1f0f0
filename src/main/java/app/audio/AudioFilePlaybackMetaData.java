package app.audio;
import kotlin.text.StringsKt;

import app.galdara.AudioServiceHandler;
import app.core.CmsFileStorage;
import app.core.ContentLoader;
import app.core.ContentRepository;
import app.core.LanguageSettingsMigrator;
import app.core.SettingsKeysHost;
import app.audio2.ElementMetricStore;
import app.database.EntityAccessTracker;
import app.di.Injector;
import app.exceptions.IllegalTimelineException;
import kotlin.jvm.functions.Function1;
import app.immutable.ImmutableList;
import app.immutable.ImmutableListFactory;
import app.immutable.MetadataHolder;
import app.lazy.LazyFactory;
import app.lazy.LazyHolder;
import app.lazy.LazyValue;
import app.logging.Logger;
import app.media.AudioSpeed;
import app.model.EntityType;
import app.content2.LessonElement;
import app.network.CatalogService;
import app.network.CellularMonitor;
import app.numeric.StringUtils;
import app.player.ClippingConfiguration;
import app.player.ImageLoader;
import app.player.LocalConfiguration;
import app.player.MediaItemConfig;
import app.player.MediaItemEntry;
import app.player.MediaMetadataDefault;
import app.player.MediaMetadataHolder;
import app.player.MediaSourceHolder;
import app.player.PlaybackInfo;
import app.player.PlaybackParameters;
import app.player.PlayerBase;
import app.player.PlayerHandle;
import app.player.PlayerHandler;
import app.player.PlaylistUpdate;
import app.player.SourceFactoryHolder;
import app.player.SourceSettings;
import app.player.Timeline;
import app.playerutil.AudioUtils;
import app.playerutil.MessageDispatcher;
import app.playerutil.MessageWrapper;
import app.preferences.AudioSettingsHolder;
import app.content3.LanguageRepository;
import app.qualifier.QualifierBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.ui.screens.UiHelpers;

import android.net.Uri;

import com.google.android.gms.internal.measurement.P;

import tasks.MediaSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Playback settings for one lesson element. Equality and hashing cover only the seven constructor
 * values; the injected providers and lazy values are derived from them.
 */
public final class AudioFilePlaybackMetaData {
   public final LessonElement audioFile;
   public final boolean primaryFile;
   public final boolean showElementText;
   public final boolean isChallengeItem;
   public final boolean isChallengeAudioOn;

   public static final AudioFilePlaybackMetaDataFactory Companion = new AudioFilePlaybackMetaDataFactory();

   public final AudioSpeed audioSpeedLookup;
   public final AudioServiceHandler audioServiceHandler;
   public final Object appSettingsProvider;
   public final Object storageProvider;
   public final Object remoteUrlProvider;
   public final Object trackerProvider;
   public final Object exoPlayerProvider;
   public final LazyHolder isAvailableOffline;
   public final LazyHolder downloadUrl;
   public final LazyHolder streamUrl;

   /**
    * Shared by all instances and used by the factory to look up speed and audio settings.
    */
   public static final Object audioSpeedProvider = Injector.inject(ContentLoader.class, null, 6);
   public static final Object audioSettingsProvider = Injector.inject(AudioSettingsHolder.class, null, 6);

   public AudioFilePlaybackMetaData(
         LessonElement audioFile,
         boolean primaryFile,
         boolean showElementText,
         boolean isChallengeItem,
         boolean isChallengeAudioOn,
         AudioSpeed audioSpeedLookup,
         AudioServiceHandler audioServiceHandler
   ) {
      Intrinsics.checkNotNullParameter(audioFile, "audioFile");
      Intrinsics.checkNotNullParameter(audioSpeedLookup, "audioSpeedLookup");
      this.audioFile = audioFile;
      this.primaryFile = primaryFile;
      this.showElementText = showElementText;
      this.isChallengeItem = isChallengeItem;
      this.isChallengeAudioOn = isChallengeAudioOn;
      this.audioSpeedLookup = audioSpeedLookup;
      this.audioServiceHandler = audioServiceHandler;
      this.appSettingsProvider = Injector.inject(CatalogService.class, null, 6);
      this.storageProvider = Injector.inject(SettingsKeysHost.class, null, 6);
      this.remoteUrlProvider = Injector.inject(ContentRepository.class, null, 6);
      this.trackerProvider = Injector.inject(EntityAccessTracker.class, null, 6);
      this.exoPlayerProvider = Injector.inject(PlayerHandle.class, QualifierBuilder.named("ExoPlayerOneShotPlayer"), 4);
      // The suppliers keep this instance but read audioFile and primaryFile only when evaluated.
      // Those fields are already assigned above.
      this.isAvailableOffline = LazyFactory.create(new AudioFileUrlSupplier(this, 2));
      this.downloadUrl = LazyFactory.create(new AudioFileUrlSupplier(this, 1));
      this.streamUrl = LazyFactory.create(new AudioFileUrlSupplier(this, 0));
   }

   /**
    * False for a challenge item whose challenge audio is off. Also false when there is no
    * connection and the file is not available offline. Otherwise true.
    */
   public final boolean isStreamingAllowed() {
      boolean streamingNotAllowed = false;
      if (this.isChallengeItem) {
         boolean challengeAudioOn = this.isChallengeAudioOn;
         if (!challengeAudioOn) {
            return false;
         }
      }

      if (!((CellularMonitor) ((LazyValue) this.appSettingsProvider).getValue()).getCurrentState().connected) {
         Object availableOffline = this.isAvailableOffline.getValue();
         if (!((Boolean) availableOffline).booleanValue()) {
            return streamingNotAllowed;
         }
      }

      return true;
   }

   /**
    * True only when connected and the file is not available offline, so a local copy is preferred
    * whenever it exists.
    */
   public final boolean isRemoteFile() {
      Object networkState = (CatalogService) ((LazyValue) this.appSettingsProvider).getValue();
      boolean isConnected = ((CellularMonitor) networkState).getCurrentState().connected;
      if (isConnected) {
         isConnected = !(Boolean) this.isAvailableOffline.getValue();
      }
      return isConnected;
   }

   /**
    * False for a challenge item whose challenge audio is off. Otherwise true only when there is no
    * connection and the file is not available offline.
    */
   public final boolean isLocalOnly() {
      boolean localOnlyAllowed = false;
      if (this.isChallengeItem) {
         boolean challengeAudioOn = this.isChallengeAudioOn;
         if (!challengeAudioOn) {
            return false;
         }
      }

      if (!((CellularMonitor) ((LazyValue) this.appSettingsProvider).getValue()).getCurrentState().connected) {
         Object availableOffline = this.isAvailableOffline.getValue();
         if (!((Boolean) availableOffline).booleanValue()) {
            return true;
         }
      }

      return localOnlyAllowed;
   }

   public final AudioStateListener createPlayer(Function1 onAudioStateChanged) {
      String fileName = this.getFileName();
      AudioListenerConfig config = new AudioListenerConfig(2, fileName, onAudioStateChanged);
      return AudioListenerFactory.create(config);
   }

   /**
    * Falls back to "" when the element has no id. The name also serves as the media item id and as
    * the togglePlayback key.
    */
   public final String getFileName() {
      String elementId = this.audioFile.elementId;
      return elementId != null ? elementId : "";
   }

   /**
    * Does nothing when streaming is not allowed, and no access is recorded either. When
    * togglePlayback handles the file, only the access is recorded. Otherwise the file is resolved
    * to a URI and loaded as the player's only item.
    */
   public final void loadMedia(AudioStateListener listener) {
      String url = null;
      if (!this.isStreamingAllowed()) {
         return;
      }

      Object playerHandle = ((LazyValue) this.exoPlayerProvider).getValue();
      boolean isTogglePlayback = UiHelpers.togglePlayback((PlayerHandle) playerHandle, this.getFileName());
      LessonElement fileRef = this.audioFile;
      if (!isTogglePlayback) {
         UiHelpers.processQueueOperations((PlayerHandle) playerHandle);
         if (this.primaryFile) {
            // Each isRemoteFile call reads the current connection state. The URL choice here and
            // the URI choice below therefore follow separate reads.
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
         // A null or blank URL leaves uri null, which is logged below.
         if (url != null && !StringsKt.isBlank(url)) {
            if (this.isRemoteFile()) {
               String serverUrl = ((LanguageSettingsMigrator) ((LazyValue) this.remoteUrlProvider).getValue()).serverUrl;
               // The stored path is appended directly, with no separator added. For example, base
               // "s/" and path "a.mp3" give "s/a.mp3".
               serverUrl = serverUrl + url;
               uri = Uri.parse(serverUrl);
            } else {
               String dataDir = ((CmsFileStorage) ((LazyValue) this.storageProvider).getValue()).getDataDirectory();
               String path = P.j(dataDir, url);
               File file = new File(path);
               // A local path is used only if it names an existing regular file.
               if (file.isFile()) {
                  uri = Uri.fromFile(file);
               } else {
                  uri = null;
               }
            }
         }

         // A missing URI is logged, not thrown. The access is still recorded below.
         if (uri == null) {
            String fileName = this.getFileName();
            Exception exception = new Exception("Audio file URI is null for ".concat(fileName));
            Logger.instance.log(exception);
         } else {
            ImageLoader exoPlayer = (ImageLoader) (PlayerBase) playerHandle;
            AudioSpeed speed = this.audioSpeedLookup;
            exoPlayer.assertPlayerThread();
            PlaybackParameters previousParams = exoPlayer.playbackInfo.playbackParameters;
            // Only the speed changes; the current pitch is kept.
            PlaybackParameters updatedParams = new PlaybackParameters(speed.speedMultiplier, previousParams.pitch);
            exoPlayer.assertPlayerThread();
            PlaybackParameters currentParams = exoPlayer.playbackInfo.playbackParameters;
            // Equal parameters skip the update and the message to the player handler.
            if (!currentParams.equals(updatedParams)) {
               PlaybackInfo updatedInfo = exoPlayer.playbackInfo.copyWithPlaybackParameters(updatedParams);
               exoPlayer.operationCount++;
               PlayerHandler playerHandler = exoPlayer.playerHandler;
               playerHandler.dispatcher.obtainMessage(4, updatedParams).sendToTarget();
               exoPlayer.updatePlaybackInfo(updatedInfo, 0, 1, false, 5, -9223372036854775807L);
            }

            exoPlayer.listeners.addListener(listener);
            SourceSettings sourceSettings = new SourceSettings();
            SourceFactoryHolder sourceFactory = new SourceFactoryHolder(sourceSettings);
            MetadataHolder metadata = ImmutableListFactory.EMPTY_METADATA;
            ImmutableList adsLoaderFactoryProvider = ImmutableList.EMPTY;
            List emptyList = Collections.emptyList();
            ImmutableList buildConfig = ImmutableList.EMPTY;
            MediaMetadataDefault combinedMetadata = MediaMetadataDefault.DEFAULT;
            String itemId = this.getFileName();
            LocalConfiguration localConfiguration = new LocalConfiguration(uri, null, emptyList, buildConfig);
            ImmutableList mediaItemList = ImmutableListFactory.of(
                  new MediaItemConfig(
                        itemId, sourceFactory, localConfiguration, new ClippingConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F),
                        MediaMetadataHolder.EMPTY, combinedMetadata
                  )
            );
            exoPlayer.assertPlayerThread();
            ArrayList mediaSources = new ArrayList();

            for (int i = 0; i < mediaItemList.size; ++i) {
               MediaItemConfig item = (MediaItemConfig) mediaItemList.get(i);
               mediaSources.add(exoPlayer.mediaSourceFactory.createMediaSource(item));
            }

            exoPlayer.assertPlayerThread();
            exoPlayer.resetState();
            exoPlayer.flushPending();
            exoPlayer.operationCount++;
            // Existing sources are removed, so the playlist holds only this item.
            if (!exoPlayer.mediaSourceHolders.isEmpty()) {
               exoPlayer.removeMediaSources(exoPlayer.mediaSourceHolders.size());
            }

            ArrayList holders = new ArrayList();
            int index = 0;
            int j = mediaSources.size();

            while (index < j) {
               MediaSourceHolder holder = new MediaSourceHolder((MediaSource) mediaSources.get(index), exoPlayer.uidGenerator);
               holders.add(holder);
               // Entries are inserted at their loop index, which keeps them in media source order.
               exoPlayer.mediaSourceHolders.add(index, new MediaItemEntry(holder.uid, holder.source.mediaItem));
               ++index;
            }

            exoPlayer.shuffleOrder = exoPlayer.shuffleOrder.cloneAndInsert(holders.size());
            Timeline timeline = new Timeline(exoPlayer.mediaSourceHolders, exoPlayer.shuffleOrder);
            boolean timelineEmpty = timeline.isEmpty();
            int windowCount = timeline.windowCount;
            if (!timelineEmpty && -1 >= windowCount) {
               throw new IllegalTimelineException();
            }
            int fromIndex = timeline.getFirstWindowIndex(false);
            PlaybackInfo updatedPlaybackInfo = exoPlayer.resolvePlaybackInfo(
                  exoPlayer.playbackInfo, timeline, exoPlayer.resolvePeriodPosition(timeline, fromIndex, -9223372036854775807L)
            );
            int playbackState = updatedPlaybackInfo.playbackState;
            if (fromIndex != -1 && playbackState != 1) {
               if (!timeline.isEmpty() && fromIndex < windowCount) {
                  playbackState = 2;
               } else {
                  playbackState = 4;
               }
            }

            PlaybackInfo playbackInfoWithState = updatedPlaybackInfo.withPlaybackState(playbackState);
            long startPositionUs = AudioUtils.clampTime(-9223372036854775807L);
            PlaylistUpdate playlistUpdate = new PlaylistUpdate(
                  holders,
                  exoPlayer.shuffleOrder,
                  fromIndex,
                  startPositionUs
            );
            exoPlayer.playerHandler.dispatcher.obtainMessage(17, playlistUpdate).sendToTarget();
            exoPlayer.updatePlaybackInfo(
                  playbackInfoWithState,
                  0,
                  1,
                  !exoPlayer.playbackInfo.periodId.periodUid.equals(playbackInfoWithState.periodId.periodUid) && !exoPlayer.playbackInfo.timeline.isEmpty(),
                  4,
                  exoPlayer.getPositionUs(playbackInfoWithState)
            );
            exoPlayer.assertPlayerThread();
            boolean playWhenReady = exoPlayer.isPlayingNow();
            int focusResult = exoPlayer.audioFocusManager.updateFocus(2, playWhenReady);
            exoPlayer.updatePlayerState(focusResult, playWhenReady && focusResult != 1 ? 2 : 1, playWhenReady);
            PlaybackInfo currentInfo = exoPlayer.playbackInfo;
            // An idle player is prepared here
            if (currentInfo.playbackState == 1) {
               PlaybackInfo playbackInfoWithError = currentInfo.withPlaybackError(null);
               PlaybackInfo preparingInfo = playbackInfoWithError.withPlaybackState(
                     playbackInfoWithError.timeline.isEmpty() ? 4 : 2
               );
               exoPlayer.operationCount++;
               MessageDispatcher dispatcher = exoPlayer.playerHandler.dispatcher;
               MessageWrapper obtained = MessageDispatcher.obtain();
               obtained.message = dispatcher.handler.obtainMessage(0);
               obtained.sendToTarget();
               exoPlayer.updatePlaybackInfo(preparingInfo, 1, 1, false, 5, -9223372036854775807L);
            }

            exoPlayer.assertPlayerThread();
            int playbackState2 = exoPlayer.getPlaybackStateId();
            focusResult = exoPlayer.audioFocusManager.updateFocus(playbackState2, true);
            exoPlayer.updatePlayerState(focusResult, focusResult != 1 ? 2 : 1, true);
         }
      }

      // Recorded whenever streaming was allowed and the element has an id, even if the URI was
      // null or togglePlayback took over.
      String elementId = fileRef.elementId;
      if (elementId != null) {
         ElementMetricStore tracker = (ElementMetricStore) ((LazyValue) this.trackerProvider).getValue();
         tracker.recordAccess(EntityType.ELEMENT, elementId, ((LanguageRepository) tracker.getLanguageRepository()).getCurrentLanguage());
      }
   }

   /**
    * Compares the seven constructor values; the speed and the handler use null-tolerant equality.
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
    * Uses the same fields as equals. A null handler adds 0.
    */
   @Override
   public final int hashCode() {
      int handlerHash;
      int combine = this.audioFile.hashCode() * 31;
      combine = ((combine) + Boolean.hashCode(this.primaryFile)) * 31;
      combine = ((combine) + Boolean.hashCode(this.showElementText)) * 31;
      combine = ((combine) + Boolean.hashCode(this.isChallengeItem)) * 31;
      combine = ((combine) + Boolean.hashCode(this.isChallengeAudioOn)) * 31;
      // audioSpeedLookup is never null, because the constructor checks it.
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
