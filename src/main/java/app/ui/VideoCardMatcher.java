package app.ui;

import app.content2.VideoCardItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Whether a home video card shows the content with the given id (the id its content status is
 * keyed by in AllTabState.contentStatusesByContentId). ContentStateReducer uses it with
 * replaceIf to rebuild the matching cards when a content status changes.
 */
public final class VideoCardMatcher extends Lambda implements Function1 {
    public final String contentId;
    public final int kind;

    public VideoCardMatcher(String contentId, int kind) {
        super(1);
        this.contentId = contentId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object card) {
        VideoCardItem item = (VideoCardItem) card;
        return item.contentStatus != null && contentId.equals(item.contentStatus.getContentKey().id);
    }

    /** A copy of list where each element the predicate accepts is replaced by transform(element). */
    public static List replaceIf(List list, Function1 predicate, Function1 transform) {
        ArrayList result = new ArrayList(list.size());
        for (Object element : list) {
            result.add(((Boolean) predicate.invoke(element)) ? transform.invoke(element) : element);
        }
        return result;
    }
}
