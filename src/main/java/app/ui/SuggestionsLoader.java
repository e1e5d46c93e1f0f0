package app.ui;

import java.util.ArrayList;
import java.util.Map;

import app.content3.DocumentKind;
import app.content3.ContentRepository2;
import app.downloads2.DocumentCard;
import app.downloads2.DocumentCardMapper;
import app.result.Success;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 2 load document cards from the HomeViewModel and return a Pair of a section key and
 * a Success. Kind 3 works on a b_2 receiver.
 */
public final class SuggestionsLoader extends SuspendLambda implements Function1<Object, Object> {

    /**
     * Fixed at construction; invoke forwards 0 to 2 as is and maps every other value to 3.
     */
    public final int kind;

    /**
     * The types of receiver and argument depend on kind. Kinds 0 to 2 need the HomeViewModel and
     * a Map; otherwise invoke throws a ClassCastException.
     */
    public final Object receiver;

    /**
     * The Map given to buildDocumentCards alongside the documents; kinds 0 to 2 cast it on every
     * run.
     */
    public final Object argument;

    public SuggestionsLoader(Object receiver, Object argument, Continuation continuation, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
        super(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Continuation continuation = (Continuation) obj;
        // Kinds 0 to 2 cast receiver and argument here, so a wrong type fails before any loading
        // starts.
        switch (i) {
            case 0:
                return new SuggestionsLoader((HomeViewModel) this.receiver, (Map) this.argument, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new SuggestionsLoader((HomeViewModel) this.receiver, (Map) this.argument, continuation, 1).invokeSuspend(Unit.INSTANCE);
            case 2:
                return new SuggestionsLoader((HomeViewModel) this.receiver, (Map) this.argument, continuation, 2).invokeSuspend(Unit.INSTANCE);
            // Any other kind is rebuilt as kind 3, whose invokeSuspend throws
            // IllegalStateException, so this branch never returns normally.
            default:
                SuggestionsLoader suggestionsLoader = new SuggestionsLoader(this.receiver, this.argument, continuation, 3);
                Unit unit = Unit.INSTANCE;
                suggestionsLoader.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                HomeViewModel viewModel = (HomeViewModel) this.receiver;
                viewModel.getClass();
                DocumentCardMapper mapper = DocumentCard.Companion;
                // Recent documents are fetched with the argument -1 and converted to a list before
                // mapping.
                ArrayList documents = app.content3.RepositoryCards.toDocument2List(viewModel.getDocumentSource().getRecentDocuments(-1));
                mapper.getClass();
                // The same map is used by all three kinds, so its contents shape every card list
                // this loader builds.
                kotlinx.collections.immutable.ImmutableList cards = DocumentCardMapper.buildDocumentCards(documents, (Map) this.argument);
                Success success = new Success(cards);
                return new Pair("recentDocuments", success);
            }

            case 1: {
                ResultKt.throwOnFailure(obj);
                HomeViewModel viewModel = (HomeViewModel) this.receiver;
                viewModel.getClass();
                DocumentCardMapper mapper = DocumentCard.Companion;
                ContentRepository2 repository = viewModel.getDocumentSource();
                repository.getClass();
                // Kinds 1 and 2 differ only in the DocumentKind they request and the key they
                // return: PICTURE_DOCUMENTS gives suggestedPictureDocuments, and PHRASE_DOCUMENTS
                // gives suggestedPhraseDocuments.
                ArrayList documents = app.content3.RepositoryCards.toDocument2List(repository.getRecommendedDocuments(DocumentKind.PICTURE_DOCUMENTS));
                mapper.getClass();
                kotlinx.collections.immutable.ImmutableList cards = DocumentCardMapper.buildDocumentCards(documents, (Map) this.argument);
                Success success = new Success(cards);
                return new Pair("suggestedPictureDocuments", success);
            }

            case 2: {
                ResultKt.throwOnFailure(obj);
                HomeViewModel viewModel = (HomeViewModel) this.receiver;
                viewModel.getClass();
                DocumentCardMapper mapper = DocumentCard.Companion;
                ContentRepository2 repository = viewModel.getDocumentSource();
                repository.getClass();
                ArrayList documents = app.content3.RepositoryCards.toDocument2List(repository.getRecommendedDocuments(DocumentKind.PHRASE_DOCUMENTS));
                mapper.getClass();
                kotlinx.collections.immutable.ImmutableList cards = DocumentCardMapper.buildDocumentCards(documents, (Map) this.argument);
                Success success = new Success(cards);
                return new Pair("suggestedPhraseDocuments", success);
            }

            default: {
                // Kind 3 (an Animatable snap, Compose-internal) is built by no caller in the app.
                throw new IllegalStateException("SuggestionsLoader kind " + this.kind);
            }
        }
    }
}
