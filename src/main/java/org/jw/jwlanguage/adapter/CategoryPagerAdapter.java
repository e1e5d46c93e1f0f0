/*
 * Supplies a pager with one fragment per menu item, building each page through
 * AppUtils.getFragment and titling it with the item's name; refresh swaps in a new list and
 * notifies the pager.
 */
package org.jw.jwlanguage.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jw.jwlanguage.data.publication.impl.MenuItem;
import org.jw.jwlanguage.util.AppUtils;

public class CategoryPagerAdapter extends FragmentPagerAdapter
{
    private List<MenuItem> menuItems = new ArrayList<>();

    public CategoryPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public void refresh(List<MenuItem> menuItems)
    {
        this.menuItems = menuItems;

        notifyDataSetChanged();
    }

    public MenuItem getMenuItem(int position)
    {
        return menuItems.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return AppUtils.getFragment(menuItems.get(position));
    }

    @Override
    public int getCount()
    {
        return menuItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // An empty list yields a null title rather than indexing into it.
        return !menuItems.isEmpty() ? menuItems.get(position).getName() : null;
    }
}
