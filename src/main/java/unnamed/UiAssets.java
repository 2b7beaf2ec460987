package unnamed;

/**
 * Owner type that PauseOverlay keeps a reference to; the match passes none.
 */
public final class UiAssets
{
}
