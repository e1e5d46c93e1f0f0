/*
 * Models a sequence made of an ordered list of items, together with an ID, a suggested flag and a
 * sort order. Instances are built only through the static create factory because the constructor
 * is private. Equality and hashing use the ID alone, while natural ordering uses the sort order,
 * so a sorted collection and a hash collection can treat the same two instances differently. The
 * item list is kept by reference and can be replaced through its setter.
 */
package org.jw.jwlanguage.data.flashcard.zentabex;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.util.DataUtils;

public class ZentaBex implements Comparable<ZentaBex> {
/*
////	Static
*/
    public static ZentaBex create(int zentaBexID, boolean suggested, int sortOrder, List<ZentaBexItem> zentaBexItems) {
        // The list passed in is stored as the same reference, so later changes made by the caller
        // show up in this sequence.
        return new ZentaBex(zentaBexID, suggested, sortOrder, zentaBexItems);
    }

/*
////	Instance Variables
*/
    private int zentaBexID;
    private boolean suggested;
    private int sortOrder;
    /**
     * The constructor always assigns the given list, so this initial empty list is replaced and a
     * null argument leaves the field null.
     */
    private List<ZentaBexItem> zentaBexItems = new ArrayList<>();

/*
////	Construction
*/
    private ZentaBex(int zentaBexID, boolean suggested, int sortOrder, List<ZentaBexItem> zentaBexItems) {
        super();
        this.zentaBexID = zentaBexID;
        this.suggested = suggested;
        this.sortOrder = sortOrder;
        this.zentaBexItems = zentaBexItems;
    }

/*
////	Overrides
*/
    @Override
    public boolean equals(Object o) {
        // Only the ID is compared; two sequences with different items or sort orders but the same
        // ID are equal.
        return
            this == o
                ||  o instanceof ZentaBex
                &&  this.getZentaBexID() == ((ZentaBex)o).getZentaBexID()
        ;
    }

    @Override
    public int hashCode() {
        return DataUtils.hash(this.getZentaBexID());
    }

    @Override
    public String toString() {
        // Joins each item's text with ", ", for example "Primary, Pause, Target" for a three-item
        // sequence.
        return StringUtils.join(this.zentaBexItems.toArray(), ", ");
    }

    @Override
    public int compareTo(ZentaBex object) {
        // Ascending by sort order, and any instance sorts after null. Two sequences with different
        // IDs but the same sort order compare as 0 while not being equal, so a sorted set would
        // keep only one of them.
        return
            this == object
                ? 0
                : object == null
                    ? 1
                    : Integer.valueOf(this.getSortOrder()).compareTo(object.getSortOrder())
        ;
    }

/*
////	Get/Set
*/
    public int getZentaBexID() {
        return zentaBexID;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public List<ZentaBexItem> getZentaBexItems() {
        return zentaBexItems;
    }

    public void setZentaBexItems(List<ZentaBexItem> zentaBexItems) {
        this.zentaBexItems = zentaBexItems;
    }
}
