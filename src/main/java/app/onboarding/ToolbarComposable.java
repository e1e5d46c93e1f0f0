/*
 * A composable lambda with four variants chosen by index, all driven by the stored title. The
 * variants are a Scaffold whose content is a remembered ButtonContentComposable, a back-arrow
 * icon, a title drawn by KoinContext.renderTitle, and plain Text. Every branch first checks the
 * changed flags and may skip.
 */
package app.onboarding;

import app.compose.StartLearningBottomSheetKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.graphics.ColorConstants;
import app.graphics.SolidBrush;
import app.graphics.path.PathBuilder;
import androidx.compose.ui.graphics.painter.Painter;
import app.graphics.vector.VectorBuilder;
import app.graphics.vector.VectorDefaults;
import app.koin.KoinContext;
import kotlin.Unit;
import app.material.IconComposable;
import app.material.TextComposable;
import kotlin.jvm.internal.Lambda;
import app.ui.ButtonContentComposable;
import app.ui.compose.ComposableLambdas;

public final class ToolbarComposable extends Lambda implements Function2 {
    public final int index;
    public final String title;

    public ToolbarComposable(String title, int index) {
        super(2);
        this.index = index;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        String title = this.title;

        switch (this.index) {
            case 0:
                Composer composer2 = (Composer) composer;
                // The body runs unless the flags masked with 11 equal 2 and the composer is
                // skipping, in which case skipToGroupEnd keeps the earlier output. Example: flags
                // 2 while skipping give a skip, and flags 3 mask to 3 and compose.
                if ((((Number) changedFlags).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // Only the content lambda is supplied, so the title reaches the Scaffold
                    // solely through ButtonContentComposable(title, 1).
                    StartLearningBottomSheetKt.Scaffold(
                            null, null, null, null, 0,
                            false, null, null, null, null,
                            false, null, 0.0F, 0.0F, 0.0F, 0.0F,
                            ComposableLambdas.rememberComposableLambda(-719437469, new ButtonContentComposable(title, 1), composer2), composer2,
                            0, 1572864, 65535
                    );
                } else {
                    composer2.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                if ((((Number) changedFlags).intValue() & 11) != 2 || !composer3.getSkipping()) {
                    Painter icon = android.support.v4.media.session.b_2.a;
                    // The painter is built only when the static field is still null and is then
                    // stored there, so later calls reuse it.
                    if (icon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder(
                                "AutoMirrored.Filled.ArrowBack",
                                24.0F,
                                24.0F,
                                24.0F,
                                24.0F,
                                0L,
                                0,
                                true,
                                96
                        );

                        int defaultValue = VectorDefaults.DEFAULT_VALUE;

                        SolidBrush brush = new SolidBrush(ColorConstants.DEFAULT_COLOR);
                        PathBuilder pathBuilder = new PathBuilder(5);
                        // Path trace: start at (20,11), go left to (7.83,11), up to (13.42,5.41),
                        // then to (12,4). From there go to the tip at (4,12), down to (12,20), to
                        // (13.41,18.59), back to (7.83,13), right to (20,13), then up 2 to (20,11)
                        // and close. The result is an arrow pointing left in the 24-unit viewport.
                        pathBuilder.moveTo(20.0f, 11.0f);
                        pathBuilder.horizontalLineTo(7.83f);
                        pathBuilder.relativeLineTo(5.59f, -5.59f);
                        pathBuilder.lineTo(12.0f, 4.0f);
                        pathBuilder.relativeLineTo(-8.0f, 8.0f);
                        pathBuilder.relativeLineTo(8.0f, 8.0f);
                        pathBuilder.relativeLineTo(1.41f, -1.41f);
                        pathBuilder.lineTo(7.83f, 13.0f);
                        pathBuilder.horizontalLineTo(20.0f);
                        pathBuilder.relativeVerticalLineTo(-2.0f);
                        pathBuilder.close();

                        VectorBuilder.addPath(vectorBuilder, pathBuilder.nodes, brush);

                        icon = vectorBuilder.build();
                        android.support.v4.media.session.b_2.a = icon;
                    }

                    IconComposable.Icon(
                            icon, this.title, null, 0L, composer3,
                            0, 12
                    );
                } else {
                    composer3.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) composer;
                if ((((Number) changedFlags).intValue() & 11) != 2 || !composer4.getSkipping()) {
                    // Flags 0 are passed, so renderTitle receives no change information from this
                    // caller.
                    KoinContext.renderTitle(title, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composer;
                if ((((Number) changedFlags).intValue() & 11) != 2 || !composer5.getSkipping()) {
                    String text = this.title;
                    // A null title emits no Text, which leaves this slot empty.
                    if (text != null) {
                        TextComposable.Text(
                                text, null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, (Composer) composer5, 0, 0, 131070
                        );
                    }
                } else {
                    composer5.skipToGroupEnd();
                }

                return Unit.INSTANCE;
        }
    }
}
