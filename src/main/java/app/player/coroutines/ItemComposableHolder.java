package app.player.coroutines;

import app.content.UiState;

public abstract class ItemComposableHolder {
    public static final a0.b_2 itemComposable;

    static {
        ItemComposable instance = ItemComposable.instance;
        // Built once at class load, so every use shares this single wrapper.
        itemComposable = new a0.b_2(instance, 381848661, false);
    }
}
