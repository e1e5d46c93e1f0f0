package app.audio3;

import app.core.StringResolver;

import android.view.View;

import o2.c0_2;

import ui.drag.Draggable;

public final class ZentaBexViewHolder extends c0_2 implements Draggable {
    public final ZentaBexAdapter adapter;
    public final Object stringsProvider;

    public ZentaBexViewHolder(View view, ZentaBexAdapter zentaBexAdapter) {
        super(view);
        this.adapter = zentaBexAdapter;
        // Kept as Object; use sites cast it to r7.h_2 and read the StringResolver through
        // getValue().
        this.stringsProvider = p5.a_2.G(StringResolver.class, null, 6);
    }
}
