/*
 * Draws a translucent black circle over its content as touch feedback, choosing the shade from the
 * pressed, focused and hovered flags read on each draw. onAttach launches a DelayedTask bound to
 * this node on the node's coroutine scope.
 */
package app.playback;

import app.coroutines.CoroutineDispatchers;
import app.drawing.CanvasDrawUtils;
import app.graphics.Color;
import app.loader.Mutex;
import app.modifier.DrawModifier;
import app.modifier.DrawScope;
import app.node.LayoutNode;

public final class FocusHighlightNode extends LayoutNode implements DrawModifier {
    public boolean pressed;
    public boolean focused;
    public boolean hovered;
    public final Mutex interactionSource;

    public FocusHighlightNode(Mutex mutex) {
        this.interactionSource = mutex;
    }

    @Override
    public final void onAttach() {
        CoroutineDispatchers.launch(getCoroutineScope(), null, null, new DelayedTask(this, null), 3);
    }

    @Override
    public final void draw(DrawScope drawScope) {
        drawScope.drawContent();
        boolean isPressed = this.pressed;
        CanvasDrawUtils canvasDrawUtils = drawScope.canvas;
        // Darker overlay while pressed, lighter one while focused or hovered
        if (isPressed) {
            CanvasDrawUtils.drawCircle(drawScope, Color.withAlpha(Color.BLACK, 0.3f), canvasDrawUtils.getRadius(), 0.0f, null, 122);
        } else if (this.focused || this.hovered) {
            CanvasDrawUtils.drawCircle(drawScope, Color.withAlpha(Color.BLACK, 0.1f), canvasDrawUtils.getRadius(), 0.0f, null, 122);
        }
    }
}
