/*
 * Builds AudioFilePlaybackMetaData for the video track (primaryFile false) with a playback speed
 * taken from user settings. Each method looks up the speed id stored for its setting in the speed
 * table and falls back to the full speed when that id has no entry. The challenge-audio flag comes
 * from isAudioEnabled. The lesson variant marks the item as a challenge item with element text
 * hidden, while the global one takes showElementText from the caller and is never a challenge
 * item.
 */
package app.audio;

import app.core.ContentLoader;
import app.core.ViewModelState;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import kotlin.Lazy;
import app.media.AudioSpeed;
import app.content2.LessonElement;
import app.content3.StoragePaths;
import app.content3.DataSpeedRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class AudioFilePlaybackMetaDataFactory {
   public static AudioFilePlaybackMetaData createSpeedLessonMetaData(LessonElement audioFile) {
      Intrinsics.checkNotNullParameter(audioFile, "audioFile");
      Object settingsProvider = AudioFilePlaybackMetaData.audioSettingsProvider;
      StoragePaths settingsHolder = (StoragePaths) ((Lazy) settingsProvider).getValue();
      LinkedHashMap<Integer, AudioSpeed> speedsById = ((DataSpeedRepository) settingsHolder).getSpeedsById();
      Object speedProvider = AudioFilePlaybackMetaData.audioSpeedProvider;
      ContentLoader contentLoader = (ContentLoader) ((Lazy) speedProvider).getValue();
      AppSettingType audioSpeedLesson = AppSettingType.AUDIO_SPEED_LESSON;
      // An id with no entry in speedsById gives null here, which triggers the full-speed fallback.
      Object speed = speedsById.get(((ViewModelState) contentLoader).speedKey(audioSpeedLesson));
      if (speed == null) {
         StoragePaths fallbackHolder = (StoragePaths) ((Lazy) settingsProvider).getValue();
         speed = ((DataSpeedRepository) fallbackHolder).findFullSpeed();
      }
      AudioSpeed lessonSpeed = (AudioSpeed) speed;
      ContentLoader loader = (ContentLoader) ((Lazy) speedProvider).getValue();
      // Passed as isChallengeAudioOn; because isChallengeItem is true, a false value here makes
      // isStreamingAllowed false, so loadMedia does nothing.
      boolean isAudioFileAvailable = ((ViewModelState) loader).isAudioEnabled();
      AudioFilePlaybackMetaData metaData = new AudioFilePlaybackMetaData(
            audioFile, false, false, true, isAudioFileAvailable, lessonSpeed, null
      );
      return metaData;
   }

   /**
    * No null check here; a null audioFile fails the constructor's check instead.
    */
   public static AudioFilePlaybackMetaData createGlobalMetaData(LessonElement audioFile, boolean showElementText) {
      Object settingsProvider = AudioFilePlaybackMetaData.audioSettingsProvider;
      StoragePaths settingsHolder = (StoragePaths) ((Lazy) settingsProvider).getValue();
      LinkedHashMap<Integer, AudioSpeed> speedsById = ((DataSpeedRepository) settingsHolder).getSpeedsById();
      Object speedProvider = AudioFilePlaybackMetaData.audioSpeedProvider;
      ContentLoader contentLoader = (ContentLoader) ((Lazy) speedProvider).getValue();
      AppSettingType audioSpeedGlobal = AppSettingType.AUDIO_SPEED_GLOBAL;
      Object speed = speedsById.get(((ViewModelState) contentLoader).speedKey(audioSpeedGlobal));
      if (speed == null) {
         StoragePaths fallbackHolder = (StoragePaths) ((Lazy) settingsProvider).getValue();
         speed = ((DataSpeedRepository) fallbackHolder).findFullSpeed();
      }
      AudioSpeed globalSpeed = (AudioSpeed) speed;
      ContentLoader loader = (ContentLoader) ((Lazy) speedProvider).getValue();
      // Stored as isChallengeAudioOn but has no effect on isStreamingAllowed, since
      // isChallengeItem is false for these items.
      boolean isAudioFileAvailable = ((ViewModelState) loader).isAudioEnabled();
      AudioFilePlaybackMetaData metaData = new AudioFilePlaybackMetaData(
            audioFile, false, showElementText, false, isAudioFileAvailable, globalSpeed, null
      );
      return metaData;
   }
}
