import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Outils des tests : lance une action sur l'EDT en fermant les dialogues
 * qu'elle ouvre, trouve un bouton ou un menu, lit et écrit un champ privé
 */
abstract class GuiTest {

	/** Lance l'action sur l'EDT, répond answer (null : Annuler) à chaque dialogue et renvoie leurs messages */
	static List<String> edt(Runnable action, String answer) throws Exception {
		// The action is queued on the event thread and does not run on this one. A modal dialog
		// then blocks the action, and the loop below closes it.
		FutureTask<Void> task = new FutureTask<>(action, null);
		SwingUtilities.invokeLater(task);
		List<String> messages = new ArrayList<>();
		while (!task.isDone()) {
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows())
					if (window instanceof JDialog && window.isVisible()) {
						// Every visible JDialog must hold a JOptionPane as its first content
						// component, or this cast throws.
						JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
						messages.add(String.valueOf(pane.getMessage()));
						if (answer != null)
							pane.setInputValue(answer);
						// The input value is set first so that input dialogs return the answer.
						// Setting the value closes the pane.
						pane.setValue(answer == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION);
					}
			});
			// The pause gives the action time to reach its next dialog or to finish.
			Thread.sleep(10);
		}
		// This rethrows any exception from the action, wrapped in an ExecutionException.
		task.get();
		return messages;
	}

	static List<String> edt(Runnable action) throws Exception {
		return edt(action, null);
	}

	/** Le bouton, l'entrée de menu ou la case à cocher de ce texte dans la fenêtre */
	static AbstractButton item(JFrame frame, String text) {
		return find(frame.getRootPane(), text);
	}

	private static AbstractButton find(Component component, String text) {
		if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
			return (AbstractButton) component;
		// A JMenu keeps its items in a popup, not as children. The search is depth first and
		// returns the first match, or null.
		Component[] children = component instanceof JMenu ? ((JMenu) component).getMenuComponents()
				: ((Container) component).getComponents();
		for (Component child : children) {
			AbstractButton found = find(child, text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static Field field(Object object, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static Object get(Object object, String name) throws Exception {
		return field(object, name).get(object);
	}

	static void set(Object object, String name, Object value) throws Exception {
		field(object, name).set(object, value);
	}
}
