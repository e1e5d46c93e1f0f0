/*
 * Looks up, once per holder, the child views a row needs according to its view type, so binding
 * code can read them as fields. Types 0 and 1 get the space, title and icon views, type 2 only the
 * check view, and any other type only the badge view; fields not looked up stay null.
 */
package app.galdara;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import org.jw.jwlanguage.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView badgeView;
    public ImageView checkView;
    public ImageView iconView;
    public Space spaceView;
    public TextView titleView;
    public final int viewType;

    public ItemViewHolder(View view, int i) {
        super(view);
        viewType = i;
        if (i != 0 && i != 1) {
            if (i == 2) {
                checkView = (ImageView) view.findViewById(R.id.checkView);
                return;
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.langBarItem);
                badgeView = (ImageView) view.findViewById(R.id.languageBadge);
                return;
            }
        }
        spaceView = (Space) view.findViewById(R.id.spaceView);
        titleView = (TextView) view.findViewById(R.id.textView);
        iconView = (ImageView) view.findViewById(R.id.icon);
    }
}
