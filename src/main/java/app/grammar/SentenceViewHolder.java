package app.grammar;

import app.challenge.MultiClickListener;
import app.content2.QuizState;
import core.ContentRepository;
import app.core.StringResolver;
import app.playback.DispatchLambda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for the sentence list. The image view, the text view and the whole row each get their
 * own click listener.
 */
public final class SentenceViewHolder extends o2.c0_2 {

    public final Object textProvider;
    public final Object settings;
    public final r7.p_2 isLargeTablet;

    /**
     * Null for the help row, and also for a sentence row whose item has no content.
     */
    public QuizState sentence;

    public SentenceViewHolder(View view, DispatchLambda callback) {
        F7.l_2.e(callback, "onSentenceSelected");
        super(view);
        this.textProvider = p5.a_2.G(StringResolver.class, null, 6);
        this.settings = p5.a_2.G(ContentRepository.class, null, 6);
        this.isLargeTablet = r7.a_2.d(new TabletLargeCheck(view, 0));

        // These views are optional, so a layout without them simply gets no listener.
        ImageView iv = (ImageView) this.a.findViewById(2131362448);
        if (iv != null) {
            iv.setOnClickListener(new ButtonClickListener(this, 0));
        }
        TextView tv = (TextView) this.a.findViewById(2131362450);
        if (tv != null) {
            tv.setOnClickListener(new ButtonClickListener(this, 1));
        }
        View sentenceView = this.a;
        // A click anywhere on the row goes through MultiClickListener, which carries the selection
        // callback.
        sentenceView.setOnClickListener(new MultiClickListener(this, 3, callback));

    }

}
