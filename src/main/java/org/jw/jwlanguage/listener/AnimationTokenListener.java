/*
 * Callback that receives each new AnimationToken when it changes.
 */
package org.jw.jwlanguage.listener;

import org.jw.jwlanguage.data.model.ui.AnimationToken;

public interface AnimationTokenListener {
    void onAnimationTokenChanged(AnimationToken animationToken);
}
