/*
 * Holder for mode-0 GrammarAdapter rows. It injects StringResolver and ContentRepository lazily
 * through Koin and caches a large-tablet-landscape flag computed by TabletLargeCheck kind 0. It
 * wires two control clicks to ButtonClickListener and the whole row to the adapter's callback. The
 * adapter sets sentence on each bind and leaves it null for help rows.
 */
package app.grammar;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.challenge.MultiClickListener;
import app.content2.QuizState;
import app.core.ContentRepository;
import app.core.StringResolver;
import app.playback.DispatchLambda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SentenceViewHolder extends RecyclerView.ViewHolder {

    public final Object textProvider;
    public final Object settings;
    public final Lazy isLargeTablet;

    public QuizState sentence;

    public SentenceViewHolder(View view, DispatchLambda callback) {
        Intrinsics.checkNotNullParameter(callback, "onSentenceSelected");
        super(view);
        this.textProvider = KoinJavaComponent.inject(StringResolver.class);
        this.settings = KoinJavaComponent.inject(ContentRepository.class);
        // The flag is computed on first use and then kept, so a later orientation change does not
        // update it for this holder.
        this.isLargeTablet = LazyKt.lazy(new TabletLargeCheck(view, 0));

        // Each listener is attached only if the inflated layout contains that view, so one holder
        // class serves both layouts.
        ImageView iv = (ImageView) this.itemView.findViewById(2131362448);
        if (iv != null) {
            iv.setOnClickListener(new ButtonClickListener(this, 0));
        }
        TextView tv = (TextView) this.itemView.findViewById(2131362450);
        if (tv != null) {
            tv.setOnClickListener(new ButtonClickListener(this, 1));
        }
        View sentenceView = this.itemView;
        // A click on the whole row goes through MultiClickListener kind 3, which receives the
        // adapter's shared callback.
        sentenceView.setOnClickListener(new MultiClickListener(this, 3, callback));

    }

}
