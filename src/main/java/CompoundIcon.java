import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icône faite de plusieurs icônes dessinées les unes sur les autres (axe Z),
 * la première en dessous, chacune centrée
 */
public class CompoundIcon implements Icon {

	public enum Axis {
		Z_AXIS
	}

	private Icon[] icons;

	public CompoundIcon(Axis axis, Icon[] icons) {
		this.icons = icons;
	}

	@Override
	public int getIconWidth() {
		// An empty array gives a 0 by 0 icon, and each icon is painted at its own size.
		int width = 0;
		for (Icon icon : icons)
			width = Math.max(width, icon.getIconWidth());
		return width;
	}

	@Override
	public int getIconHeight() {
		int height = 0;
		for (Icon icon : icons)
			height = Math.max(height, icon.getIconHeight());
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Icons paint in array order, so later ones cover earlier ones. Each is centred with
		// integer division: width 16 and icon 9 gives offset 3.
		int width = getIconWidth();
		int height = getIconHeight();
		for (Icon icon : icons)
			icon.paintIcon(c, g, x + (width - icon.getIconWidth()) / 2, y + (height - icon.getIconHeight()) / 2);
	}
}
