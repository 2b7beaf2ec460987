package unnamed;

/**
 * Told when a touch ends in the bottom-left or bottom-right corner, the soft key zones.
 */
public interface SwipeListener
{
	/**
	 * Bottom-left zone, standing in for the left soft key.
	 */
	void onLeftKey();

	/**
	 * Bottom-right zone, standing in for the right soft key.
	 */
	void onRightKey();
}
