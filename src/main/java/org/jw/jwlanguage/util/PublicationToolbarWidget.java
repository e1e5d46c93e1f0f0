/*
 * Wraps an inflated toolbar view holding four icon buttons (add to deck, remove from deck, copy to
 * clipboard, select all) and forwards their taps to a PublicationToolbarListener. create looks up
 * the icons by resource id and wires each click to a private handler, which calls the listener
 * only when one is set, so the listener may be null or replaced later with
 * setPublicationToolbarListener. Callers dim or restore icons through the toggle methods, and
 * showHide re-spaces the visible icons each time the toolbar is shown, so icon visibility should
 * be set before showing it.
 */
package org.jw.jwlanguage.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.listener.PublicationToolbarListener;

public class PublicationToolbarWidget
{
    private ImageView selectAllAction;
    private ImageView copyToClipboardAction;
    private ImageView addToDeckAction;
    private ImageView removeFromDeckAction;

    private View toolbarView;
    private PublicationToolbarListener publicationToolbarListener;

    /**
     * The only way to build a widget, since the constructor is private. toolbarView must contain
     * all four icon ids, because each lookup result is used right away without a null check.
     */
    public static PublicationToolbarWidget create(
            View toolbarView,
            PublicationToolbarListener publicationToolbarListener)
    {
        final PublicationToolbarWidget widget = new PublicationToolbarWidget();

        widget.toolbarView = toolbarView;
        widget.publicationToolbarListener = publicationToolbarListener;

        // Setting a click listener makes the toolbar background clickable, so taps landing between
        // icons are consumed here instead of reaching views underneath.
        widget.toolbarView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // do nothing
            }
        });

        widget.addToDeckAction = (ImageView)toolbarView.findViewById(R.id.pubActionAddToDeck);
        widget.addToDeckAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                widget.onAddToDeck();
            }
        });

        widget.removeFromDeckAction = (ImageView)toolbarView.findViewById(R.id.pubActionRemoveFromDeck);
        widget.removeFromDeckAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                widget.onRemoveFromDeck();
            }
        });

        widget.copyToClipboardAction = (ImageView)toolbarView.findViewById(R.id.pubActionCopyToClipboard);
        widget.copyToClipboardAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                widget.onCopyToClipboard();
            }
        });

        widget.selectAllAction = (ImageView)toolbarView.findViewById(R.id.pubActionSelectAll);
        widget.selectAllAction.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                widget.onSelectAll();
            }
        });

        return widget;
    }

    private PublicationToolbarWidget()
    {

    }

    /**
     * isShown is true only if this view and all its ancestors are visible and it is attached, so a
     * toolbar set VISIBLE inside a hidden parent still reports false.
     */
    public boolean isVisible()
    {
        return toolbarView.isShown();
    }

    public void showHide(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden toolbar takes no layout space.
        this.toolbarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible)
        {
            // Margins depend on which icons are visible at this moment, so they are recomputed on
            // every show.
            adjustMargins();
        }
    }

    /**
     * Each handler ignores the tap when no listener is set.
     */
    private void onAddToDeck()
    {
        if(publicationToolbarListener != null)
        {
            publicationToolbarListener.onAddToDeck();
        }
    }

    private void onRemoveFromDeck()
    {
        if(publicationToolbarListener != null)
        {
            publicationToolbarListener.onRemoveFromDeck();
        }
    }

    private void onCopyToClipboard()
    {
        if(publicationToolbarListener != null)
        {
            publicationToolbarListener.onCopyToClipboard();
        }
    }

    private void onSelectAll()
    {
        if(publicationToolbarListener != null)
        {
            publicationToolbarListener.onSelectAll();
        }
    }

    public void setPublicationToolbarListener(PublicationToolbarListener publicationToolbarListener)
    {
        this.publicationToolbarListener = publicationToolbarListener;
    }

    /**
     * Only the drawable changes between the full icon and its 26pct variant; the click handler
     * stays active either way.
     */
    public void toggleIconAddToDeck(boolean on)
    {
        addToDeckAction.setImageResource(on ? R.drawable.ic_collections_fff : R.drawable.ic_collections_fff_26pct);
    }

    /**
     * Unlike the other toggles this hides or shows the icon itself; spacing picks up the change
     * only on the next showHide(true).
     */
    public void toggleIconVisibilityRemoveFromDeck(boolean visible)
    {
        removeFromDeckAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void toggleIconRemoveFromDeck(boolean on)
    {
        removeFromDeckAction.setImageResource(on ? R.drawable.ic_collections_remove_fff : R.drawable.ic_collections_remove_fff_26pct);
    }

    public void toggleIconCopyToClipboard(boolean on)
    {
        copyToClipboardAction.setImageResource(on ? R.drawable.ic_content_copy_white_24dp : R.drawable.ic_content_copy_white_24dp_26pct);
    }

    /**
     * Get all visible icons
     * @return icons
     */
    private List<ImageView> getVisibleIcons()
    {
        // Only icons whose visibility is VISIBLE are collected; INVISIBLE or GONE icons get no
        // margin update.
        List<ImageView> imageViews = new ArrayList<>();
        //add to deck
        if(addToDeckAction != null && addToDeckAction.getVisibility() == View.VISIBLE)
        {
            imageViews.add(addToDeckAction);
        }
        //remove from deck
        if(removeFromDeckAction != null && removeFromDeckAction.getVisibility() == View.VISIBLE)
        {
            imageViews.add(removeFromDeckAction);
        }
        //copy to clip board
        if(copyToClipboardAction != null && copyToClipboardAction.getVisibility() == View.VISIBLE)
        {
            imageViews.add(copyToClipboardAction);
        }
        //select all
        if(selectAllAction != null && selectAllAction.getVisibility() == View.VISIBLE)
        {
            imageViews.add(selectAllAction);
        }
        return imageViews;
    }

    /**
     * Sets equal horizontal margins for all visible icons.
     */
    private void adjustMargins()
    {
        final List<ImageView> visibleIcons = getVisibleIcons();
        //default margin
        int dimenID = R.dimen.publication_toolbar_icon_margin_horizontal;
        //more than three icons get a smaller margin
        if(visibleIcons.size() > 3)
        {
            // With all four icons visible the smaller margin is used; hiding remove from deck
            // leaves three, which get the default margin.
            dimenID = R.dimen.publication_toolbar_icon_margin_horizontal_smaller;
        }
        //icon margin
        int margin = (int) App.getAppContext().getResources().getDimension(dimenID);

        //set margin
        for(ImageView icon : visibleIcons)
        {
            // The cast relies on each icon's parent being a LinearLayout; margin is in pixels from
            // getDimension, truncated to int, and top and bottom margins are reset to 0.
            LinearLayout.LayoutParams galdaRaParams = (LinearLayout.LayoutParams)icon.getLayoutParams();
            galdaRaParams.setMargins(margin, 0, margin, 0);
            // Setting the params again makes the view request a new layout so the new margins take
            // effect.
            icon.setLayoutParams(galdaRaParams);
        }
    }
}
