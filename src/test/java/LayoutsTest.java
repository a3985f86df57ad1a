/*
 * Checks the Layouts window: a 2×2 grid of panels using flow, border, three-column grid and
 * horizontal box layouts, menu items that rotate them, and a check box that turns the box panel.
 * Every action runs on the event thread through GuiTest, and each test disposes the frame.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LayoutsTest extends GuiTest {

	private JFrame frame;
	private Container content;

	@Before
	public void open() throws Exception {
		// A one-element array lets the lambda store the window, since a captured local must be
		// effectively final.
		Layouts[] window = new Layouts[1];
		edt(() -> window[0] = new Layouts());
		frame = (JFrame) get(window[0], "frame");
		content = frame.getContentPane();
	}

	@After
	public void close() throws Exception {
		edt(frame::dispose);
	}

	private void click(String text) throws Exception {
		edt(item(frame, text)::doClick);
	}

	private int boxAxis(Component panel) {
		return ((BoxLayout) ((JPanel) panel).getLayout()).getAxis();
	}

	@Test
	public void opensWithFourLayouts() {
		assertEquals(2, ((GridLayout) content.getLayout()).getRows());
		assertEquals(2, ((GridLayout) content.getLayout()).getColumns());
		assertTrue(((JPanel) content.getComponent(0)).getLayout() instanceof FlowLayout);
		assertTrue(((JPanel) content.getComponent(1)).getLayout() instanceof BorderLayout);
		assertEquals(3, ((GridLayout) ((JPanel) content.getComponent(2)).getLayout()).getColumns());
		assertEquals(BoxLayout.X_AXIS, boxAxis(content.getComponent(3)));
	}

	@Test
	public void rotationMovesPanelsOnePlace() throws Exception {
		Component[] start = content.getComponents();
		click("Sens horaire");
		// Reading the grid as top-left, top-right, bottom-left, bottom-right, one clockwise step
		// moves bottom-left to top-left, top-left to top-right, bottom-right to bottom-left and
		// top-right to bottom-right.
		assertArrayEquals(new Component[] { start[2], start[0], start[3], start[1] }, content.getComponents());
		click("Sens anti-horaire");
		assertArrayEquals(start, content.getComponents());
		click("Sens anti-horaire");
		assertArrayEquals(new Component[] { start[1], start[3], start[0], start[2] }, content.getComponents());
	}

	@Test
	public void checkBoxTurnsTheBoxPanel() throws Exception {
		// The box panel is held by reference, so after a rotation moves it, the check box must
		// still turn that same panel.
		Component box = content.getComponent(3);
		click("Orientation verticale");
		assertEquals(BoxLayout.Y_AXIS, boxAxis(box));
		click("Sens horaire");
		click("Orientation verticale");
		assertEquals(BoxLayout.X_AXIS, boxAxis(box));
	}
}
