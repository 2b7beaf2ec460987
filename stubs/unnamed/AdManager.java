/*
 * Stand-in for the ad service (outside code, not part of this game). It shows no ad and uses no
 * network: it puts a plain placeholder screen of its own on the display and, once that screen is
 * shown, hands back as the real service does after an ad: "start" starts the game, "mid" resumes
 * it and "end" ends the MIDlet.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdManager extends Canvas implements Runnable
{
	private final AdListener listener;
	private final String showAt;
	private final Display display;

	public AdManager(AdListener listener, Hashtable info)
	{
		this.listener = listener;
		this.showAt = (String) info.get("showAt");
		this.display = Display.getDisplay((MIDlet) listener);
		display.setCurrent(this);
	}

	protected void paint(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	protected void showNotify()
	{
		display.callSerially(this);
	}

	public void run()
	{
		if ("start".equals(showAt))
		{
			listener.startMainApp();
		}
		else if ("mid".equals(showAt))
		{
			listener.resumeMainApp();
		}
		else if ("end".equals(showAt))
		{
			((MIDlet) listener).notifyDestroyed();
		}
	}
}
