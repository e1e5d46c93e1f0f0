/*
 * Holds one row of the sentence-tag list and wires up its click targets. The view binding is
 * created lazily on first use, and the repository and string resolver are injected lazily through
 * Koin. item holds the row's ChapterState and is assigned after construction.
 */
package app.grammar;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.content2.ChapterState;
import app.core.ContentRepository;
import app.core.StringResolver;
import app.playback.DispatchLambda;
import app.challenge.MultiClickListener;


public final class SentenceTagViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not final; set after construction, not in the constructor.
     */
    public ChapterState item;
    public final Object contentRepository$delegate = KoinJavaComponent.inject(ContentRepository.class);
    public final Object stringResolver$delegate = KoinJavaComponent.inject(StringResolver.class);
    /**
     * Created by TabletLargeCheck from the row view the first time it is read, not during
     * construction.
     */
    public final Lazy binding$delegate;

    public SentenceTagViewHolder(View view, DispatchLambda onSentenceTagSelected) {
        Intrinsics.checkNotNullParameter(onSentenceTagSelected, "onSentenceTagSelected");
        super(view);
        this.binding$delegate = LazyKt.lazy(new TabletLargeCheck(view, 1));
        View imageView = (ImageView) view.findViewById(2131362448);
        // The image and text views may be absent from the layout; in that case only the whole-row
        // listener below is attached.
        if (imageView != null) {
            // CardClickListener index 0 serves the image and index 1 the text; both receive this
            // holder.
            imageView.setOnClickListener(new CardClickListener(this, 0));
        }
        View textView = (TextView) view.findViewById(2131362450);
        if (textView != null) {
            textView.setOnClickListener(new CardClickListener(this, 1));
        }
        // Clicking the whole row hands the tag to onSentenceTagSelected
        view.setOnClickListener(new MultiClickListener(this, 4, onSentenceTagSelected));
    }
}
