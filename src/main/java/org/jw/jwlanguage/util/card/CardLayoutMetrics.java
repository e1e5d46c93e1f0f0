/*
 * Picks a card width and column count for a grid of cards spanning a view's width in dp.
 * calculateBestSize tries each candidate card size from largest to smallest against each column
 * count and returns the first layout whose cards fill the space exactly. Otherwise it returns the
 * fitting layout with the least leftover space, and as a last resort the smallest card at the
 * minimum column count, even if it overflows. Each instance records one candidate with its
 * leftover space and whether it fits.
 */
package org.jw.jwlanguage.util.card;

import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.util.AppUtils;

public class CardLayoutMetrics implements Comparable<CardLayoutMetrics>
{
	/**
	 * Converted from pixels to dp so it matches the dp widths used throughout the calculation.
	 */
	public static final int CARD_PADDING = AppUtils.convertPxToDp((int)App.getAppContext().getResources().getDimension(R.dimen.default_card_layout_padding));
	public static final Comparator<CardLayoutMetrics> leftoverComparator = new Comparator<CardLayoutMetrics>()
	{
		@Override
		public int compare(CardLayoutMetrics lhs, CardLayoutMetrics rhs)
		{
			// Smaller leftover wins
			return Integer.valueOf(lhs.leftover).compareTo(rhs.leftover);
		}
	};

	/**
	 * desiredCardSizes is sorted and reversed in place, so it must be modifiable and the caller
	 * sees its order changed. Returns null for a null or empty list.
	 */
	public static CardLayoutMetrics calculateBestSize(View parentView, int padding, List<Integer> desiredCardSizes, int minimumColumns)
	{
		if (desiredCardSizes == null || desiredCardSizes.isEmpty())
			return null;

		if (minimumColumns < 1)
		{
			minimumColumns = 1;
		}
		
		int screenWidthDp = AppUtils.getScreenWidthDp();
		int measuredWidthDp = AppUtils.convertPxToDp(parentView.getMeasuredWidth());
		// Before the view has been measured its width is 0, so the screen width is used instead.
		int width = measuredWidthDp > 0 ? measuredWidthDp : screenWidthDp;

		Collections.sort(desiredCardSizes);
		int smallestCardSize = desiredCardSizes.get(0);
		// Example: width 400 and smallest card 120 give 400 / 120 = 3 columns at most;
		// minimumColumns wins if it is larger.
		int maxColumns = Math.max(minimumColumns, width / smallestCardSize);

		List<Integer> columnCounts = new ArrayList<>();
		for (int i = minimumColumns; i <= maxColumns; ++i)
		{
			columnCounts.add(i);
		}

		// Now largest first, so among exact fits the biggest card is returned.
		Collections.reverse(desiredCardSizes);
		List<CardLayoutMetrics> imperfect = new LinkedList<>();
		for (int desiredCardSize : desiredCardSizes)
		{
			for (int columnCount : columnCounts)
			{
				// Column counts run upward, so for one card size an exact fit with fewer columns
				// is found first.
				CardLayoutMetrics metrics = calculateMetrics(width, padding, columnCount, desiredCardSize);
				if (metrics.isPerfect())
				{
					return metrics;
				}
				else if (metrics.isEligible())
				{
					imperfect.add(metrics);
				}
			}
		}

		if (!imperfect.isEmpty())
		{
			// Collections.sort is stable, so on equal leftover the earlier candidate wins: the
			// larger card, then the fewer columns.
			Collections.sort(imperfect, leftoverComparator);
			return imperfect.get(0);
		}

		// Reached only when nothing fits; this result is not eligible and its leftover is
		// negative.
		return calculateMetrics(width, padding, columnCounts.get(0), smallestCardSize);
	}

	private static CardLayoutMetrics calculateMetrics(int viewWidth, int padding, int columnCount, int desiredCardSize)
	{
		// Each column has padding on both sides plus one extra gap: 3 columns with padding 4 give
		// (3 + 1) × 8 = 32.
		int totalPadding = (columnCount + 1) * (padding * 2);
		int availableSpace = viewWidth - totalPadding;
		return new CardLayoutMetrics(viewWidth, desiredCardSize, columnCount, availableSpace);
	}

	private int viewWidth;
	private int cardSize = 0;
	private int columnCount = 1;
	private int availableSpace;
	private int leftover = 0;
	private boolean eligible = false;

	public CardLayoutMetrics(int viewWidth, int cardSize, int columnCount, int availableSpace)
	{
		this.viewWidth = viewWidth;
		this.cardSize = cardSize;
		this.columnCount = columnCount;
		this.availableSpace = availableSpace;

		int requiredSpace = cardSize * columnCount;
		// Example: 328 - (100 × 3) leaves 28, and 300 ≤ 328, so this is eligible.
		leftover = availableSpace - requiredSpace;
		eligible = requiredSpace <= availableSpace;
	}

	public int getViewWidth()
	{
		return viewWidth;
	}

	public int getCardSize()
	{
		return cardSize;
	}

	public int getColumnCount()
	{
		return columnCount;
	}

	public int getAvailableSpace()
	{
		return availableSpace;
	}

	public int getLeftover()
	{
		return leftover;
	}

	public boolean isEligible()
	{
		return eligible;
	}

	public boolean isPerfect()
	{
		// Eligible with leftover 0 means the space equals the cards' total width. The
		// division check allows only exactly one row's worth, e.g. 300 / 100 = 3.
		return eligible && leftover == 0 && (availableSpace / cardSize) == columnCount;
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other) return true;
		if (!(other instanceof CardLayoutMetrics)) return false;

		CardLayoutMetrics that = (CardLayoutMetrics) other;
		return this.viewWidth == that.getViewWidth() &&
				this.cardSize == that.getCardSize() &&
				this.columnCount == that.getColumnCount() &&
				this.availableSpace == that.getAvailableSpace() &&
				this.leftover == that.getLeftover() &&
				this.eligible == that.isEligible();
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(new int[] { viewWidth, cardSize, columnCount, availableSpace, leftover, eligible ? 1 : 0 });
	}

	@Override
	public int compareTo(@NonNull CardLayoutMetrics another)
	{
		// Natural order compares leftover, then card size, both ascending; calculateBestSize sorts
		// by leftoverComparator alone instead.
		int result = Integer.valueOf(this.leftover).compareTo(another.leftover);
		if (result == 0)
		{
			result = Integer.valueOf(this.cardSize).compareTo(another.cardSize);
		}
		return result;
	}

	@Override
	public String toString()
	{
		return StringUtils.join(new Object[]{
				"View: " + viewWidth,
				"Card: " + cardSize,
				"Columns: " + columnCount,
				"Available: " + availableSpace,
				"Leftover: " + leftover,
				"Eligible: " + eligible
		}, ", ");
	}
}
