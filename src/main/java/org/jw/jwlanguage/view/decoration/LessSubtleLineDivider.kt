package org.jw.jwlanguage.view.decoration

import android.content.Context
import org.jw.jwlanguage.R

/** Draws a full-width line (drawable line_divider_less_subtle) below each item of a RecyclerView. */
class LessSubtleLineDivider(context: Context) : SubtleLineDivider(context, R.drawable.line_divider_less_subtle)
