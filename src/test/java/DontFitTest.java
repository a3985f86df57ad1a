/*
 * Checks the DontFit window on the event thread: a panel of 36 numbered buttons in a 6×6 grid, and
 * a spinner whose chosen layout name is applied to that panel. Each test opens a fresh window,
 * reaches its private fields by reflection through GuiTest and disposes the frame afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DontFitTest extends GuiTest {

	private DontFit window;
	private JPanel panel;
	private JSpinner spinner;

	@Before
	public void open() throws Exception {
		edt(() -> window = new DontFit());
		panel = (JPanel) get(window, "panel");
		// The spinner is found by position: the panel's parent must be a split pane whose right
		// component holds the spinner as its second child, so reordering that side breaks this
		// cast chain.
		spinner = (JSpinner) ((JPanel) ((JSplitPane) panel.getParent()).getRightComponent()).getComponent(1);
	}

	@After
	public void close() throws Exception {
		edt(((JFrame) get(window, "frame"))::dispose);
	}

	@Test
	public void opensWithGridOfButtons() {
		GridLayout grid = (GridLayout) panel.getLayout();
		assertEquals(6, grid.getRows());
		assertEquals(6, grid.getColumns());
		assertEquals(36, panel.getComponentCount());
		for (int i = 0; i < 36; i++)
			assertEquals(String.valueOf(i + 1), ((JButton) panel.getComponent(i)).getText());
	}

	@Test
	public void spinnerSetsTheChosenLayout() throws Exception {
		edt(() -> spinner.setValue("FlowLayout"));
		assertTrue(panel.getLayout() instanceof FlowLayout);
		edt(() -> spinner.setValue("BoxLayout"));
		assertEquals(BoxLayout.X_AXIS, ((BoxLayout) panel.getLayout()).getAxis());
		edt(() -> spinner.setValue("BorderLayout"));
		assertTrue(panel.getLayout() instanceof BorderLayout);
		// Going back to GridLayout must restore the 6-row grid rather than keep the previous
		// layout.
		edt(() -> spinner.setValue("GridLayout"));
		assertEquals(6, ((GridLayout) panel.getLayout()).getRows());
	}
}
