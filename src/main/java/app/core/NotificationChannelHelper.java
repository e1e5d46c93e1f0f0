/*
 * Creates the app's high-importance notification channel and supplies parts a notification uses: a
 * launch PendingIntent, a large icon and a light color. Context, NotificationManager, the colors
 * and the icon are fetched lazily, the first time a getter reads them. Constructing the helper
 * therefore touches neither Koin nor resources. createChannel checks the API level first, then
 * skips creation when the channel already exists.
 */
package app.core;

import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.Context;

import androidx.core.content.ContextCompat;

import org.jw.jwlanguage.R;

public final class NotificationChannelHelper implements AppDefaults {
   public boolean started;
   /**
    * The contextProvider supplier reads the Context from the global Koin container and throws if
    * Koin has not started.
    */
   public final Lazy contextLazy = LazyKt.lazy(ServiceLocator.contextProvider);
   /**
    * KoinJavaComponent.inject returns a Lazy typed here as Object; getNotificationManager casts it
    * back before reading.
    */
   public final Object notificationManagerLazy = KoinJavaComponent.inject(NotificationManager.class);
   public final Object downloadStatusLazy = KoinJavaComponent.inject(StringResolver.class);
   public final String highChannelId;
   public final String lowChannelId;
   public final Lazy supportsChannels;
   public final Lazy lightColorLazy;
   public final Lazy fallbackColorLazy;
   /**
    * ResourceLoader with argument 0 produces the Bitmap that getLargeIcon returns, loaded once.
    */
   public final Lazy largeIconLazy = LazyKt.lazy(new ResourceLoader(this, 0));

   public NotificationChannelHelper() {
      this.highChannelId = "NotificationChannel.JWLanguage.High";
      this.lowChannelId = "NotificationChannel.JWLanguage.Low";
      // sdkVersionCheck evaluates to true on API 26 and above; the result is computed once and
      // cached.
      this.supportsChannels = LazyKt.lazy(ServiceLocator.sdkVersionCheck);
      // Resolves the color from resources on first read, so getContext must work by then.
      this.lightColorLazy = LazyKt.lazy(() -> ContextCompat.getColor(getContext(), R.color.green_accent));
      this.fallbackColorLazy = LazyKt.lazy(() -> 0xFF4CAF50);
   }

   public final void createChannel() {
      // Notification channels exist only from API 26 on.
      if (!((Boolean)this.supportsChannels.getValue())) {
         return;
      }

      NotificationManager manager = this.getNotificationManager();
      String channelId = this.highChannelId;
      // An existing channel is left untouched, so the settings below apply only when the channel
      // is first created.
      if (manager.getNotificationChannel(channelId) != null) {
         return;
      }

      ApiCompat.noOp();
      NotificationChannel channel = new NotificationChannel(channelId, "JW Language", NotificationManager.IMPORTANCE_HIGH);
      channel.setShowBadge(true);
      channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
      channel.enableLights(true);
      channel.setLightColor(this.getLightColor());
      channel.enableVibration(true);
      // Under Android's convention the values alternate off and on durations in milliseconds,
      // starting with a 100 ms wait.
      channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
      this.getNotificationManager().createNotificationChannel(channel);
   }

   public final Context getContext() {
      return (Context)this.contextLazy.getValue();
   }

   public final NotificationManager getNotificationManager() {
      return (NotificationManager)((Lazy)this.notificationManagerLazy).getValue();
   }

   /** Opens the app's launcher activity when the notification is tapped. */
   public final PendingIntent getContentIntent() {
      Context context = this.getContext();
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      // With request code 0, later calls with an equal intent get the same PendingIntent;
      // FLAG_IMMUTABLE stops the receiver from filling in the intent.
      return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
   }

   public final Bitmap getLargeIcon() {
      return (Bitmap)this.largeIconLazy.getValue();
   }

   public final int getLightColor() {
      return ((Number)this.lightColorLazy.getValue()).intValue();
   }
}
