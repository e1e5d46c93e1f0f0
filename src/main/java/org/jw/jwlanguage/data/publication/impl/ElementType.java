/*
 * Lists the kinds of publication element. Each kind carries a numeric ID and two flags, flashcard
 * and child. valueOfID turns a stored numeric ID back into its constant by scanning the values and
 * throws IllegalArgumentException for an ID with no constant. Paragraph and Example are the only
 * kinds with both flags set.
 */
package org.jw.jwlanguage.data.publication.impl;

public enum ElementType
{
    Unknown(0, false, false),
    Title(1, true, false),
    Description(2, false, true),
    Heading(3, true, false),
    HeadingWithoutTranslation(4, false, false),
    Paragraph(5, true, true),
    Example(6, true, true),
    Image(7, false, false),
    Spacer(8, false, false);

    private int id = 0;
    private boolean flashcard = false;
    private boolean child = false;

    /**
     * @param id
     * @param flashcard
     * @param child
     */
    private ElementType(int id, boolean flashcard, boolean child)
    {
        this.id = id;
        this.flashcard = flashcard;
        this.child = child;
    }

    /**
     * @return the ID
     */
    public int getID()
    {
        return this.id;
    }

    /**
     * @return the flashcard
     */
    public boolean isFlashcard()
    {
        return this.flashcard;
    }

    /**
     * @return the child
     */
    public boolean isChild()
    {
        return this.child;
    }

    public static ElementType valueOfID(int id)
    {
        // Matches on the id field, not the ordinal, so stored IDs stay valid if constants are
        // reordered, provided each id number is unchanged. For example, valueOfID(5) gives
        // Paragraph, while valueOfID(9) throws.
        for (ElementType elementType : ElementType.values())
        {
            if (id == elementType.getID())
            {
                return elementType;
            }
        }

        throw new IllegalArgumentException("No ElementType exists for ID: " + id);
    }
}
