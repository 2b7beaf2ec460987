/*
 * Stand-in for the ad service's listener interface (outside code, not part of this game).
 * It holds the three callbacks the MIDlet implements; only the ad service calls them.
 */
package unnamed;

public interface AdListener
{
	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();
}
