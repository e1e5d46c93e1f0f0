/*
 * Single-argument key extractors chosen by an int kind, shared as static instances and passed to
 * compareValuesBy and similar helpers. Kinds 0 and 1 read AnimationToken fields, 2 and 3 read
 * DownloadedItemCard sort keys, 4 to 8 read ElementStylePackage styles, and 9 onward read
 * ElementItem fields. Each invoke casts its argument to the type its kind expects, so passing the
 * wrong selector throws ClassCastException.
 */
package app.downloads2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.content2.CategoryTranslation;

public final class FieldSelector extends Lambda implements Function1 {
    public static final FieldSelector TOKEN_TYPE_SELECTOR = new FieldSelector(1, 0);
    public static final FieldSelector TOKEN_VALUE_SELECTOR = new FieldSelector(1, 1);
    public static final FieldSelector CATEGORY_SORT_SELECTOR = new FieldSelector(1, 2);
    public static final FieldSelector RELATIVE_SORT_SELECTOR = new FieldSelector(1, 3);
    public static final FieldSelector ITEM_KEY_SELECTOR = new FieldSelector(1, 4);
    public static final FieldSelector ITEM_TYPE_SELECTOR = new FieldSelector(1, 5);
    public static final FieldSelector ITEM_SIZE_SELECTOR = new FieldSelector(1, 6);
    public static final FieldSelector ITEM_FLAG_SELECTOR = new FieldSelector(1, 7);
    public static final FieldSelector ITEM_DATE_SELECTOR = new FieldSelector(1, 8);
    public static final FieldSelector ITEM_NAME_SELECTOR = new FieldSelector(1, 9);
    public static final FieldSelector ITEM_TITLE_SELECTOR = new FieldSelector(1, 10);
    public static final FieldSelector ALT_NAME_SELECTOR = new FieldSelector(1, 11);
    public static final FieldSelector ALT_TITLE_SELECTOR = new FieldSelector(1, 12);
    /**
     * Chooses the switch branch in invoke; any value above 11 takes the default branch.
     */
    public final int selectorKind;

    /**
     * arity is passed on to Lambda, and every static instance uses 1.
     */
    public FieldSelector(int arity, int selectorKind) {
        super(arity);
        this.selectorKind = selectorKind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.selectorKind) {
            case 0:
                Intrinsics.checkNotNullParameter((AnimationToken) obj, "it");
                result = ((AnimationToken) obj).tokenType;
                break;
            case 1:
                Intrinsics.checkNotNullParameter((AnimationToken) obj, "it");
                // The long is boxed so that the result can be compared as a Comparable.
                result = Long.valueOf(((AnimationToken) obj).tokenValue);
                break;
            case 2:
                // A card with no category yields 0, so it sorts with cards whose category order is
                // 0. For example, category orders null, 3 and 1 give keys 0, 3 and 1, and the
                // sorted order null, 1, 3.
                Integer categoryOrder = 0;
                Intrinsics.checkNotNullParameter((DownloadedItemCard) obj, "it");
                CategoryTranslation categoryTranslation = ((DownloadedItemCard) obj).category;
                if (categoryTranslation != null) {
                    categoryOrder = Integer.valueOf(categoryTranslation.categoryOrder);
                }
                result = categoryOrder;
                break;
            case 3:
                Intrinsics.checkNotNullParameter((DownloadedItemCard) obj, "it");
                result = Integer.valueOf(((DownloadedItemCard) obj).relativeSortOrder);
                break;
            case 4:
                Intrinsics.checkNotNullParameter((ElementStylePackage) obj, "it");
                result = ((ElementStylePackage) obj).connectedStyle;
                break;
            case 5:
                Intrinsics.checkNotNullParameter((ElementStylePackage) obj, "it");
                result = ((ElementStylePackage) obj).disconnectedStyle;
                break;
            case 6:
                Intrinsics.checkNotNullParameter((ElementStylePackage) obj, "it");
                result = ((ElementStylePackage) obj).audibleStyle;
                break;
            case 7:
                Intrinsics.checkNotNullParameter((ElementStylePackage) obj, "it");
                result = ((ElementStylePackage) obj).secondaryStyle;
                break;
            case 8:
                Intrinsics.checkNotNullParameter((ElementStylePackage) obj, "it");
                result = ((ElementStylePackage) obj).secondaryAudibleStyle;
                break;
            case 9:
                // The ElementItem branches name their argument item, so the exception for a null
                // argument names item, not it.
                Intrinsics.checkNotNullParameter((ElementItem) obj, "item");
                result = ((ElementItem) obj).elementId;
                break;
            case 10:
                Intrinsics.checkNotNullParameter((ElementItem) obj, "item");
                result = ((ElementItem) obj).audioServiceState;
                break;
            // Kinds 11 and 12 return the same fields as kinds 9 and 10.
            case 11:
                Intrinsics.checkNotNullParameter((ElementItem) obj, "item");
                result = ((ElementItem) obj).elementId;
                break;
            default:
                Intrinsics.checkNotNullParameter((ElementItem) obj, "item");
                result = ((ElementItem) obj).audioServiceState;
                break;
        }
        return result;
    }
}
