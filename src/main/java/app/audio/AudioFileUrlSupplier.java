/*
 * Lazy initializer that reads one URL or availability value from its owning
 * AudioFilePlaybackMetaData, chosen by a fixed integer code.
 */
package app.audio;

import kotlin.jvm.functions.Function0;
import app.content2.LessonElement;
import kotlin.jvm.internal.Lambda;

public final class AudioFileUrlSupplier extends Lambda implements Function0 {
   public final int classId;
   public final AudioFilePlaybackMetaData owner;

   /**
    * The owner builds three instances, with codes 0, 1 and 2, for streamUrl, downloadUrl and
    * isAvailableOffline.
    */
   public AudioFileUrlSupplier(AudioFilePlaybackMetaData owner, int classId) {
      // Arity 0, matching Function0's no-argument invoke.
      super(0);
      this.classId = classId;
      this.owner = owner;
   }

   // 0: local file path, 1: remote file path, otherwise: whether the file has the resource
   @Override
   public final Object invoke() {
      int id = this.classId;
      AudioFilePlaybackMetaData owner = this.owner;
      switch (id) {
         case 0:
            boolean primary = owner.primaryFile;
            LessonElement file = owner.audioFile;
            // Each branch reads the audio field when primaryFile is set and the video field
            // otherwise, the same choice loadMedia makes.
            if (primary) {
               return file.audioFileLocalUrl;
            } else {
               return file.videoFileLocalUrl;
            }
         case 1:
            boolean primary2 = owner.primaryFile;
            AudioFilePlaybackMetaData playbackMetaData = this.owner;
            LessonElement file2 = playbackMetaData.audioFile;
            if (primary2) {
               return file2.audioFileRemoteUrl;
            } else {
               return file2.videoFileRemoteUrl;
            }
         default:
            LessonElement file3 = owner.audioFile;
            // The result is boxed here and unboxed as a Boolean by the owner.
            return file3.hasResource(owner.primaryFile);
      }
   }
}
