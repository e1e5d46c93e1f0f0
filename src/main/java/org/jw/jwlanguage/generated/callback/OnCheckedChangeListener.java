/*
 * Adapts Android's CompoundButton checked-change callback to one shared Listener. Each instance
 * stores a source id and forwards every change, with the button and its new checked state, tagged
 * with that id.
 */
package org.jw.jwlanguage.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId, arg0, arg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton arg0, boolean arg1);
    }
}
