/*
 * Opens the screen for a picked search result, with variant choosing its kind: 0 a category, 1 a
 * document, 2 a grammar tag, 3 a sentence permutation, and any other value a lesson element. Each
 * branch casts and null-checks the argument, calls clearSearch and then refreshState on the
 * SearchViewModel, and only then navigates through the stored activity. When the activity is null,
 * or a document or lesson element has no documentId, the search is still reset but no screen
 * opens.
 */
package app.parcelable;

import app.category2.CategoryNavigation;
import app.content.PhraseDocumentLauncher;
import app.content.uninstall.BaseActivity;
import app.content2.CategoryTranslation;
import app.content2.Document2;
import app.content2.LessonElement;
import app.content2.SentencePermutationPairView;
import app.content2.SentenceTagPair;
import app.grammar.GrammarLauncher;
import app.pictures.PictureDocumentLauncher;
import app.search.SentencePermutation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.feature.category.CategoryActivity;
import org.jw.jwlanguage.feature.grammar.GrammarActivity;
import org.jw.jwlanguage.feature.phrases.PhraseDocumentActivity;
import org.jw.jwlanguage.feature.pictures.PictureDocumentActivity;

public final class OpenItemAction extends Lambda implements Function1 {
    public final int variant;
    /**
     * Nullable; every branch tests it before launching, so a missing activity turns each action
     * into a plain search reset.
     */
    public final BaseActivity host;
    public final SearchViewModel viewModel;

    public OpenItemAction(SearchViewModel searchViewModel, BaseActivity baseActivity, int variant) {
        super(1);
        this.variant = variant;
        this.viewModel = searchViewModel;
        this.host = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    CategoryTranslation categoryTranslation = (CategoryTranslation) obj;
                    Intrinsics.checkNotNullParameter(categoryTranslation, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    // clearSearch precedes refreshState here and in every other branch, and both
                    // run before any launch.
                    searchViewModel.clearSearch();
                    searchViewModel.refreshState();
                    BaseActivity baseActivity = this.host;
                    if (baseActivity != null) {
                        // getClass() only dereferences the companion; CategoryNavigation opens the
                        // category by categoryId.
                        CategoryActivity.Companion.getClass();
                        CategoryNavigation.openCategory(baseActivity, categoryTranslation.categoryId);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Document2 document2 = (Document2) obj;
                    Intrinsics.checkNotNullParameter(document2, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    searchViewModel.clearSearch();
                    searchViewModel.refreshState();
                    String documentId = document2.documentId;
                    // Without a documentId the branch returns right after the reset and opens
                    // nothing.
                    if (documentId != null) {
                        boolean pictureBook = document2.pictureBook;
                        BaseActivity baseActivity = this.host;
                        // pictureBook selects PictureDocumentLauncher, otherwise
                        // PhraseDocumentLauncher; both get null as the last argument, where the
                        // lesson branch passes an elementId.
                        if (pictureBook) {
                            if (baseActivity != null) {
                                PictureDocumentActivity.Companion.getClass();
                                PictureDocumentLauncher.openPictureDocument(baseActivity, documentId, null);
                            }
                        } else if (baseActivity != null) {
                            PhraseDocumentActivity.Companion.getClass();
                            PhraseDocumentLauncher.launch(baseActivity, documentId, null);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SentenceTagPair sentenceTagPair = (SentenceTagPair) obj;
                    Intrinsics.checkNotNullParameter(sentenceTagPair, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    searchViewModel.clearSearch();
                    searchViewModel.refreshState();
                    BaseActivity baseActivity = this.host;
                    if (baseActivity != null) {
                        GrammarActivity.Companion.getClass();
                        // Passes tagId with two nulls and true; the permutation branch calls the
                        // same launcher with a sentence id, an extra and false.
                        GrammarLauncher.launch(baseActivity, sentenceTagPair.tagId, null, null, true);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    SentencePermutation sentencePermutation = (SentencePermutation) obj;
                    Intrinsics.checkNotNullParameter(sentencePermutation, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    searchViewModel.clearSearch();
                    searchViewModel.refreshState();
                    BaseActivity baseActivity = this.host;
                    if (baseActivity != null) {
                        GrammarActivity.Companion companion = GrammarActivity.Companion;
                        // extra2NonNull and extra1NonNull are read through getValue() and cast to
                        // String; extra2 goes in the second argument and extra1 in the fourth,
                        // around the pair view's sentenceId.
                        String extra2 = (String) sentencePermutation.extra2NonNull.getValue();
                        SentencePermutationPairView sentencePermutationPairView = sentencePermutation.sentencePermutationPairView;
                        String extra1 = (String) sentencePermutation.extra1NonNull.getValue();
                        companion.getClass();
                        GrammarLauncher.launch(baseActivity, extra2, sentencePermutationPairView.sentenceId, extra1, false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LessonElement lessonElement = (LessonElement) obj;
                    Intrinsics.checkNotNullParameter(lessonElement, "it");
                    SearchViewModel searchViewModel = this.viewModel;
                    searchViewModel.clearSearch();
                    searchViewModel.refreshState();
                    String documentId = lessonElement.documentId;
                    if (documentId != null) {
                        // isPictureElement() selects the picture or phrase launcher, and elementId
                        // is forwarded to either one.
                        boolean isPicture = lessonElement.isPictureElement();
                        BaseActivity baseActivity = this.host;
                        String elementId = lessonElement.elementId;
                        if (isPicture) {
                            if (baseActivity != null) {
                                PictureDocumentActivity.Companion.getClass();
                                PictureDocumentLauncher.openPictureDocument(baseActivity, documentId, elementId);
                            }
                        } else if (baseActivity != null) {
                            PhraseDocumentActivity.Companion.getClass();
                            PhraseDocumentLauncher.launch(baseActivity, documentId, elementId);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
