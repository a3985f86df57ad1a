/*
 * Shows a window split into a 6 by 6 grid of 36 numbered buttons on the left and a spinner on the
 * right that picks the layout manager for that grid. The spinner's change listener reads the
 * chosen name, installs a fresh manager on the shared button panel and asks the frame to lay
 * itself out again, so the same 36 buttons are rearranged in place. Construction and every
 * listener call run on the Swing event dispatch thread.
 */
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DontFit {

	/**
	 * Both fields are read later by the spinner listener: panel gets its layout replaced and frame
	 * gets revalidated, which is why they are fields and not locals.
	 */
	private JFrame frame;
	private JPanel panel;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Queues construction on the event dispatch thread; any exception during setup is only
		// printed, and the window then never appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					DontFit window = new DontFit();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public DontFit() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		JSplitPane splitPane = new JSplitPane();
		frame.getContentPane().add(splitPane, BorderLayout.CENTER);
		
		panel = new JPanel();
		splitPane.setLeftComponent(panel);
		// Six rows by six columns holds exactly the 36 buttons below; GridLayout fills row by row
		// in add order, so button 7 starts the second row.
		panel.setLayout(new GridLayout(6, 6, 0, 0));
		
		JButton button = new JButton("1");
		panel.add(button);
		
		JButton button_1 = new JButton("2");
		panel.add(button_1);
		
		JButton button_2 = new JButton("3");
		panel.add(button_2);
		
		JButton button_3 = new JButton("4");
		panel.add(button_3);
		
		JButton button_4 = new JButton("5");
		panel.add(button_4);
		
		JButton button_5 = new JButton("6");
		panel.add(button_5);
		
		JButton button_6 = new JButton("7");
		panel.add(button_6);
		
		JButton button_7 = new JButton("8");
		panel.add(button_7);
		
		JButton button_8 = new JButton("9");
		panel.add(button_8);
		
		JButton button_9 = new JButton("10");
		panel.add(button_9);
		
		JButton button_10 = new JButton("11");
		panel.add(button_10);
		
		JButton button_11 = new JButton("12");
		panel.add(button_11);
		
		JButton button_12 = new JButton("13");
		panel.add(button_12);
		
		JButton button_13 = new JButton("14");
		panel.add(button_13);
		
		JButton button_14 = new JButton("15");
		panel.add(button_14);
		
		JButton button_15 = new JButton("16");
		panel.add(button_15);
		
		JButton button_16 = new JButton("17");
		panel.add(button_16);
		
		JButton button_17 = new JButton("18");
		panel.add(button_17);
		
		JButton button_18 = new JButton("19");
		panel.add(button_18);
		
		JButton button_19 = new JButton("20");
		panel.add(button_19);
		
		JButton button_20 = new JButton("21");
		panel.add(button_20);
		
		JButton button_21 = new JButton("22");
		panel.add(button_21);
		
		JButton button_22 = new JButton("23");
		panel.add(button_22);
		
		JButton button_23 = new JButton("24");
		panel.add(button_23);
		
		JButton button_24 = new JButton("25");
		panel.add(button_24);
		
		JButton button_25 = new JButton("26");
		panel.add(button_25);
		
		JButton button_26 = new JButton("27");
		panel.add(button_26);
		
		JButton button_27 = new JButton("28");
		panel.add(button_27);
		
		JButton button_28 = new JButton("29");
		panel.add(button_28);
		
		JButton button_29 = new JButton("30");
		panel.add(button_29);
		
		JButton button_30 = new JButton("31");
		panel.add(button_30);
		
		JButton button_31 = new JButton("32");
		panel.add(button_31);
		
		JButton button_32 = new JButton("33");
		panel.add(button_32);
		
		JButton button_33 = new JButton("34");
		panel.add(button_33);
		
		JButton button_34= new JButton("35");
		panel.add(button_34);
		
		JButton button_35 = new JButton("36");
		panel.add(button_35);
		
		JPanel panelChoix = new JPanel();
		splitPane.setRightComponent(panelChoix);
		// BoxLayout must be given the same container it is installed on.
		panelChoix.setLayout(new BoxLayout(panelChoix, BoxLayout.Y_AXIS));
		
		JLabel lblSelectionnezLeLabel = new JLabel("Sélectionnez le label à appliquer :");
		panelChoix.add(lblSelectionnezLeLabel);
		
		JSpinner spinner = new JSpinner();
		spinner.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent event) {
				// Concatenating with an empty string turns the model's current value into text for
				// the comparisons below.
				String name = ""+((JSpinner)event.getSource()).getModel().getValue();
				if(name.equals("BoxLayout")){
					// A new BoxLayout is built on each change because it is bound to the panel
					// passed in.
					panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
				} else if(name.equals("FlowLayout")){
					panel.setLayout(new FlowLayout());
				} else if(name.equals("BorderLayout")){
					panel.setLayout(new BorderLayout(0,0));
				} else{
					// Any other name, here only GridLayout, falls back to a 6 by 6 grid with no
					// gaps, matching the layout first set on the panel.
					panel.setLayout(new GridLayout(6,6));
				}
				// setLayout only swaps the manager and marks the panel invalid; validating the
				// frame recomputes positions so the buttons move at once.
				frame.validate();
			}
			
		});
		// The list order sets what the arrows step through: from GridLayout, one step forward
		// gives BoxLayout, then FlowLayout, then BorderLayout. The first entry is the value shown
		// initially, which matches the grid already installed.
		spinner.setModel(new SpinnerListModel(new String[] {"GridLayout", "BoxLayout", "FlowLayout", "BorderLayout"}));
		panelChoix.add(spinner);
	}
}
