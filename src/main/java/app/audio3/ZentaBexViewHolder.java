package app.audio3;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringResolver;

import android.view.View;


import org.jw.mobile.android.core.recyclerview.DraggableViewHolder;

public final class ZentaBexViewHolder extends RecyclerView.ViewHolder implements DraggableViewHolder {
    public final ZentaBexAdapter adapter;
    public final Object stringsProvider;

    public ZentaBexViewHolder(View view, ZentaBexAdapter zentaBexAdapter) {
        super(view);
        this.adapter = zentaBexAdapter;
        // Kept as Object; use sites cast it to Lazy and read the StringResolver through
        // getValue().
        this.stringsProvider = KoinJavaComponent.inject(StringResolver.class);
    }

    // A drag changes nothing on the row itself; the adapter moves the item.
    @Override
    public void onMoveOrSwipeStarted() {
    }

    @Override
    public void onMoveOrSwipeFinished() {
    }

    @Override
    public boolean canBeDragged() {
        return true;
    }

    @Override
    public boolean canBeSwiped() {
        return false;
    }
}
