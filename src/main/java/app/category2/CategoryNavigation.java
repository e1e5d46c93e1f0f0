/*
 * Starts the category screen activity for the given category id, which is passed as the
 * "categoryId" extra.
 */
package app.category2;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.feature.category.CategoryActivity;

public final class CategoryNavigation {
    public static void openCategory(Context context, String categoryId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intent intent = new Intent(context, (Class<?>) CategoryActivity.class);
        // Setting the package limits resolution of the intent to this application's package.
        intent.setPackage("org.jw.jwlanguage");
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }
}
