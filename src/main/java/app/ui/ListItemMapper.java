/*
 * Maps a list index to a value, with the variant choosing how the item at that index becomes the
 * result. Each even variant from 0 to 22 passes the item to its own selector and returns that
 * selector's result. Odd variants, and any value below 0 or above 22, read the item and return
 * null.
 */
package app.ui;

import app.content.ChangeHandler;
import app.parcelable.ConstraintLambda;
import app.pictures.ItemKeySelector;
import app.search2.SuggestionSelector;
import app.player.coroutines.MessageSelector;
import java.util.List;

public final class ListItemMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Fixed at construction. A value not covered by a case falls into the default branch and
     * yields null.
     */
    public final int variant;
    public final List items;

    public ListItemMapper(List list, int variant) {
        super(1);
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final Object invoke(Object index) {
        // Every branch reads items at the index first, so an index outside 0 to size minus one
        // throws IndexOutOfBoundsException, even in branches that return null. A null index fails
        // when it is unboxed.
        switch (this.variant) {
            case 0:
                return MessageSelector.bodyExtractor.invoke(this.items.get(((Number) index).intValue()));
            case 1:
                this.items.get(((Number) index).intValue());
                return null;
            case 2: {
                Object item = this.items.get(((Number) index).intValue());

                // TITLE_SELECTOR is referenced without an import, so TitleConstraintLambda is in
                // this package.
                return TitleConstraintLambda.TITLE_SELECTOR.invoke(item);
            }
            case 3:
                this.items.get(((Number) index).intValue());
                return null;
            case 4: {
                Object item = this.items.get(((Number) index).intValue());
                // Variants 4, 6 and 8 use three different ChangeHandler selectors: CATEGORY_KEY,
                // ELEMENT_KEY and ELEMENT_ID_SELECTOR, in that order.
                return ChangeHandler.CATEGORY_KEY.invoke(item);
            }
            case 5:
                this.items.get(((Number) index).intValue());
                return null;
            case 6: {
                Object item = this.items.get(((Number) index).intValue());

                return ChangeHandler.ELEMENT_KEY.invoke(item);
            }
            case 7:
                this.items.get(((Number) index).intValue());
                return null;
            case 8: {
                Object item = this.items.get(((Number) index).intValue());

                return ChangeHandler.ELEMENT_ID_SELECTOR.invoke(item);
            }
            case 9:
                this.items.get(((Number) index).intValue());
                return null;
            case 10: {
                Object item = this.items.get(((Number) index).intValue());

                // Variants 10, 12, 14, 16 and 18 map to selector8, selector9, selector10,
                // selector18 and selector19, in that order.
                return ItemKeySelector.selector8.invoke(item);
            }
            case 11:
                this.items.get(((Number) index).intValue());
                return null;
            case 12: {
                Object item = this.items.get(((Number) index).intValue());

                return ItemKeySelector.selector9.invoke(item);
            }
            case 13:
                this.items.get(((Number) index).intValue());
                return null;
            case 14: {
                Object item = this.items.get(((Number) index).intValue());

                return ItemKeySelector.selector10.invoke(item);
            }
            case 15:
                this.items.get(((Number) index).intValue());
                return null;
            case 16: {
                Object item = this.items.get(((Number) index).intValue());

                return ItemKeySelector.selector18.invoke(item);
            }
            case 17:
                this.items.get(((Number) index).intValue());
                return null;
            case 18: {
                Object item = this.items.get(((Number) index).intValue());

                return ItemKeySelector.selector19.invoke(item);
            }
            case 19:
                this.items.get(((Number) index).intValue());
                return null;
            case 20: {
                Object item = this.items.get(((Number) index).intValue());
                return SuggestionSelector.selector.a(item);
            }
            case 21:
                this.items.get(((Number) index).intValue());
                return null;
            case 22: {
                Object item = this.items.get(((Number) index).intValue());

                // Variant 22 is the last even case; 23 and above go to the default branch.
                return ConstraintLambda.ExtractTitleText.invoke(item);
            }
            default:
                this.items.get(((Number) index).intValue());
                return null;
        }
    }
}
