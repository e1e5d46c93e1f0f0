/*
 * Turns drags past the first or last lesson card into a jump to the opposite end of the pager, and
 * reports each selected page to the owning fragment. onPageScrolled counts the callbacks that
 * arrive while the user drags with the pager pinned at an end. onPageScrollStateChanged acts on
 * those counts once scrolling goes idle, then clears them.
 */
package app.galdara;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class CardPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Last state given to onPageScrollStateChanged; 1 is ViewPager's dragging state and 0 its idle
     * state.
     */
    public int scrollState;
    /**
     * Number of scroll callbacks seen while dragging on the last page with zero offset; set back
     * to 0 on every idle state.
     */
    public int endOverscrollCount;
    public int startOverscrollCount;
    public final GaldaRaFragment owner;

    public CardPageChangeListener(GaldaRaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        // Only the idle state settles the counts. The start count is checked first, so if both
        // reach 4 the pager goes to the last card. Example: five pinned callbacks on page 0 jump
        // to index size - 1, while three give no jump.
        if (state == 0) {
            // Repeated dragging past either end wraps around to the other end.
            if (this.startOverscrollCount < 4) {
                if (this.endOverscrollCount >= 4) {
                    this.owner.goToPage(0, Boolean.FALSE);
                }
            } else {
                GaldaRaFragment galdaRaFragment = this.owner;
                LessonPagerAdapter lessonPagerAdapter = galdaRaFragment.cardPagerAdapter;
                if (lessonPagerAdapter != null) {
                    galdaRaFragment.goToPage(lessonPagerAdapter.lessonCards.size() - 1, Boolean.FALSE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cardPagerAdapter");
                    throw null;
                }
            }
            this.startOverscrollCount = 0;
            this.endOverscrollCount = 0;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean atEnd = false;
        // A drag that cannot move because page 0 is already fully shown reports position 0 with no
        // offset, which marks a pull past the start.
        boolean atStart = this.scrollState == 1 && position == 0 && positionOffset == 0.0f && positionOffsetPixels == 0;
        if (this.scrollState == 1) {
            LessonPagerAdapter lessonPagerAdapter = this.owner.cardPagerAdapter;
            if (lessonPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cardPagerAdapter");
                throw null;
            } else if (position == lessonPagerAdapter.lessonCards.size() - 1 && positionOffset == 0.0f && positionOffsetPixels == 0) {
                atEnd = true;
            }
        }
        if (atStart) {
            this.startOverscrollCount++;
        }
        if (atEnd) {
            this.endOverscrollCount++;
        }
    }

    @Override
    public final void onPageSelected(int page) {
        this.owner.setCurrentCard(page, false);
    }
}
