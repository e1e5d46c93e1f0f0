package app.content.uninstall;

/**
 * The companion of BaseActivity; it holds no members.
 */
public final class DetailsBinding {
}
