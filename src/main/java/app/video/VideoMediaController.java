/*
 * MediaController subclass that adds nothing; the flag chooses whether fast-forward and rewind
 * buttons show.
 */
package app.video;

import android.content.Context;
import android.widget.MediaController;

public final class VideoMediaController extends MediaController {
   public VideoMediaController(Context context, boolean useFastForward) {
      super(context, useFastForward);
   }
}
