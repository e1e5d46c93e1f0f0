/*
 * Runs the screen for one challenge in a challenge session. It inflates the challenge layout,
 * fills the question, help text and answer areas from a ChallengeViewModel, and fades between
 * challenges each time refresh receives a new model. Flashcard challenges keep their single answer
 * hidden until the reveal button is tapped; the correct and incorrect ranking buttons then report
 * the result through the challenge listener mediator. Other challenges list their answers in a
 * RecyclerView, as a grid or a vertical list. Audio for the one audible element plays through a
 * shared AudioServiceHandler, and the service's events come back to audioServiceStateChanged,
 * which restyles the playing element; picture callbacks arrive through onPictureViewBuilt. The
 * constructor registers with the audio service and the picture mediator, and onDestroyView undoes
 * both and stops the hint schedule, so it must be called when the screen goes away.
 */
package org.jw.jwlanguage.view.presenter.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.ElementPairView;
import org.jw.jwlanguage.data.model.ui.ChallengeElementItem;
import org.jw.jwlanguage.data.model.ui.ElementStylePackage;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeAnswerViewItem;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeQuestionViewItem;
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeType;
import org.jw.jwlanguage.data.model.user.AppSettingType;
import org.jw.jwlanguage.data.model.user.lookup.AudioSpeedLookup;
import org.jw.jwlanguage.listener.ChallengeListener;
import org.jw.jwlanguage.listener.PictureViewListener;
import org.jw.jwlanguage.listener.mediator.MessageMediatorFactory;
import org.jw.jwlanguage.service.audio.AudioServiceEvent;
import org.jw.jwlanguage.service.audio.AudioServiceHandler;
import org.jw.jwlanguage.service.audio.AudioServiceListener;
import org.jw.jwlanguage.service.audio.AudioServiceState;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.task.ui.ChallengeAnswerHintTask;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.SnackbarUtil;
import org.jw.jwlanguage.view.decoration.ElementLineDivider;
import org.jw.jwlanguage.view.recyclerview.GridSpaceItemDecoration;

public class ChallengeView extends View implements AudioServiceListener, PictureViewListener {
    /**
     * Flashcard reveal progress. The value starts as HIDDEN, becomes REVEALING when the reveal
     * button is tapped, and becomes REVEALED when the resize animation ends. The ranking buttons
     * ignore taps unless the state is REVEALED.
     */
    private enum FlashcardState {
        HIDDEN,
        REVEALING,
        REVEALED
    }

    private FlashcardState flashcardState = FlashcardState.HIDDEN;
    /**
     * Heights in pixels. This one comes from the picture_element_image_height dimension and is the
     * lower bound for the next two, which refresh recomputes for each model. The answer height is
     * recomputed only for flashcards, and only flashcard paths read it.
     */
    private int defaultPictureHeight = 0;
    private int pictureQuestionHeight = 0;
    private int pictureAnswerHeight = 0;
    /**
     * The handler is created with this view as its listener. It is registered with the audio
     * service in the constructor and passed to every playback request, so audio events come back
     * to audioServiceStateChanged.
     */
    private final AudioServiceHandler audioServiceHandler = new AudioServiceHandler(this);

    private boolean isTablet;

    private PercentRelativeLayout challengeContainer;
    private ViewGroup challengeContainerTop;

    private RelativeLayout challengeQuestionContainer;
    private RelativeLayout challengeQuestionTextContainer;
    private RelativeLayout challengeQuestionPictureContainer;
    private ProgressBar challengeQuestionPictureProgressSpinner;
    private TextView challengeQuestionMainText;
    private TextView challengeQuestionSecondaryText;
    private RelativeLayout challengeQuestionAudioContainer;
    private ImageView challengeQuestionAudioImage;
    private TextView challengeQuestionAudioText;

    private RelativeLayout challengeHelpContainer;
    private TextView answerHelpTextView;

    private ViewGroup challengeSessionFooter;
    private AppCompatButton challengeFlashcardRankingButtonCorrect;
    private AppCompatButton challengeFlashcardRankingButtonIncorrect;
    private AppCompatButton challengeFlashcardRevealButton;

    private RelativeLayout challengeAnswerContainer;
    private RecyclerView recyclerView;
    private ImageView challengeAnswerDivider;
    private RelativeLayout challengeAnswerPictureContainer;
    private ProgressBar challengeAnswerPictureProgressSpinner;
    private RelativeLayout challengeAnswerTextContainer;
    private TextView challengeAnswerMainText;
    private TextView challengeAnswerSecondaryText;

    private ChallengeViewModel viewModel;
    /**
     * True when the challenge has several questions, as in matching pairs. In that case
     * showQuestionContainer is false, the question container is GONE, and the help text uses the
     * "choose matching" messages with the light style.
     */
    private boolean multipleQuestions;
    private ElementStylePackage questionStylePackage;
    private ElementStylePackage answerStylePackage;
    private ChallengeElementDisplayType questionDisplayType;
    private ChallengeElementDisplayType answerDisplayType;
    /**
     * Single answer and question items, taken from the model on each refresh. The flashcard
     * layout, the audio checks and the ranking buttons read them directly.
     */
    private ChallengeAnswerViewItem singleAnswerViewItem;
    private ChallengeQuestionViewItem singleQuestionViewItem;
    private boolean isPictures;
    private boolean useGridLayout;
    private boolean showQuestionContainer;
    /**
     * Kept between refreshes so the previous decoration can be removed before a new one is added.
     * Without this, spacing or dividers would pile up on the RecyclerView each time a challenge is
     * shown.
     */
    private RecyclerView.ItemDecoration recyclerViewItemDecoration;
    /**
     * Holds a value only while a hint schedule exists. stopHintTask shuts it down and clears it,
     * so at most one hint schedule runs at a time.
     */
    private ScheduledExecutorService hintExecutor;

    /**
     * Builds the widget references once. Later refresh calls only fill and animate these widgets;
     * they never inflate them again.
     */
    public ChallengeView(final Context context,
                            final ViewGroup parentContainer,
                            final ChallengeSessionPresenter challengeSessionPresenter) {
        super(context);

        // Passing parentContainer as the root attaches the layout to it. getRootView then climbs
        // to the top of the window's hierarchy, which is needed because the footer, the flashcard
        // buttons and the divider are found from rootView rather than from inside challengeView.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.challenge_view, parentContainer).getRootView();
        final ViewGroup challengeView = (ViewGroup) parentContainer.findViewById(R.id.challengeView);

        // Registers only if the audio service already exists. If it does not, this view gets no
        // audio state events, but playback requests still go through audioServiceHandler.
        if (App.getAudioService() != null) {
            App.getAudioService().registerHandler(audioServiceHandler);
        }
        // Must be paired with the unregisterListener call in onDestroyView. Otherwise the mediator
        // would keep calling onPictureViewBuilt on a destroyed view.
        MessageMediatorFactory.forPictureViewListeners().registerListener(this);

        isTablet = AppUtils.isDeviceSizeTablet();
        defaultPictureHeight = (int) getResources().getDimension(R.dimen.picture_element_image_height);

        challengeContainer = (PercentRelativeLayout)challengeView.findViewById(R.id.challengeContainer);
        // On tablets the container fills the parent's height; on phones it wraps its content.
        CoordinatorLayout.LayoutParams challengeContainerParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isTablet ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        challengeContainer.setLayoutParams(challengeContainerParams);

        challengeContainerTop = (ViewGroup) challengeView.findViewById(R.id.challengeContainerTop);
        challengeQuestionContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeQuestionContainer);
        challengeQuestionTextContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeQuestionTextContainer);
        challengeQuestionPictureContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeQuestionPictureContainer);
        challengeQuestionPictureProgressSpinner = (ProgressBar) challengeView.findViewById(R.id.challengeQuestionPictureProgressSpinner);
        challengeQuestionMainText = (TextView) challengeView.findViewById(R.id.challengeQuestionMainText);
        challengeQuestionSecondaryText = (TextView) challengeView.findViewById(R.id.challengeQuestionSecondaryText);
        challengeQuestionAudioContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeQuestionAudioContainer);
        challengeQuestionAudioImage = (ImageView) challengeView.findViewById(R.id.challengeQuestionAudioImage);
        challengeQuestionAudioText = (TextView) challengeView.findViewById(R.id.challengeQuestionAudioText);

        challengeHelpContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeHelpContainer);
        answerHelpTextView = (TextView) challengeView.findViewById(R.id.challengeAnswerHelpText);

        challengeSessionFooter = (ViewGroup) rootView.findViewById(R.id.challengeSessionFooter);
        challengeFlashcardRankingButtonCorrect = (AppCompatButton) rootView.findViewById(R.id.challengeFlashcardRankingButtonCorrect);
        challengeFlashcardRankingButtonIncorrect = (AppCompatButton) rootView.findViewById(R.id.challengeFlashcardRankingButtonIncorrect);
        challengeFlashcardRevealButton = (AppCompatButton) rootView.findViewById(R.id.challengeFlashcardRevealButton);

        // The same padding is reset in hydrateHelpText. There, the bottom value can switch to the
        // grid spacing.
        int padding = (int) getResources().getDimension(R.dimen.default_text_padding);
        answerHelpTextView.setPadding(padding, padding, padding, padding);

        challengeAnswerContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeAnswerContainer);
        recyclerView = (RecyclerView) challengeView.findViewById(R.id.challengeAnswersRecyclerView);
        challengeAnswerDivider = (ImageView) rootView.findViewById(R.id.challengeAnswerDivider);
        challengeAnswerPictureContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeAnswerPictureContainer);
        challengeAnswerPictureProgressSpinner = (ProgressBar) challengeView.findViewById(R.id.challengeAnswerPictureProgressSpinner);
        challengeAnswerTextContainer = (RelativeLayout) challengeView.findViewById(R.id.challengeAnswerTextContainer);
        challengeAnswerMainText = (TextView) challengeView.findViewById(R.id.challengeAnswerMainText);
        challengeAnswerSecondaryText = (TextView) challengeView.findViewById(R.id.challengeAnswerSecondaryText);
    }

    /**
     * Swaps in a new model. If a model was already shown, the old content fades out first;
     * otherwise the containers start transparent and fade in after a delay. A null model stops the
     * hint schedule and clears the stored model, but it leaves the widgets as they are.
     */
    void refresh(final ChallengeViewModel challengeViewModel) {
        // Decided before viewModel is overwritten. It is true exactly when a previous challenge is
        // on screen and must fade out.
        final boolean animateOut = viewModel != null;
        viewModel = challengeViewModel;
        // Stops the previous challenge's hint schedule so no hint for the old challenge fires over
        // the new one.
        stopHintTask();
        if (viewModel != null) {
            multipleQuestions = viewModel.getChallenge().hasMultipleQuestions();
            singleQuestionViewItem = viewModel.getSingleQuestionViewItem();
            questionDisplayType = viewModel.getQuestionDisplayType();
            answerDisplayType = viewModel.getAnswerDisplayType();
            singleAnswerViewItem = viewModel.getSingleAnswerViewItem();
            // A single-question challenge shows the question container. A multi-question challenge
            // hides it and lists every element in the answer area.
            showQuestionContainer = !multipleQuestions;
            isPictures = viewModel.isPictures();
            useGridLayout = viewModel.useGridLayout();

            // For flashcards, the text style depends on each element's inverse flag. Both picture
            // heights use the model's picture height, but never less than the default. For
            // example, a model height of 120 with a default of 200 gives 200.
            if (viewModel.isFlashcards()) {
                questionStylePackage = ElementStylePackage.Companion.createForFlashcardText(singleQuestionViewItem.getElement().getInverse());
                answerStylePackage = ElementStylePackage.Companion.createForFlashcardText(singleAnswerViewItem.getElement().getInverse());
                pictureQuestionHeight = Math.max(defaultPictureHeight, viewModel.getPictureHeight());
                pictureAnswerHeight = Math.max(defaultPictureHeight, viewModel.getPictureHeight());
            } else {
                // Only the question style and height are updated here. answerStylePackage and
                // pictureAnswerHeight are read only on flashcard paths.
                questionStylePackage = ElementStylePackage.Companion.createForChallengeQuestion(questionDisplayType);
                pictureQuestionHeight = Math.max(viewModel.getDimensions().getQuestionHeight(), defaultPictureHeight);
            }

            // Timeline for a replaced challenge: wait 250 ms, fade all three containers out over
            // 250 ms, then animateInNewChallenge hydrates the new content and fades it in after a
            // further 250 ms. The new challenge starts appearing about 750 ms after refresh.
            if (animateOut) {
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int fadeDuration = 250;
                        final ObjectAnimator slideAnimationQuestion = ObjectAnimator.ofFloat(challengeQuestionContainer, "alpha", 1f, 0f);
                        final ObjectAnimator slideAnimationHelp = ObjectAnimator.ofFloat(challengeHelpContainer, "alpha", 1f, 0f);
                        final ObjectAnimator slideAnimationAnswer = ObjectAnimator.ofFloat(challengeAnswerContainer, "alpha", 1f, 0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(fadeDuration);
                        animatorSet.playTogether(slideAnimationQuestion, slideAnimationHelp, slideAnimationAnswer);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Visibility is applied while the container is fully transparent,
                                // so a switch between single- and multi-question layouts does not
                                // flash.
                                challengeQuestionContainer.setVisibility(showQuestionContainer ? VISIBLE : GONE);
                                animateInNewChallenge(fadeDuration);
                            }
                        });
                        animatorSet.start();
                    }
                }, 250);
            } else {
                // First display. Every container is made visible but transparent so the fade-in
                // below has something to animate. The 1000 ms delay gives the new screen time
                // before the challenge appears.
                challengeQuestionContainer.setAlpha(0f);
                challengeQuestionContainer.setVisibility(showQuestionContainer ? VISIBLE : GONE);
                challengeHelpContainer.setAlpha(0f);
                challengeHelpContainer.setVisibility(VISIBLE);
                challengeAnswerContainer.setAlpha(0f);
                challengeAnswerContainer.setVisibility(VISIBLE);
                animateInNewChallenge(1000);
            }
        }
    }

    /**
     * Fills the containers at once, then fades them in over 250 ms after delayInMillis. When the
     * fade ends, it refreshes the answer list, may auto-play the question audio, and may start the
     * hint schedule.
     */
    private void animateInNewChallenge(int delayInMillis) {
        // Runs before the delayed fade so the new content is in place while the containers are
        // still transparent.
        rehydrate();
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int fadeDuration = 250;
                final ObjectAnimator slideAnimationQuestion = ObjectAnimator.ofFloat(challengeQuestionContainer, "alpha", 0f, 1f);
                final ObjectAnimator slideAnimationHelp = ObjectAnimator.ofFloat(challengeHelpContainer, "alpha", 0f, 1f);
                final ObjectAnimator slideAnimationAnswer = ObjectAnimator.ofFloat(challengeAnswerContainer, "alpha", 0f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(fadeDuration);
                animatorSet.playTogether(slideAnimationQuestion, slideAnimationHelp, slideAnimationAnswer);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AppUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                repaint();
                            }
                        });
                        // Auto-plays the question's audio 500 ms after the fade, with
                        // promptUserToConnect false, so no connection snackbar appears for a
                        // missing recording. isShown is false when the question container is GONE,
                        // as it is for multi-question challenges, so nothing plays there.
                        if (canPlayAudioForQuestion()) {
                            AppUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (challengeQuestionContainer.isShown()) {
                                        if (viewModel.isListen()) {
                                            playAudioForListenQuestion(false);
                                        } else if (viewModel.isFlashcards()) {
                                            playAudioForFlashcardQuestion(false);
                                        }
                                    }
                                }
                            }, 500);
                        }
                        // Hints run only for the first challenge of a session whose type has never
                        // been seen before.
                        if (viewModel.getChallenge().isFirst() && AppUtils.isChallengeFirstTimeEver(viewModel.getChallenge().getChallengeType())) {
                            // With SECONDS at 8, the first hint task runs 8 s after the fade ends
                            // and then again at 16 s, 24 s and so on. This continues until
                            // stopHintTask is called by the next refresh or by onDestroyView.
                            int SECONDS = 8;
                            // Clears any earlier schedule before creating a new one, so two
                            // executors never run hints together.
                            stopHintTask();
                            hintExecutor = Executors.newSingleThreadScheduledExecutor();
                            hintExecutor.scheduleAtFixedRate(ChallengeAnswerHintTask.create(viewModel.getChallenge(), viewModel.getCorrectAnswer()), SECONDS, SECONDS, TimeUnit.SECONDS);
                        }
                    }
                });
                animatorSet.start();
            }
        }, delayInMillis);
    }

    private void rehydrate() {
        hydrateTopContainer();
        hydrateAnswerContainer();
    }

    /**
     * shutdownNow cancels pending hint runs and interrupts a running one. The field is then
     * cleared so a later call is a no-op and a new executor can be created.
     */
    private void stopHintTask() {
        if (hintExecutor != null) {
            hintExecutor.shutdownNow();
            hintExecutor = null;
        }
    }

    /**
     * Teardown. It stops hints and audio, removes this view from the audio service and the picture
     * mediator, and lets the model release its own resources. This reverses the registrations made
     * in the constructor.
     */
    void onDestroyView() {
        stopHintTask();
        App.stopAudio();
        if (App.getAudioService() != null) {
            App.getAudioService().unregisterHandler(audioServiceHandler);
        }
        MessageMediatorFactory.forPictureViewListeners().unregisterListener(this);
        if (viewModel != null) {
            viewModel.onViewDestroy();
        }
    }

    public ChallengeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Lays out the top area for the current challenge type, then fills the question and the help
     * text. Match challenges let the top area wrap its content and pin the help bar to the top.
     * Other types give the top area a height equal to a percentage of the container and pin the
     * help bar to the bottom.
     */
    private void hydrateTopContainer() {
        if (viewModel != null) {
            challengeContainer.setVisibility(VISIBLE);

            if (viewModel.getChallenge().getChallengeType() == ChallengeType.MATCH) {
                final PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(PercentRelativeLayout.ALIGN_PARENT_TOP, PercentRelativeLayout.TRUE);
                params.addRule(PercentRelativeLayout.CENTER_HORIZONTAL, PercentRelativeLayout.TRUE);
                challengeContainerTop.setLayoutParams(params);

                final RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // -1 is the value of RelativeLayout.TRUE, so this enables the align-parent rule.
                helpParams.addRule(PercentRelativeLayout.ALIGN_PARENT_TOP, -1);
                challengeHelpContainer.setLayoutParams(helpParams);
            } else {
                final PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(PercentRelativeLayout.ALIGN_PARENT_TOP, PercentRelativeLayout.TRUE);
                params.addRule(PercentRelativeLayout.CENTER_HORIZONTAL, PercentRelativeLayout.TRUE);
                PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
                // The model supplies the height as a fraction of the PercentRelativeLayout parent.
                // The flashcard reveal animation later changes this same PercentLayoutInfo object.
                info.heightPercent = viewModel.getQuestionHeightPercentage();
                challengeContainerTop.setLayoutParams(params);

                final RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                helpParams.addRule(PercentRelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                challengeHelpContainer.setLayoutParams(helpParams);
            }
            challengeContainerTop.requestLayout();

            hydrateQuestion();
            hydrateHelpText();
        }
    }

    /**
     * Shows one of three question layouts, picture, audio or text, based on questionDisplayType.
     * It does nothing for multi-question challenges, whose question container stays GONE.
     */
    private void hydrateQuestion() {
        if (viewModel != null && showQuestionContainer) {
            switch (questionDisplayType) {
                case PICTURE:
                    challengeQuestionPictureContainer.setVisibility(VISIBLE);
                    challengeQuestionAudioContainer.setVisibility(GONE);
                    challengeQuestionTextContainer.setVisibility(GONE);
                    if (challengeQuestionPictureContainer != null) {
                        AppUtils.decoratePictureView(getContext(), challengeQuestionPictureContainer, challengeQuestionPictureProgressSpinner, singleQuestionViewItem, false, pictureQuestionHeight, pictureQuestionHeight);
                    }
                    break;
                case AUDIO:
                    challengeQuestionPictureContainer.setVisibility(GONE);
                    challengeQuestionAudioContainer.setVisibility(VISIBLE);
                    challengeQuestionTextContainer.setVisibility(GONE);
                    // This is the idle play icon. audioServiceStateChanged restores it when
                    // playback stops or another element plays.
                    challengeQuestionAudioImage.setImageDrawable(AppUtils.getDrawable(getContext(), R.drawable.ic_play_button_white_green_accent));
                    challengeQuestionAudioText.setText(AppUtils.getTranslatedString(AppStringKey.COMMON_PLAY_AUDIO));
                    challengeQuestionAudioText.setTextAppearance(challengeQuestionAudioText.getContext(), isTablet ? R.style.JwlText_Challenge_Question_Help_Text_Tablet : R.style.JwlText_Challenge_Question_Help_Text);
                    challengeQuestionAudioText.setVisibility(VISIBLE);
                    break;
                default:
                    challengeQuestionPictureContainer.setVisibility(GONE);
                    challengeQuestionAudioContainer.setVisibility(GONE);
                    challengeQuestionTextContainer.setVisibility(VISIBLE);
                    final ElementPairView questionElement = singleQuestionViewItem.getElement();
                    // Decorates the text from the item, then applies the question style package to
                    // the main and secondary lines separately. The boolean argument selects which
                    // of the two lines is being styled.
                    AppUtils.decorateChallengeTextView(getContext(), challengeQuestionContainer, challengeQuestionMainText, challengeQuestionSecondaryText, singleQuestionViewItem, false);
                    AppUtils.refreshTextAppearance(getContext(), challengeQuestionMainText, true, questionElement, false, questionStylePackage);
                    AppUtils.refreshTextAppearance(getContext(), challengeQuestionSecondaryText, false, questionElement, false, questionStylePackage);
                    break;
            }
            // Tapping the question replays its audio with promptUserToConnect true. If the
            // recording is not installed and there is no connection, a snackbar asks the user to
            // connect. Challenges that are neither listen nor flashcard types ignore the tap.
            challengeQuestionContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewModel.isListen()) {
                        playAudioForListenQuestion(true);
                    } else if (viewModel.isFlashcards()) {
                        playAudioForFlashcardQuestion(true);
                    }
                }
            });
        }
    }

    /**
     * Chooses the help message and its styling. Flashcards hide the help bar. Single-question
     * challenges get a dark style on a gray background, and multi-question challenges get a light
     * style on a dark gray background.
     */
    private void hydrateHelpText() {
        int darkGrayColor = R.color.challenge_dark_gray;
        if (viewModel != null) {
            AppStringKey helpMessage = null;
            int padding = (int) getResources().getDimension(R.dimen.default_text_padding);
            if (viewModel.isFlashcards()) {
                challengeHelpContainer.setVisibility(GONE);
            } else {
                if (!multipleQuestions) {
                    // Message choice: an audio question with picture answers gives
                    // CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO, and an audio question with any other
                    // answers gives CHALLENGE_CHOOSE_PHRASE_FOR_AUDIO. Any other question type
                    // gives CHALLENGE_CHOOSE_PICTURE or CHALLENGE_CHOOSE_PHRASE, depending on
                    // whether the answers are pictures.
                    switch (questionDisplayType) {
                        case AUDIO:
                            if (answerDisplayType == ChallengeElementDisplayType.PICTURE) {
                                helpMessage = AppStringKey.CHALLENGE_CHOOSE_PICTURE_FOR_AUDIO;
                            } else {
                                helpMessage = AppStringKey.CHALLENGE_CHOOSE_PHRASE_FOR_AUDIO;
                            }
                            break;
                        default:
                            if (answerDisplayType == ChallengeElementDisplayType.PICTURE) {
                                helpMessage = AppStringKey.CHALLENGE_CHOOSE_PICTURE;
                            } else {
                                helpMessage = AppStringKey.CHALLENGE_CHOOSE_PHRASE;
                            }
                            break;
                    }
                } else {
                    if (isPictures) {
                        helpMessage = AppStringKey.CHALLENGE_CHOOSE_MATCHING_PICTURES;
                    } else {
                        helpMessage = AppStringKey.CHALLENGE_CHOOSE_MATCHING_PHRASES;
                    }
                }
            }

            answerHelpTextView.setText(AppUtils.getTranslatedString(helpMessage));

            if (!multipleQuestions) {
                answerHelpTextView.setTextAppearance(getContext(), isTablet ? R.style.JwlText_Challenge_Help_Dark_Tablet : R.style.JwlText_Challenge_Help_Dark);
                // In a grid, the bottom padding becomes the grid spacing so the gap between the
                // help text and the first row matches the gap between cells. Otherwise the padding
                // is the same default on all four sides.
                answerHelpTextView.setPadding(padding, padding, padding, (viewModel.isFlashcards() || !useGridLayout) ? padding : viewModel.getGridSpacing());
            } else {
                answerHelpTextView.setTextAppearance(getContext(), isTablet ? R.style.JwlText_Challenge_Help_Light_Tablet : R.style.JwlText_Challenge_Help_Light);
                answerHelpTextView.setPadding(padding, padding, padding, padding);
            }
            challengeHelpContainer.setBackgroundColor(AppUtils.getColor(getContext(), multipleQuestions ? R.color.challenge_dark_gray : R.color.challenge_gray));
            answerHelpTextView.setBackgroundColor(AppUtils.getColor(getContext(), !multipleQuestions ? R.color.challenge_gray : darkGrayColor));
        }
    }

    /**
     * Sets up the single flashcard answer, hidden until reveal, along with the footer's reveal and
     * ranking buttons. Each call resets the buttons' visibility, alpha and enabled state, because
     * the previous card left them revealed and disabled.
     */
    protected void hydrateAnswerContainerForFlashcards() {
        recyclerView.setVisibility(GONE);
        challengeAnswerContainer.setBackgroundColor(AppUtils.getColor(getContext(), R.color.challenge_background_color));
        // The answer stays GONE until the reveal button makes it visible and grows it with an
        // animation.
        challengeAnswerContainer.setVisibility(GONE);
        final ElementPairView answerElement = singleAnswerViewItem.getElement();
        // A missing answer element counts as not inverse, which avoids dereferencing null when
        // styling the answer text.
        final boolean answerInverse = answerElement != null && answerElement.getInverse();
        // Tapping the revealed answer replays its audio and prompts for a connection if needed.
        // Playback happens only when the answer is the audible element.
        challengeAnswerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playAudioForFlashcardAnswer(true);
            }
        });
        challengeAnswerDivider.setVisibility(VISIBLE);
        switch (answerDisplayType) {
            case PICTURE:
                challengeAnswerPictureContainer.setVisibility(VISIBLE);
                challengeAnswerTextContainer.setVisibility(GONE);
                if (challengeAnswerPictureContainer != null) {
                    AppUtils.decoratePictureView(getContext(), challengeAnswerPictureContainer, challengeAnswerPictureProgressSpinner, singleAnswerViewItem, false, pictureAnswerHeight, pictureAnswerHeight);
                }
                break;
            default:
                challengeAnswerPictureContainer.setVisibility(GONE);
                challengeAnswerTextContainer.setVisibility(VISIBLE);
                AppUtils.decorateChallengeTextView(getContext(), challengeAnswerTextContainer, challengeAnswerMainText, challengeAnswerSecondaryText, singleAnswerViewItem, false);
                AppUtils.refreshTextAppearance(getContext(), challengeAnswerMainText, true, answerElement, answerInverse, answerStylePackage);
                AppUtils.refreshTextAppearance(getContext(), challengeAnswerSecondaryText, false, answerElement, answerInverse, answerStylePackage);
                // Lets the main answer text grow to its content, whatever height it had from an
                // earlier challenge.
                challengeAnswerMainText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }

        // Places the answer area below the top container. Its height starts at the model's answer
        // percentage, and the reveal animation changes it afterwards.
        final PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(PercentRelativeLayout.CENTER_IN_PARENT, PercentRelativeLayout.TRUE);
        params.addRule(PercentRelativeLayout.BELOW, R.id.challengeContainerTop);
        PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
        info.heightPercent = viewModel.getDimensions().getAnswerHeightPercentage();
        challengeAnswerContainer.setLayoutParams(params);


        challengeSessionFooter.setVisibility(VISIBLE);

        // Brings back the reveal button, which the previous reveal tap left GONE.
        challengeFlashcardRevealButton.setAlpha(1f);
        challengeFlashcardRevealButton.setVisibility(VISIBLE);
        //noinspection ConstantConditions
        challengeFlashcardRevealButton.setText(AppUtils.getTranslatedString(AppStringKey.COLLECTION_CARDS_REVEAL_ANSWER));
        //noinspection deprecation
        challengeFlashcardRevealButton.setTextAppearance(getContext(), isTablet ? R.style.JwlButton_Colored_Flashcard_Reveal_Tablet : R.style.JwlButton_Colored_Flashcard_Reveal);
        // The reveal tap hides the button and shows the answer container. Over 250 ms it shrinks
        // the top area's height percentage toward one half while growing the answer area from zero
        // to one half. After that, the answer audio plays and the ranking buttons fade in.
        challengeFlashcardRevealButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                challengeFlashcardRevealButton.setVisibility(GONE);
                flashcardState = FlashcardState.REVEALING;

                // These are the params already on the views. The animators change their
                // PercentLayoutInfo directly, and a layout request applies the new heights without
                // creating new params.
                final PercentRelativeLayout.LayoutParams topContainerParams = (PercentRelativeLayout.LayoutParams) challengeContainerTop.getLayoutParams();
                final PercentLayoutHelper.PercentLayoutInfo topContainerPercentInfo = topContainerParams.getPercentLayoutInfo();
                final PercentRelativeLayout.LayoutParams bottomContainerParams = (PercentRelativeLayout.LayoutParams) challengeAnswerContainer.getLayoutParams();
                final PercentLayoutHelper.PercentLayoutInfo bottomContainerPercentInfo = bottomContainerParams.getPercentLayoutInfo();

                challengeAnswerContainer.setVisibility(VISIBLE);

                // Only the animated fraction is read in the update listener; the float values
                // given here have no effect.
                final ValueAnimator topContainerAnimator = ValueAnimator.ofFloat(1, 0.5f);
                topContainerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    // Interpolates linearly from valueIn toward maxValue. For the top area,
                    // valueIn is 1 and maxValue is 0.5, so a fraction of 0 gives 1.0, 0.5 gives
                    // 0.75, and 1 gives 0.5.
                    private float calculateAnimatedValue(float valueIn, float maxValue, float animatedFraction) {
                        return maxValue - (maxValue - valueIn) * (1f - animatedFraction);
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = topContainerAnimator.getAnimatedFraction();
                        topContainerPercentInfo.heightPercent = calculateAnimatedValue(1f, 0.5f, animatedValue);
                        // Changing heightPercent alone does nothing visible. A layout pass must be
                        // requested for the new percentage to be measured.
                        challengeAnswerContainer.requestLayout();
                    }
                });

                // Same formula with valueIn 0 and maxValue 0.5, which reduces to 0.5 × fraction.
                // For example, a fraction of 0.5 gives the answer area a quarter of the height.
                final ValueAnimator bottomContainerAnimator = ValueAnimator.ofFloat(0f, 0.5f);
                bottomContainerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    private float calculateAnimatedValue(float valueIn, float maxValue, float animatedFraction) {
                        return maxValue - (maxValue - valueIn) * (1f - animatedFraction);
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = bottomContainerAnimator.getAnimatedFraction();
                        bottomContainerPercentInfo.heightPercent = calculateAnimatedValue(0f, 0.5f, animatedValue);
                        challengeAnswerContainer.requestLayout();
                    }
                });

                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.setDuration(250);
                animatorSet.playTogether(topContainerAnimator, bottomContainerAnimator);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The ranking buttons accept taps only from this point. The answer audio
                        // plays without a connection prompt, and only if the answer is the audible
                        // element.
                        flashcardState = FlashcardState.REVEALED;
                        playAudioForFlashcardAnswer(false);

                        final List<Animator> animatorList = new ArrayList<>();
                        // Giving one value animates from the current alpha, which was set to 0
                        // during hydration, up to 1.
                        animatorList.add(ObjectAnimator.ofFloat(challengeFlashcardRankingButtonCorrect, "alpha", 1f));
                        animatorList.add(ObjectAnimator.ofFloat(challengeFlashcardRankingButtonIncorrect, "alpha", 1f));

                        final AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.setDuration(250);
                        animatorSet.playTogether(animatorList);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                challengeFlashcardRankingButtonCorrect.setVisibility(VISIBLE);
                                challengeFlashcardRankingButtonIncorrect.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // A shared counter on App limits how many times the ranking prompt
                                // toast appears. Each reveal that finds it above zero shows the
                                // toast once and decrements it, and once it reaches zero the toast
                                // stops.
                                if (App.nbrFlashcardRankingToastsRemaining > 0) {
                                    App.nbrFlashcardRankingToastsRemaining--;
                                    App.toast(AppStringKey.FLASHCARD_RANKING_PROMPT, Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        animatorSet.start();
                    }
                });
                animatorSet.start();
            }
        });

        // Hidden and transparent until the reveal animation ends, and re-enabled because a ranking
        // tap on the previous card disabled both buttons.
        challengeFlashcardRankingButtonCorrect.setAlpha(0f);
        challengeFlashcardRankingButtonCorrect.setVisibility(GONE);
        challengeFlashcardRankingButtonCorrect.setEnabled(true);
        //noinspection ConstantConditions
        challengeFlashcardRankingButtonCorrect.setText(AppUtils.getTranslatedString(AppStringKey.FLASHCARD_RANKING_CORRECT));
        //noinspection deprecation
        challengeFlashcardRankingButtonCorrect.setTextAppearance(getContext(), isTablet ? R.style.JwlButton_Colored_Ranking_Correct_Tablet : R.style.JwlButton_Colored_Ranking_Correct);
        challengeFlashcardRankingButtonCorrect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the reveal finishes are ignored, since the state is still HIDDEN or
                // REVEALING.
                if (flashcardState == FlashcardState.REVEALED) {
                    // Disabling both buttons before reporting stops a second tap from submitting
                    // another ranking for the same card.
                    challengeFlashcardRankingButtonCorrect.setEnabled(false);
                    challengeFlashcardRankingButtonIncorrect.setEnabled(false);
                    // Marks the answer as correct, then broadcasts the answer to challenge
                    // listeners. After that, a background task at IMMEDIATE priority stops audio
                    // and reports that the answer feedback has finished.
                    singleAnswerViewItem.setResponseState(ChallengeItemResponseState.ANSWERED_CORRECTLY);
                    ((ChallengeListener) MessageMediatorFactory.forChallengeListeners().forwardMessage()).onChallengeAnswered(viewModel.getChallenge(), singleAnswerViewItem);

                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.IMMEDIATE;
                        }

                        @Override
                        public void run() {
                            App.stopAudio();
                            ((ChallengeListener) MessageMediatorFactory.forChallengeListeners().forwardMessage()).onChallengeAnswerFeedbackFinished(viewModel.getChallenge(), singleAnswerViewItem);
                        }
                    });
                }
            }
        });

        challengeFlashcardRankingButtonIncorrect.setAlpha(0f);
        challengeFlashcardRankingButtonIncorrect.setVisibility(GONE);
        challengeFlashcardRankingButtonIncorrect.setEnabled(true);
        //noinspection ConstantConditions
        challengeFlashcardRankingButtonIncorrect.setText(AppUtils.getTranslatedString(AppStringKey.FLASHCARD_RANKING_INCORRECT));
        //noinspection deprecation
        challengeFlashcardRankingButtonIncorrect.setTextAppearance(getContext(), isTablet ? R.style.JwlButton_Colored_Ranking_Incorrect_Tablet : R.style.JwlButton_Colored_Ranking_Incorrect);
        challengeFlashcardRankingButtonIncorrect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the correct button, except the answer is recorded as
                // ANSWERED_INCORRECTLY.
                if (flashcardState == FlashcardState.REVEALED) {
                    challengeFlashcardRankingButtonCorrect.setEnabled(false);
                    challengeFlashcardRankingButtonIncorrect.setEnabled(false);
                    singleAnswerViewItem.setResponseState(ChallengeItemResponseState.ANSWERED_INCORRECTLY);
                    ((ChallengeListener) MessageMediatorFactory.forChallengeListeners().forwardMessage()).onChallengeAnswered(viewModel.getChallenge(), singleAnswerViewItem);

                    TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
                        @Override
                        public TaskPriority getPriority() {
                            return TaskPriority.IMMEDIATE;
                        }

                        @Override
                        public void run() {
                            App.stopAudio();
                            ((ChallengeListener) MessageMediatorFactory.forChallengeListeners().forwardMessage()).onChallengeAnswerFeedbackFinished(viewModel.getChallenge(), singleAnswerViewItem);
                        }
                    });
                }
            }
        });
    }

    /**
     * Flashcards get their own answer layout. Other challenges show every answer element from the
     * model's adapter in a RecyclerView, as a grid when useGridLayout is set and as a divided
     * vertical list otherwise.
     */
    protected void hydrateAnswerContainer() {
        if (viewModel != null) {
            if (viewModel.isFlashcards()) {
                hydrateAnswerContainerForFlashcards();
            } else {
                recyclerView.setVisibility(VISIBLE);
                challengeAnswerDivider.setVisibility(GONE);
                challengeAnswerTextContainer.setVisibility(GONE);
                challengeAnswerContainer.setBackgroundColor(AppUtils.getColor(getContext(), R.color.challenge_answers_background_color));
                challengeAnswerContainer.setVisibility(VISIBLE);
                // A grid wraps its content height, while a list fills the answer container.
                final int layoutHeight = useGridLayout ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
                recyclerView.setLayoutParams(layoutParams);
                // Removes the decoration added for the previous challenge before adding the one
                // that fits this layout.
                if (recyclerViewItemDecoration != null) {
                    recyclerView.removeItemDecoration(recyclerViewItemDecoration);
                }
                if (useGridLayout) {
                    // The column count comes from the model. The same gridSpacing value is used
                    // for the outer padding and for the item decoration, which keeps edge and
                    // inner gaps consistent.
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), viewModel.getNbrGridColumns(), LinearLayoutManager.VERTICAL, false));
                    final int gridSpacing = viewModel.getGridSpacing();
                    recyclerView.setPadding(gridSpacing, gridSpacing, gridSpacing, gridSpacing);
                    // With clipToPadding off, items still draw inside the padding while they
                    // scroll.
                    recyclerView.setClipToPadding(false);
                    recyclerViewItemDecoration = new GridSpaceItemDecoration(gridSpacing);
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    recyclerViewItemDecoration = new ElementLineDivider(getContext());
                }
                recyclerView.addItemDecoration(recyclerViewItemDecoration);
                recyclerView.setAdapter(viewModel.getChallengeElementsAdapter());
            }
        }
    }

    /**
     * Redraws every answer item from the adapter. It is called after each fade-in, and a missing
     * model or adapter is ignored.
     */
    void repaint() {
        if (viewModel != null && viewModel.getChallengeElementsAdapter() != null) {
            viewModel.getChallengeElementsAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Picks the single element whose audio this view plays, or returns null if there is none. A
     * listen challenge uses its question only when the question is shown as audio and its element
     * is inverse. A flashcard uses the question element if it is inverse, otherwise the answer
     * element if that is inverse.
     */
    private ElementPairView getAudibleElement() {
        ElementPairView result = null;
        if (viewModel != null && viewModel.getChallenge() != null) {
            if (viewModel.isListen() && singleQuestionViewItem != null && singleQuestionViewItem.getChallengeElementDisplayType() == ChallengeElementDisplayType.AUDIO && singleQuestionViewItem.getElement() != null && singleQuestionViewItem.getElement().getInverse()) {
                result = singleQuestionViewItem.getElement();
            } else if (viewModel.isFlashcards()) {
                if (singleQuestionViewItem.getElement() != null && singleQuestionViewItem.getElement().getInverse()) {
                    result = singleQuestionViewItem.getElement();
                } else if (singleAnswerViewItem.getElement() != null && singleAnswerViewItem.getElement().getInverse()) {
                    result = singleAnswerViewItem.getElement();
                }
            }
        }
        return result;
    }

    private boolean canPlayAudioForQuestion() {
        // The comparison is by reference. For example, if a flashcard's question element is not
        // inverse but its answer element is, getAudibleElement returns the answer: question audio
        // is then refused, and canPlayAudioForAnswer allows the answer.
        return AppUtils.isChallengeAudioOn() && (viewModel.isListen() || viewModel.isFlashcards()) && singleQuestionViewItem.getElement() == getAudibleElement();
    }

    private boolean canPlayAudioForAnswer() {
        return AppUtils.isChallengeAudioOn() && viewModel.isFlashcards() && singleAnswerViewItem.getElement() == getAudibleElement();
    }

    /**
     * Plays or streams the element at the user's lesson audio speed. It does nothing when
     * challenge audio is off or the element is null.
     */
    private void playAudio(final ElementPairView elementPairView, final boolean promptUserToConnect) {
        if (AppUtils.isChallengeAudioOn() && elementPairView != null) {
            // Automatic playback (promptUserToConnect false) always hands the request to
            // playOrStreamPhrase. A user tap plays only if the recording is installed or
            // App.hasStealthyInternet is true; otherwise it shows the connect-for-audio snackbar.
            if (!promptUserToConnect || elementPairView.isAudioInstalled(false) || (App.hasStealthyInternet())) {
                // Looks up the speed object by the id stored in the AUDIO_SPEED_LESSON setting.
                final AudioSpeedLookup audioSpeedLookup = (AudioSpeedLookup) DataManagerFactory.INSTANCE.getLookupManager().getAllAudioSpeedsByID().get(DataManagerFactory.INSTANCE.getAppSettingManager().getAppSettingValue(AppSettingType.AUDIO_SPEED_LESSON));
                AppUtils.playOrStreamPhrase(elementPairView, false, audioServiceHandler, audioSpeedLookup);
            } else {
                SnackbarUtil.showSnackbarConnectForAudio();
            }
        }
    }

    /**
     * Both question entry points apply the same check and play the single question element.
     * Auto-play after fade-in picks one of them by challenge type, and so does the question tap
     * handler.
     */
    void playAudioForListenQuestion(boolean promptUserToConnect) {
        if (canPlayAudioForQuestion()) {
            playAudio(singleQuestionViewItem.getElement(), promptUserToConnect);
        }
    }

    void playAudioForFlashcardQuestion(boolean promptUserToConnect) {
        if (canPlayAudioForQuestion()) {
            playAudio(singleQuestionViewItem.getElement(), promptUserToConnect);
        }
    }

    /**
     * Called automatically after the reveal animation and by a tap on the answer container. Both
     * calls go through canPlayAudioForAnswer.
     */
    void playAudioForFlashcardAnswer(boolean promptUserToConnect) {
        if (canPlayAudioForAnswer()) {
            playAudio(singleAnswerViewItem.getElement(), promptUserToConnect);
        }
    }

    // ================================================================================================================
    // AudioServiceListener implementation

    @Override
    public void audioServiceStateChanged(AudioServiceEvent audioServiceEvent) {
        // Audio events are handled only when this challenge has an audible element. Views are
        // restyled only for listen or flashcard challenges.
        final ElementPairView targetElement = getAudibleElement();
        if (null != targetElement) {
            final Context context = getContext();
            final AudioServiceState audioServiceState = AppUtils.getAudioServiceState(targetElement, false);

            // Compares the audible element with the event's audio file using equals. The result
            // decides whether to show this element's playing state or to reset the audio question
            // to idle.
            final boolean isAudibleElement = targetElement.equals(audioServiceEvent.getAudioFile());
            if (viewModel.isListen()) {
                if (isAudibleElement) {
                    switch (questionDisplayType) {
                        case AUDIO:
                            AppUtils.refreshBackgroundColor(context, challengeQuestionAudioContainer, targetElement, false);
                            // The "play audio" label hides while the state is anything other than
                            // STOPPED, and returns once playback stops.
                            challengeQuestionAudioText.setVisibility(audioServiceState != AudioServiceState.STOPPED ? INVISIBLE : VISIBLE);
                            // PLAYING and RESUMED show a pause icon, and PAUSED shows an accented
                            // play icon. Every other state shows the idle play icon used by
                            // hydrateQuestion.
                            switch (audioServiceState) {
                                case PLAYING:
                                case RESUMED:
                                    challengeQuestionAudioImage.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_pause_button_green_accent_white));
                                    break;

                                case PAUSED:
                                    challengeQuestionAudioImage.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_play_button_green_accent_white));
                                    break;

                                default:
                                    challengeQuestionAudioImage.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_play_button_white_green_accent));
                                    break;
                            }
                            break;

                        case TARGET_TEXT:
                            AppUtils.refreshBackgroundColor(context, challengeQuestionMainText, targetElement, false);
                            AppUtils.refreshBackgroundColor(context, challengeQuestionSecondaryText, targetElement, false);
                            AppUtils.refreshTextAppearance(context, challengeQuestionMainText, true, targetElement, false, questionStylePackage);
                            AppUtils.refreshTextAppearance(context, challengeQuestionSecondaryText, false, targetElement, false, questionStylePackage);
                            break;

                        default:
                            break;
                    }
                } else {
                    // Another file's event resets an audio question to idle: plain background,
                    // idle icon and visible label. Other question types are left unchanged.
                    switch (questionDisplayType) {
                        case AUDIO:
                            challengeQuestionAudioContainer.setBackgroundColor(AppUtils.getColor(context, R.color.challenge_background_color));
                            challengeQuestionAudioImage.setImageDrawable(AppUtils.getDrawable(context, R.drawable.ic_play_button_white_green_accent));
                            challengeQuestionAudioText.setVisibility(VISIBLE);
                            break;

                        default:
                            break;
                    }
                }
            } else if (viewModel.isFlashcards() && isAudibleElement) {
                // Identity decides which side of the flashcard is playing, and only that side's
                // container and text are restyled.
                if (targetElement == singleQuestionViewItem.getElement()) {
                    AppUtils.refreshBackgroundColor(context, challengeQuestionContainer, targetElement, false);
                    AppUtils.refreshBackgroundColor(context, challengeQuestionMainText, targetElement, false);
                    AppUtils.refreshBackgroundColor(context, challengeQuestionSecondaryText, targetElement, false);
                    AppUtils.refreshTextAppearance(context, challengeQuestionMainText, true, targetElement, false, questionStylePackage);
                    AppUtils.refreshTextAppearance(context, challengeQuestionSecondaryText, false, targetElement, false, questionStylePackage);
                } else if (targetElement == singleAnswerViewItem.getElement()) {
                    AppUtils.refreshBackgroundColor(context, challengeAnswerContainer, targetElement, false);
                    AppUtils.refreshBackgroundColor(context, challengeAnswerMainText, targetElement, false);
                    AppUtils.refreshBackgroundColor(context, challengeAnswerSecondaryText, targetElement, false);
                    AppUtils.refreshTextAppearance(context, challengeAnswerMainText, true, targetElement, false, answerStylePackage);
                    AppUtils.refreshTextAppearance(context, challengeAnswerSecondaryText, false, targetElement, false, answerStylePackage);
                }
            }
        }
    }

    // ================================================================================================================
    // PictureViewListener implementation

    @Override
    public void onPictureViewBuilt(String elementId, ImageView imageView, RelativeLayout.LayoutParams imageViewLayoutParams) {
        // Handles a picture built anywhere in the app. Only one candidate is checked: the single
        // question picture if the question is shown as a picture, otherwise a flashcard answer
        // picture. A picture that does not match the checked item goes to the model instead.
        if (viewModel != null) {
            ChallengeElementItem item = null;
            int thePictureHeight = 0;
            RelativeLayout thePictureContainer = null;
            ProgressBar theProgressBar = null;
            if (questionDisplayType == ChallengeElementDisplayType.PICTURE) {
                // The question item is used only if it really is a picture item. If it is not,
                // item stays null and the callback is forwarded to the model.
                item = singleQuestionViewItem != null && singleQuestionViewItem.getChallengeElementDisplayType() == ChallengeElementDisplayType.PICTURE ? singleQuestionViewItem : null;
                thePictureHeight = pictureQuestionHeight;
                thePictureContainer = challengeQuestionPictureContainer;
                theProgressBar = challengeQuestionPictureProgressSpinner;
            } else if (viewModel.isFlashcards() && answerDisplayType == ChallengeElementDisplayType.PICTURE) {
                item = singleAnswerViewItem;
                thePictureHeight = pictureAnswerHeight;
                thePictureContainer = challengeAnswerPictureContainer;
                theProgressBar = challengeAnswerPictureProgressSpinner;
            }

            // The element ids must match, and both the image and its layout params must be
            // present, before the item takes ownership of them.
            if (item != null && item.getElement() != null && StringUtils.equals(elementId, item.getElement().getElementId()) && imageView != null && imageViewLayoutParams != null) {
                item.setImageView(imageView);
                item.setImageViewLayoutParams(imageViewLayoutParams);
                // Copies into final locals so the delayed runnable can capture them.
                final RelativeLayout pictureContainer = thePictureContainer;
                final ProgressBar progressBar = theProgressBar;
                final ChallengeElementItem pictureItem = item;
                final int pictureHeight = thePictureHeight;
                // Redecorates the container with the new image after 100 ms on the UI thread. The
                // same height is used for width and height, so the picture area is square.
                AppUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.decoratePictureView(getContext(), pictureContainer, progressBar, pictureItem, false, pictureHeight, pictureHeight);
                    }
                }, 100);
            } else {
                // Anything not handled here, such as pictures inside the answer list, is passed to
                // the model.
                viewModel.onPictureViewBuilt(elementId, imageView, imageViewLayoutParams);
            }
        }
    }
}
