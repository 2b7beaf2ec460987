package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Splits a text into lines no wider than the given width, breaking at spaces; a single word
 * wider than the width stands on a line of its own.
 */
public final class TextWrapper
{
	private final Font font;
	private final String text;
	private final int width;
	private int position = 0;

	public TextWrapper(Font font, String text, int width)
	{
		this.font = font;
		// Trimmed so edge spaces give no blank lines; an empty or all-space text yields no lines.
		this.text = text.trim();
		this.width = width;
	}

	public final boolean hasMoreElements()
	{
		return position < text.length();
	}

	public final Object nextElement()
	{
		int end = position;
		int lineEnd = text.indexOf(' ', end);
		if (lineEnd < 0) lineEnd = text.length();
		// Takes words while the line including the next word still fits.
		while (true)
		{
			end = lineEnd;
			if (end >= text.length()) break;
			int next = text.indexOf(' ', end + 1);
			if (next < 0) next = text.length();
			// Measured from the line's start, spaces included, up to the end of the next word.
			if (font.substringWidth(text, position, next - position) > width) break;
			lineEnd = next;
		}
		String line = text.substring(position, end);
		position = end;
		while (position < text.length() && text.charAt(position) == ' ') position++;
		return line;
	}
}
