package unnamed;

/**
 * Told which item of a menu screen was picked; the index is the item's position on that screen.
 */
public interface MenuListener
{
	/**
	 * Each screen numbers its own items, so one index means different items on different screens.
	 */
	void handleEvent(int selectedItem);
}
