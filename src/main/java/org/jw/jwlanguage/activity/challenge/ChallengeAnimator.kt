/*
 * Styles and animates the views of ChallengeElementItem objects once an answer has been judged.
 * The decorate methods bind an item's element to its text views, or build its picture. They also
 * colour the container and the outline around it, and the picture path stores the built image view
 * back on the item. animateItems then reads each item's animation style and builds a view
 * Animation for pictures and an AnimatorSet for text. It starts them all at once and calls back on
 * the main thread after the longest one plus ANIMATION_DURATION. The object holds no state of its
 * own; everything shared lives on the items and their views.
 */
package org.jw.jwlanguage.activity.challenge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.R
import org.jw.jwlanguage.data.model.ui.ElementStylePackage
import org.jw.jwlanguage.data.model.ui.LanguageState
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType.PICTURE
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType.PRIMARY_TEXT
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementDisplayType.TARGET_TEXT
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeElementItem
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemAnimationStyle
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState.ANSWERED_CORRECTLY
import org.jw.jwlanguage.data.model.ui.challenge.ChallengeItemResponseState.ANSWERED_INCORRECTLY
import org.jw.jwlanguage.data.repository.RepositoryFactory
import org.jw.jwlanguage.service.audio.AudioFile
import org.jw.jwlanguage.service.audio.AudioServiceState
import org.jw.jwlanguage.task.ui.BuildSvgImageViewTask
import org.jw.jwlanguage.util.AppUtils
import org.jw.mobile.android.core.animation.AnimationUtil

/**
 * Decorates and animates the views of ChallengeElementItem objects according to the states they represent,
 * whether they are drawn as PrimaryText, TargetText, or Picture objects.
 */
object ChallengeAnimator {
    /**
     * Base time unit in milliseconds. Longer steps use twice this value, so many fades run 1000
     * ms, and animateItems adds it once more as a margin before calling back.
     */
    const val ANIMATION_DURATION = 500L
    /**
     * Alpha that answered, disabled or faded-out items end at, where 1.0 is fully opaque.
     */
    const val DISABLED_ITEM_ALPHA = 0.3f

    /**
     * Plays AnimationUtil's breathing effect with a 1.15 scale and ANIMATION_DURATION on the
     * correct answer's views, and leaves backgrounds and alpha alone. The views are chosen by
     * display type: the image view for PICTURE, and every text view for other types.
     */
    fun animateCorrectAnswerAsHint(challengeElementItem: ChallengeElementItem){
        val viewForAnimation: List<View> = if(challengeElementItem.challengeElementDisplayType == PICTURE){
            // A PICTURE item with no imageView animates nothing. Other types animate every text
            // view.
            listOfNotNull(challengeElementItem.imageView)
        }else{
            challengeElementItem.textViews
        }

        for(view in viewForAnimation) {
            // Each view gets its own call, so several text views of one item pulse side by side.
            AnimationUtil.animateBreathing(view, 1.15f, ANIMATION_DURATION, 0)
        }
    }

    /**
     * Activates the animation for the parameter ChallengeElementItem object(s). This is done by
     * determining the associated ChallengeItemAnimationStyle objects and activating them simultaneously.
     * Once animated, a method callback is made on the main thread to continue processing. Any
     * items that were animated will be included in the callback.
     */
    fun animateItems(items: List<ChallengeElementItem>, onAnimationEnd: (List<ChallengeElementItem>) -> Unit = { _ -> }) {
        // Items for which canBeAnimated is false take no part at all: they get no animation and
        // are left out of the list handed to the callback.
        val animatableItems = items.filter{it.canBeAnimated()}
        // With nothing to animate, the callback runs at once on the calling thread with the empty
        // list instead of being scheduled.
        if (animatableItems.isEmpty()) {
            onAnimationEnd(animatableItems)
            return
        }

        //process ChallengeElementItem objects in a specific order
        val imageItems = animatableItems.filter{it.imageView != null && it.challengeElementDisplayType == PICTURE}
        // Pictures need both a non-null image view and the PICTURE type. Styles with no picture
        // animation map to null and are dropped here, although their items still reach the
        // callback.
        val mappedImageAnimations = imageItems.mapNotNull{ createAnimationForPictureItem(it) }

        // Text items need a text container and a TARGET_TEXT or PRIMARY_TEXT type. An item of
        // another type, or with no container, gets no animation even though it passed
        // canBeAnimated.
        val textItems = animatableItems.filter{it.textContainer != null && (it.challengeElementDisplayType == TARGET_TEXT || it.challengeElementDisplayType == PRIMARY_TEXT)}
        val mappedTextAnimations = textItems.mapNotNull{ createAnimationForTextItem(it)}
        // Slot 0 holds the longest text animation and slot 1 the longest picture animation. A
        // group with no animations contributes 0.
        val totalAnimationDuration = LongArray(2)

        totalAnimationDuration[0] = if(mappedTextAnimations.any()) {mappedTextAnimations.maxOf { animatorSet -> animatorSet.duration }} else {0}
        // Picture durations come from the view Animation in the pair's second slot, and text
        // durations from the AnimatorSet itself.
        totalAnimationDuration[1] = if(mappedImageAnimations.any()) {mappedImageAnimations.maxOf { pair -> pair.second.duration }} else {0}

        //fire off the processing of the animations
        for(textAnimation in mappedTextAnimations){textAnimation.start()}
        // Texts are started first, then pictures, all within this one call, so neither group waits
        // for the other to finish.
        for(imageAnimation in mappedImageAnimations){imageAnimation.first.startAnimation(imageAnimation.second)}

        // Example: a CORRECT text item whose set lasts 1000 ms, alone, gives 1000 + 500, so the
        // callback fires after 1500 ms. The extra 500 ms also covers trailing fades started from
        // end listeners, such as the INCORRECT picture's 500 ms alpha fade.
        val waitTime = totalAnimationDuration.maxOf{it} + ANIMATION_DURATION
        // scheduleDirect posts the callback to the Android main thread after the delay, so
        // onAnimationEnd may touch views even if animateItems was called from elsewhere.
        if(waitTime > 0){
            //once the animation has completed, handle the logic
            AndroidSchedulers.mainThread().scheduleDirect ({
                // The full list of animatable items is passed, including those whose style
                // produced no animation.
                onAnimationEnd(animatableItems)
            }, waitTime, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Creates an animation using the ImageView retrieved from the ChallengeElementItem which
     * is then put together as an animation pair.
     */
    private fun createAnimationForPictureItem(challengeElementItem: ChallengeElementItem): Pair<View, Animation>? {
        // Each style maps to one view Animation. Side effects on alpha and on the parent's
        // background are run from its listener, so they begin or end in step with it.
        val style = challengeElementItem.challengeItemAnimation
        // This path is reached only for items whose image view animateItems found non-null.
        val imageView: View = challengeElementItem.imageView

        val animation = when (style) {
            // CORRECT grows the picture about its centre to 140% over 500 ms. With one reverse
            // repeat it shrinks back over another 500 ms, so it ends at its original size.
            ChallengeItemAnimationStyle.CORRECT -> {
                //using ScaleAnimation we enlarge the target image, the first half of the animation
                //will have this go from 100% to 140%, then back again for the second half
                val scaleAnimation = ScaleAnimation(1.0f, 1.4f, //start from 100% go 40% larger than 100%
                        1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, //scale relative to center in X
                        Animation.RELATIVE_TO_SELF, 0.5f //scale relative to center in Y
                )
                scaleAnimation.duration = ANIMATION_DURATION
                scaleAnimation.repeatCount = 1
                scaleAnimation.repeatMode = Animation.REVERSE
                // Accelerate-decelerate eases each half in and out rather than scaling at a steady
                // rate.
                scaleAnimation.interpolator = AccelerateDecelerateInterpolator()

                scaleAnimation
            }

            // INCORRECT plays the wobble resource and only afterwards fades the picture to
            // DISABLED_ITEM_ALPHA over 500 ms, so the shake is seen at full opacity.
            ChallengeItemAnimationStyle.INCORRECT -> {
                val wobble = AnimationUtils.loadAnimation(imageView.context, R.anim.wobble)
                wobble.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // A ViewPropertyAnimator starts by itself on the next frame, so no start
                        // call is needed.
                        imageView.animate().alpha(DISABLED_ITEM_ALPHA).setDuration(ANIMATION_DURATION)

                    }
                })
                wobble
            }

            // CORRECT_MULTIPLE uses the alpha_do_nothing resource only as a timing carrier. All
            // visible change comes from its start listener, which fades the picture and its
            // parent's background together over 1000 ms.
            ChallengeItemAnimationStyle.CORRECT_MULTIPLE -> {
                val doNothing = AnimationUtils.loadAnimation(imageView.context, R.anim.alpha_do_nothing)
                doNothing.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        imageView.animate().alpha(DISABLED_ITEM_ALPHA).setDuration(ANIMATION_DURATION * 2)

                        val parent = imageView.parent
                        // If the parent is not a View, only the picture fades and the background
                        // is left as it was.
                        val parentView = parent as? View
                        if (parentView != null) {
                            val colorFrom = ContextCompat.getColor(parentView.context, R.color.ranking_color_correct)
                            val colorTo = ContextCompat.getColor(parentView.context, R.color.challenge_background_color)
                            // Goes from the correct-answer colour to the normal challenge
                            // background, so the result colour fades out as the picture dims.
                            val colorFade = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).setDuration(ANIMATION_DURATION * 2)

                            colorFade.addUpdateListener {
                                parentView.setBackgroundColor(it.animatedValue as Int)
                            }
                            colorFade.start()
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                doNothing
            }

            // INCORRECT_MULTIPLE paints the parent with the incorrect colour while the animation
            // is still being built, before it starts. It fades the parent back to the normal
            // background only when the wobble ends.
            ChallengeItemAnimationStyle.INCORRECT_MULTIPLE -> {
                val parent = imageView.parent
                val parentView = parent as? View
                if (parentView != null) {
                    parentView.setBackgroundColor(ContextCompat.getColor(parentView.context, R.color.ranking_color_incorrect))
                }

                // loadAnimation returns a new Animation each call, so this listener belongs to
                // this picture alone.
                val wobbleMultiple = AnimationUtils.loadAnimation(imageView.context, R.anim.wobble)
                wobbleMultiple.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        // parentView is captured from the enclosing scope, so the view painted
                        // above is the one faded back.
                        if (parentView != null) {
                            val colorFrom = ContextCompat.getColor(parentView.context, R.color.ranking_color_incorrect)
                            val colorTo = ContextCompat.getColor(parentView.context, R.color.challenge_background_color)
                            AnimationUtil.transitionBackgroundColorFade(parentView, colorFrom, colorTo, ANIMATION_DURATION)
                        }
                    }
                })
                wobbleMultiple
            }

            // DISABLED only fades the picture to DISABLED_ITEM_ALPHA over 1000 ms and leaves the
            // background untouched.
            ChallengeItemAnimationStyle.DISABLED -> {
                val disabledAnimation = AnimationUtils.loadAnimation(imageView.context, R.anim.alpha_do_nothing)
                disabledAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        imageView.animate().alpha(DISABLED_ITEM_ALPHA).setDuration(ANIMATION_DURATION * 2)
                    }

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                disabledAnimation
            }

            else -> {
                // Any other style has no picture animation. Returning null makes animateItems drop
                // this picture.
                null
            }
        }

        return if(animation != null){
            Pair(imageView, animation)
        }else{
            null
        }
    }


    /**
     * Produces an AnimatorSet object that can perform animations for target or primary text.
     */
    private fun createAnimationForTextItem(challengeElementItem: ChallengeElementItem): AnimatorSet? {
        //issue mapped animations for the parent background AND text items in tandem
        val style = challengeElementItem.challengeItemAnimation
        val textContainer = challengeElementItem.textContainer
        // The background colour is animated on the text container's parent, which this cast
        // requires to be a View. A parent of another type throws ClassCastException.
        val container = textContainer.parent as View
        val textViews = challengeElementItem.textViews

        val context = textContainer.context
        // All three colours are resolved once up front and reused by whichever branch runs.
        val defaultColor = ContextCompat.getColor(context, R.color.challenge_background_color)
        val correctColor = ContextCompat.getColor(context, R.color.ranking_color_correct)
        val incorrectColor = ContextCompat.getColor(context, R.color.ranking_color_incorrect)

        val animatorSet: AnimatorSet?
        if (style == ChallengeItemAnimationStyle.CORRECT || style == ChallengeItemAnimationStyle.CORRECT_MULTIPLE) {
            // CORRECT and CORRECT_MULTIPLE fade every text view from its current alpha to
            // DISABLED_ITEM_ALPHA. These animators are not added to the set; the background
            // animator's start listener starts them instead.
            val textAnimatorList: List<Animator> = textViews.map { textView ->
                ObjectAnimator.ofFloat(textView, "alpha", textView.alpha, DISABLED_ITEM_ALPHA).setDuration(ANIMATION_DURATION * 2)
            }

            // The background fades from the correct colour to the normal background. Its length
            // comes from the set's setDuration, which applies to every child, so it runs 1000 ms.
            val valueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), correctColor, defaultColor)
            valueAnimator.addUpdateListener { container.setBackgroundColor(it.animatedValue as Int) }

            // With no text views no listener is needed, and only the background fades.
            if(textAnimatorList.any()){
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                        for(textItemAnimation: Animator in textAnimatorList){
                            textItemAnimation.start()
                        }
                    }
                })
            }

            animatorSet = AnimatorSet()
            // This 1000 ms is the duration animateItems reads when it works out how long to wait.
            animatorSet.setDuration(ANIMATION_DURATION * 2)
            animatorSet.playTogether(valueAnimator)

        } else if (style == ChallengeItemAnimationStyle.INCORRECT || style == ChallengeItemAnimationStyle.INCORRECT_MULTIPLE || style == ChallengeItemAnimationStyle.DISABLED) {

            // INCORRECT, INCORRECT_MULTIPLE and DISABLED grey out the text: each text view
            // switches to the darker grey colour when its alpha fade starts.
            val disabledColor = ContextCompat.getColor(context, R.color.darker_gray)

            // Each view's original ColorStateList is captured before any change, so
            // INCORRECT_MULTIPLE can restore it exactly at the end.
            val textAnimatorList: List<Animator> = textViews.map { textView ->
                val originalTextColors = textView.textColors
                ObjectAnimator.ofFloat(textView, "alpha", textView.alpha, DISABLED_ITEM_ALPHA)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animation: Animator) {}

                                override fun onAnimationCancel(animation: Animator) {}

                                override fun onAnimationRepeat(animation: Animator) {}

                                override fun onAnimationStart(animation: Animator) {
                                    textView.setTextColor(disabledColor)
                                }
                            })
                        }.apply {
                            addListener(object: Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {}

                                // Only INCORRECT_MULTIPLE recovers: its colours are restored and
                                // alpha returns to 1 over 500 ms. The other styles stay grey at
                                // DISABLED_ITEM_ALPHA.
                                override fun onAnimationEnd(animation: Animator) {
                                    if(style == ChallengeItemAnimationStyle.INCORRECT_MULTIPLE) {
                                        textView.setTextColor(originalTextColors)
                                        textView.animate().alpha(1f).setDuration(ANIMATION_DURATION).withEndAction {
                                            textView.clearAnimation()
                                        }
                                    }else{
                                        textView.clearAnimation()
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                        }
            }

            // Only the two incorrect styles fade the background, from the incorrect colour to the
            // normal one over 500 ms. DISABLED leaves the background as it is.
            val backgroundValueAnimator: ValueAnimator? = if(style == ChallengeItemAnimationStyle.INCORRECT || style == ChallengeItemAnimationStyle.INCORRECT_MULTIPLE){
                ValueAnimator.ofObject(ArgbEvaluator(), incorrectColor, defaultColor)
                        .setDuration(ANIMATION_DURATION)
                        .apply { addUpdateListener {
                            container.setBackgroundColor(it.animatedValue as Int)
                        } }
                        .apply {
                            // When the background fade starts, this listener also starts each text
                            // animator.
                            if(textAnimatorList.any()){
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                        for(animatorItem: Animator in textAnimatorList){
                                            animatorItem.start()
                                        }
                                    }

                                    override fun onAnimationEnd(animation: Animator) {}

                                    override fun onAnimationCancel(animation: Animator) {}

                                    override fun onAnimationRepeat(animation: Animator) {}
                                })
                            }
                        }
            }else{
                null
            }

            // A DISABLED item with no text views has nothing to animate, so it returns null and
            // animateItems skips it.
            if(!textAnimatorList.any() && backgroundValueAnimator == null){
                return null
            }

            animatorSet = AnimatorSet()
            // With text present, the set's 500 ms duration applies to each text fade, and the set
            // starts the background fade from its own start listener. Without text, the background
            // animator is non-null here, because the check above returned when both were absent.
            if(textAnimatorList.any()) {
                animatorSet
                        .setDuration(ANIMATION_DURATION)
                        .apply { playTogether(textAnimatorList) }
                        .apply {
                            if(backgroundValueAnimator != null) {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                        backgroundValueAnimator.start()
                                    }

                                    override fun onAnimationEnd(animation: Animator) {}

                                    override fun onAnimationCancel(animation: Animator) {}

                                    override fun onAnimationRepeat(animation: Animator) {}
                                })
                            }
                        }
            }else {
                //just use the backgroundValueAnimator object since it is valid and there is no text change for these items
                animatorSet.playTogether(backgroundValueAnimator!!)
            }

        } else {
            // Styles outside both groups get no text animation.
            return null
        }
        return animatorSet
    }



    /**
     * Binds one text answer's element to a main and a secondary TextView and colours its container
     * and the outline around it. An item with no element is left untouched. The outline is the
     * container's parent and is coloured and padded only when it is a View.
     */
    fun decorateTextViewForChallenges(container: ViewGroup, challengeElementItem: ChallengeElementItem, useOutlineMargin: Boolean,
                                      mainTextView: TextView, secondaryTextView: TextView, elementStylePackage: ElementStylePackage? = null) {
        val element = challengeElementItem.element ?: return

        val elementIsInverted = element.inverse
        val displayType = challengeElementItem.challengeElementDisplayType
        val isRomanizationVisible = RepositoryFactory.appSettingRepository.isRomanizationVisible

        // A style package passed in by the caller wins. Otherwise one is picked by display type,
        // and any type but PRIMARY_TEXT uses the target-text package.
        val esp: ElementStylePackage
        if (elementStylePackage == null) {
            esp = if (displayType == PRIMARY_TEXT) {
                ElementStylePackage.createForChallengeAnswerPrimaryText()
            } else {
                ElementStylePackage.createForChallengeAnswerTargetText()
            }
        } else {
            esp = elementStylePackage
        }

        val defaultPadding = container.resources.getDimension(R.dimen.default_text_padding).toInt()
        val defaultHalfPadding = container.resources.getDimension(R.dimen.default_text_padding_quarter).toInt()

        val outline = container.parent
        val outlineView = outline as? View

        var outlinePadding = 0
        // In outline mode the outline shows the answer result: the correct or incorrect colour
        // when the item is selected and answered, and the normal background otherwise.
        if (useOutlineMargin && outlineView != null) {

            var colorResId = R.color.challenge_background_color
            if (challengeElementItem.isSelected) {
                colorResId = if (challengeElementItem.responseState == ANSWERED_CORRECTLY) {
                    R.color.ranking_color_correct
                } else if (challengeElementItem.responseState == ANSWERED_INCORRECTLY) {
                    R.color.ranking_color_incorrect
                } else {
                    colorResId
                }

            }
            outlineView.setBackgroundColor(ContextCompat.getColor(container.context, colorResId))

            outlinePadding = container.resources.getDimension(R.dimen.challenge_answer_selection_margin).toInt()
        }


        // For every type but PRIMARY_TEXT, the outline and container take the colour of the
        // element's audio state, which overrides the result colour set above. With no audio
        // controller the STOPPED colour is used, and the element must be an AudioFile or the cast
        // throws.
        if(displayType != PRIMARY_TEXT){
            val audioServiceController = App.getAudioServiceController()
            val serviceState = audioServiceController?.getAudioServiceState(element as AudioFile, elementIsInverted) ?: AudioServiceState.STOPPED
            val backgroundColor = ContextCompat.getColor(container.context, serviceState.colorID)
            outlineView?.setBackgroundColor(backgroundColor)
            container.setBackgroundColor(backgroundColor)
        }

        // Any type other than TARGET_TEXT shows the primary text content.
        val defaultText = if (displayType === TARGET_TEXT) element.targetTextContent else element.primaryTextContent
        mainTextView.text = defaultText
        val hasDefaultText = !defaultText.isNullOrBlank()
        // Null or blank text hides the main view entirely rather than leaving an empty line.
        mainTextView.visibility = if (hasDefaultText) View.VISIBLE else View.GONE

        //line spacing depends on the language of the displayed text
        val locale = if (displayType === TARGET_TEXT) LanguageState.getTargetLanguageCode() else LanguageState.getPrimaryLanguageCode()
        mainTextView.setLineSpacing(0f, AppUtils.getLineSpacing(locale))

        // This cast applies to every display type, PRIMARY_TEXT included.
        val audioFile = element as AudioFile
        AppUtils.refreshTextAppearance(mainTextView, true, audioFile, elementIsInverted, esp)


        // Target text shows the romanized text only when that setting is on; other types show the
        // secondary text.
        var secondaryText = if (displayType === TARGET_TEXT) {
            if (isRomanizationVisible) element.romanizedTextContent else null
        } else {
            element.secondaryTextContent
        }

        //supply the text to the secondary text view: romanization for target text, secondary text otherwise
        val secondInfoValid = !secondaryText.isNullOrBlank()
        val isTextElement = displayType == PRIMARY_TEXT || displayType == TARGET_TEXT
        // The secondary view appears only with non-blank text and a text display type, so a
        // PICTURE type never shows it.
        val hasSecondaryContent = secondInfoValid && isTextElement
        secondaryTextView.text = secondaryText
        secondaryTextView.visibility = if (hasSecondaryContent) View.VISIBLE else View.GONE
        AppUtils.refreshTextAppearance(secondaryTextView, false, audioFile, elementIsInverted, esp)

        //make sure the primary text view always fills to the bottom of this element site
        //(this container can hold up to two text fields)
        mainTextView.setPadding(defaultHalfPadding, defaultPadding, defaultHalfPadding, if (hasSecondaryContent) 0 else defaultPadding)
        // Example: with secondary content, the main view's bottom padding and the secondary view's
        // top padding are both 0, so the two lines sit together between defaultPadding above and
        // below. Without it, the main view keeps defaultPadding on both top and bottom.
        secondaryTextView.setPadding(defaultHalfPadding, if (hasSecondaryContent) 0 else defaultPadding, defaultHalfPadding, defaultPadding)
        // MATCH_PARENT lets a lone main view fill the site, and WRAP_CONTENT leaves room for the
        // secondary view beneath it.
        mainTextView.layoutParams.height = if (hasSecondaryContent) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT


        //if this is in 'outline mode', add some padding around the outline view
        //to fit the background color comfortably. If 'outline mode' is disabled then assume no padding (default style)
        val outlinePaddingToUse = if (useOutlineMargin) outlinePadding else 0
        // The outline padding is set on every call, to 0 outside outline mode, so a reused view
        // does not keep an earlier margin.
        if (outlineView != null) {
            outlineView.setPadding(outlinePaddingToUse, outlinePaddingToUse, outlinePaddingToUse, outlinePaddingToUse)
        }
    }

    /**
     * Rebuilds one picture answer inside the container. It removes old children, picks the
     * background and size, then runs BuildSvgImageViewTask. The task's callback stores the built
     * view as the item's imageView, which is the view later animated.
     */
    fun decoratePictureViewForChallenges(container: RelativeLayout, challengeElementItem: ChallengeElementItem,
                                         useOutlineMargin: Boolean, pictureWidth: Int, pictureHeight: Int, scaleType: ImageView.ScaleType) {

        //clear out all previous views
        for(index in container.childCount downTo 1){
            // Walking from the last child down keeps the remaining indices valid while children
            // are removed. ProgressBar children are kept.
            val child = container.getChildAt(index - 1)
            if(child != null && (child !is ProgressBar)){
                container.removeViewAt(index - 1)
            }
        }

        // A width or height of 0 or less falls back to the dimension resource; for example,
        // pictureWidth 0 uses picture_element_image_width.
        val imageWidth = if(pictureWidth > 0){pictureWidth} else {container.resources.getDimension(R.dimen.picture_element_image_width).toInt()}
        val imageHeight = if(pictureHeight > 0){pictureHeight} else {container.resources.getDimension(R.dimen.picture_element_image_height).toInt()}

        //the element must be present
        val element = challengeElementItem.element!!

        // If we're not using the outline margin, then the display of the svgImageView also changes based on whether or not the
        // image file is installed. If it isn't installed and there is no network connection, a placeholder color is used.
        val outlineColorId = if (useOutlineMargin) {
            // A null element has already thrown above, before any view is built. In outline mode a
            // selected picture gets the correct colour and any other picture the normal
            // background, and the response state is not consulted.
            if (challengeElementItem.isSelected) {
                R.color.ranking_color_correct
            } else {
                R.color.challenge_background_color
            }
        } else {
            // Outside outline mode the placeholder colour is used only when the picture file is
            // not installed and there is no network connection.
            if(RepositoryFactory.cmsFileRepository.isFileInstalled(element.pictureFileCmsFileId) || App.getNetworkInfo().isConnected){
                R.color.picture_background_color
            } else {
                R.color.logo_placeholder_color
            }
        }

        // The colour goes on the container itself, and the outline margin computed next is passed
        // to the task for all four sides, as 0 outside outline mode.
        container.setBackgroundColor(ContextCompat.getColor(container.context, outlineColorId))

        //if the margin being included is 0, this is the default, no padding at all
        val outlineMargin = if(useOutlineMargin){container.resources.getDimension(R.dimen.challenge_answer_selection_margin).toInt()} else {0}

        //build the img that will represent the image and set the challengeElementItem's view to match it once it's been constructed
        BuildSvgImageViewTask(container, element, imageWidth, imageHeight,
                true,
                scaleType,
                outlineMargin,
                outlineMargin,
                outlineMargin,
                outlineMargin, { value -> challengeElementItem.imageView = value }
        ) {}
                .call()
    }
}
