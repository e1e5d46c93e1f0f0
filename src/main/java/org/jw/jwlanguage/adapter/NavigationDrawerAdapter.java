/*
 * Feeds a RecyclerView for the navigation drawer: one header row for the current language, then
 * one row per menu item. Each menu item row is either a heading or a tappable entry. The adapter
 * takes its list from App's shared UI menu items, rebuilds them when that list is empty, and maps
 * adapter positions to list indices by skipping the header. The header shows the target language's
 * display name from the publication manager and forwards taps to the LanguageSelectorProvider.
 * Entry rows show a name and image and pass the bound MenuItem to the MenuItemOnTouchListener when
 * tapped.
 */
package org.jw.jwlanguage.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.impl.Language;
import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.listener.LanguageSelectorProvider;
import org.jw.jwlanguage.listener.MenuItemOnTouchListener;
import org.jw.jwlanguage.task.DecodeBitmapAsyncTask;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MenuItemViewHolder> {

    /**
     * Holds the list given to setMenuItems, which is never null after that call; each entry sits
     * one adapter position after its index because of the header row.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private MenuItemOnTouchListener menuItemOnTouchListener;
    private LanguageSelectorProvider languageSelectorProvider;
    /**
     * Counts the header rows ahead of the menu items; getItemCount and getItemViewType use it, but
     * onBindViewHolder subtracts a literal 1, so the two must change together.
     */
    private int positionOffset = 1;

    /**
     * Ordinals serve as the RecyclerView view type ints, so reordering the constants changes the
     * values returned by getItemViewType; onCreateViewHolder, onBindViewHolder and the holder all
     * compare against ordinal(), so they stay in step.
     */
    private enum MenuItemViewType {
        HEADER,
        ITEM_HEADING,
        ITEM
    }

    public NavigationDrawerAdapter(MenuItemOnTouchListener menuItemOnTouchListener, LanguageSelectorProvider languageSelectorProvider) {
        super();
        this.menuItemOnTouchListener = menuItemOnTouchListener;
        this.languageSelectorProvider = languageSelectorProvider;
        // Loads the menu during construction so getItemCount is already correct before the first
        // layout pass.
        refresh();
    }

    /**
     * Call after App's menu items change: it fetches the list again and then has the RecyclerView
     * rebind every row.
     */
    public void refresh() {
        this.reloadData();
        this.notifyDataSetChanged();
    }

    /**
     * If App has no UI menu items yet they are rebuilt first, so the adapter ends up holding
     * whatever list App returns after that rebuild.
     */
    private void reloadData() {
        if (App.getUiMenuItems().isEmpty()) {
            App.rebuildMenuItems();
        }

        this.setMenuItems(App.getUiMenuItems());
    }

    public List<MenuItem> getMenuItems() {
        return this.menuItems;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to App's list show up on
     * the next bind; null becomes an empty list so size() and isEmpty() stay callable.
     */
    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems == null ? new ArrayList<MenuItem>() : menuItems;
    }

    private boolean isPositionDrawerHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Adds the header row: three menu items give a count of 4, and an empty list still gives
        // 1, so the header always appears.
        return menuItems.size() + positionOffset;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionDrawerHeader(position)) {
            return MenuItemViewType.HEADER.ordinal();
        } else {
            // Position 2 maps to index 1; a null entry falls through to the plain ITEM type.
            MenuItem menuItem = menuItems.get(position - positionOffset);
            if (menuItem != null && menuItem.hasChildren()) {
                return MenuItemViewType.ITEM_HEADING.ordinal();
            } else {
                return MenuItemViewType.ITEM.ordinal();
            }
        }
    }

    /**
     * Chooses the layout by view type; anything other than HEADER or ITEM_HEADING inflates the
     * plain item layout.
     */
    @Override
    public NavigationDrawerAdapter.MenuItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        if (MenuItemViewType.HEADER.ordinal() == viewType) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.nav_drawer_header_navigation, viewGroup, false);
        } else if (MenuItemViewType.ITEM_HEADING.ordinal() == viewType) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.nav_drawer_menu_item_heading, viewGroup, false);
        } else {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.nav_drawer_menu_item, viewGroup, false);
        }

        return new NavigationDrawerAdapter.MenuItemViewHolder(itemView, viewType, menuItemOnTouchListener, languageSelectorProvider);
    }

    @Override
    public void onBindViewHolder(NavigationDrawerAdapter.MenuItemViewHolder holder, int position) {
        // Fetches the shared list again when it is empty or the position lies past its end (with 3
        // items, position 4), so a bind after App's list changed still finds data.
        if (menuItems.isEmpty() || position > menuItems.size()) {
            this.reloadData();
        }

        // Dimensions come back as float pixel values and are truncated to int for setPadding and
        // setMargins.
        int defaultDrawerItemMargin = (int) App.getAppContext().getResources().getDimension(R.dimen.default_drawer_item_margin);
        int defaultTextPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.default_text_padding);
        int extraRightTextPadding = (int) App.getAppContext().getResources().getDimension(R.dimen.drawer_item_extra_right_padding);
        if (MenuItemViewType.HEADER.ordinal() == holder.viewType) {
            // Without both a primary and a target language the text is cleared, because a recycled
            // header view would otherwise keep an earlier name.
            if (App.getLanguageState().hasPrimaryAndTargetLanguage()) {
                final Language language = DataManagerFactory.getPublicationManager().getTargetLanguage(
                        App.getLanguageState().getPrimaryLanguageCode(), App.getLanguageState().getTargetLanguageCode());

                holder.headerLanguageTextView.setText(language.getPrimaryDisplayName());
            } else {
                holder.headerLanguageTextView.setText("");
            }

            holder.headerLanguageTextView.setPadding(defaultDrawerItemMargin, defaultTextPadding, defaultTextPadding, defaultTextPadding);

        } else if (!menuItems.isEmpty() && position <= menuItems.size()) {
            // The surrounding check guarantees position - 1 is a valid index here; headings get a
            // left margin only, with no vertical spacing.
            if (MenuItemViewType.ITEM_HEADING.ordinal() == holder.viewType) {
                MenuItem menuItem = menuItems.get(position - 1);
                holder.headingTextView.setText(menuItem.getName());
                holder.headingTextView.setPadding(0, 0, defaultTextPadding, 0);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setMargins(defaultDrawerItemMargin, 0, 0, 0);
                holder.itemView.setLayoutParams(layoutParams);
            } else {
                MenuItem menuItem = menuItems.get(position - 1);
                // Kept on the holder so the click listener reports whichever item was bound most
                // recently.
                holder.menuItem = menuItem;
                holder.textView.setText(menuItem.getName());
                holder.textView.setPadding(0, defaultTextPadding, defaultTextPadding + extraRightTextPadding, defaultTextPadding);

                // Static items use a bundled drawable. Other items decode their image file off the
                // UI thread. With no image ID the ImageView is cleared.
                if (menuItem.isStatic()) {
                    holder.imageView.setImageResource(menuItem.getStaticImageResourceID());
                } else {
                    if (StringUtils.isNotEmpty(menuItem.getImageFileID())) {
                        new DecodeBitmapAsyncTask(menuItem.getImageFileID(), holder.imageView, true).execute();
                    } else {
                        holder.imageView.setImageDrawable(null);
                    }
                }

                boolean isTopItem = false;
                boolean isBottomItem = false;

                // With three items, position 1 is the top and position 3 the bottom; a single item
                // at position 1 is both, and the top branch below wins, so it gets only a top
                // margin.
                if (position == 1) {
                    isTopItem = true;
                }

                if (position == menuItems.size()) {
                    isBottomItem = true;
                }

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The top item gets an extra top margin and the bottom item an extra bottom
                // margin, which pads the list at both ends; margins are reset on every bind
                // because recycled views keep their earlier ones.
                if (isTopItem) {
                    layoutParams.setMargins(defaultDrawerItemMargin, defaultDrawerItemMargin, 0, 0);
                } else if (isBottomItem) {
                    layoutParams.setMargins(defaultDrawerItemMargin, 0, 0, defaultDrawerItemMargin);
                } else {
                    layoutParams.setMargins(defaultDrawerItemMargin, 0, 0, 0);
                }

                holder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Caches the child views for one of the three row kinds; only the fields for its own viewType
     * are looked up, and the others stay null.
     */
    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private MenuItem menuItem;
        private int viewType = MenuItemViewType.ITEM.ordinal();
        private TextView textView;
        private ImageView imageView;
        private TextView headingTextView;
        private TextView headerLanguageTextView;
        private ImageButton headerLanguageButton;
        private MenuItemOnTouchListener menuItemOnTouchListener;
        private LanguageSelectorProvider languageSelectorProvider;

        public MenuItemViewHolder(View itemView, int viewType, MenuItemOnTouchListener menuItemOnTouchListener, LanguageSelectorProvider languageSelectorProvider) {
            super(itemView);
            this.viewType = viewType;
            this.menuItemOnTouchListener = menuItemOnTouchListener;
            this.languageSelectorProvider = languageSelectorProvider;

            // The two click listener fields are initialized before this constructor body runs, so
            // they already exist when they are registered here.
            if (MenuItemViewType.HEADER.ordinal() == viewType) {
                headerLanguageTextView = (TextView) itemView.findViewById(R.id.nav_header_language_text);
                headerLanguageButton = (ImageButton) itemView.findViewById(R.id.nav_header_language_button_down);
                // The whole header row, its text and its arrow button all open the language
                // selector.
                itemView.setOnClickListener(languageButtonClickListener);
                headerLanguageTextView.setOnClickListener(languageButtonClickListener);
                headerLanguageButton.setOnClickListener(languageButtonClickListener);
            } else if (MenuItemViewType.ITEM_HEADING.ordinal() == viewType) {
                headingTextView = (TextView) itemView.findViewById(R.id.nav_item_heading_title_text);
            } else {
                imageView = (ImageView) itemView.findViewById(R.id.nav_item_image_view);
                imageView.setOnClickListener(menuItemClickListener);
                textView = (TextView) itemView.findViewById(R.id.nav_item_title_text);
                textView.setOnClickListener(menuItemClickListener);
            }
        }

        /**
         * Reads menuItem when clicked rather than when created, so a recycled holder reports its
         * current item; with no listener the tap does nothing.
         */
        private final View.OnClickListener menuItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuItemOnTouchListener != null) {
                    menuItemOnTouchListener.onMenuItemTouched(menuItem);
                }
            }
        };

        private final View.OnClickListener languageButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when no LanguageSelectorProvider was given.
                if (languageSelectorProvider != null) {
                    languageSelectorProvider.onLanguageButtonClicked();
                }
            }
        };
    }
}
