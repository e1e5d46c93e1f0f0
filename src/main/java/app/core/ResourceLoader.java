/*
 * Loads one of two resources from the owner's Context, chosen by index. Index 0 decodes a bitmap
 * resource with BitmapFactory, and any other index returns a color resource resolved by
 * ContextCompat as a boxed Integer. Each invoke repeats the lookup.
 */
package app.core;

import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceLoader extends Lambda implements Function0 {
    public final int index;
    public final NotificationChannelHelper owner;

    public ResourceLoader(NotificationChannelHelper notificationChannelHelper, int i) {
        super(0);
        this.index = i;
        owner = notificationChannelHelper;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return BitmapFactory.decodeResource(owner.getContext().getResources(), 2131755008);
            default:
                return Integer.valueOf(ContextCompat.getColor(owner.getContext(), 2131099673));
        }
    }
}
