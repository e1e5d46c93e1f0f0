/*
 * Identifies a bitmap by its image file path and requested size, ordering keys by path, then
 * width, then height.
 */
package org.jw.jwlanguage.data.cache

data class BitmapKey(
    val imageFilePath: String,
    val width: Int,
    val height: Int
) : Comparable<BitmapKey> {

    override fun compareTo(other: BitmapKey): Int {
        // compareValuesBy stops at the first differing field, so ("a.png", 100, 50) sorts before
        // ("a.png", 200, 10) because width decides before height is looked at.
        return compareValuesBy(this, other, BitmapKey::imageFilePath, BitmapKey::width, BitmapKey::height)
    }

    override fun toString(): String {
        return arrayOf(
            "imageFilePath=$imageFilePath",
            "width=$width",
            "height=$height"
        ).joinToString()
    }

    companion object {
        /**
         * Only the path is checked. Width and height pass through unchanged, including zero or
         * negative values.
         */
        fun create(
            imageFilePath: String,
            width: Int,
            height: Int
        ): BitmapKey {

            // Validate the parameters
            if (imageFilePath.isBlank()) {
                throw IllegalArgumentException("imageFilePath cannot be null")
            }

            return BitmapKey(
                imageFilePath = imageFilePath,
                width = width,
                height = height
            )
        }
    }

}
