package org.jw.jwlanguage.view.decoration

import android.content.Context
import org.jw.jwlanguage.R

/** Draws a full-width line (drawable line_divider_element) below each item of a RecyclerView. */
class ElementLineDivider(context: Context) : SubtleLineDivider(context, R.drawable.line_divider_element)
