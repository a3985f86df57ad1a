/*
 * Shows four panels in a 2 by 2 window grid, each using one layout manager (flow, border, 3 by 3
 * grid, horizontal box), with menus to rotate the panels around the window and to switch the box
 * panel between horizontal and vertical. The four panel fields name screen positions rather than
 * particular panels: the content pane places children in the order added, so each rotation handler
 * permutes the fields, clears the pane and re-adds them in field order. The vert field keeps
 * pointing at the box panel wherever it moves.
 */
import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class Layouts {

	private JFrame frame;
	/**
	 * After construction, panel, panel_1, panel_2 and panel_3 are the panels at top-left,
	 * top-right, bottom-left and bottom-right, because every re-add uses that order.
	 */
	private JPanel panel;
	private JPanel panel_1;
	private JPanel panel_2;
	private JPanel panel_3;
	/**
	 * Set once and never reassigned by the rotations, so the orientation check box always reaches
	 * the box panel.
	 */
	private JPanel vert;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Layouts window = new Layouts();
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
	public Layouts() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 450, 300);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Two rows by two columns, filled row by row in add order.
		frame.getContentPane().setLayout(new GridLayout(2, 2, 0, 0));
		
		panel = new JPanel();
		frame.getContentPane().add(panel);
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		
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
		
		panel_1 = new JPanel();
		frame.getContentPane().add(panel_1);
		// Each button below takes one of the five regions; a second add to the same region would
		// replace the first.
		panel_1.setLayout(new BorderLayout(0, 0));
		
		JButton button_6 = new JButton("1");
		panel_1.add(button_6, BorderLayout.NORTH);
		
		JButton button_7 = new JButton("2");
		panel_1.add(button_7, BorderLayout.SOUTH);
		
		JButton button_8 = new JButton("3");
		panel_1.add(button_8, BorderLayout.WEST);
		
		JButton button_9 = new JButton("4");
		panel_1.add(button_9, BorderLayout.EAST);
		
		JButton button_10 = new JButton("5");
		panel_1.add(button_10, BorderLayout.CENTER);
		
		panel_2 = new JPanel();
		frame.getContentPane().add(panel_2);
		panel_2.setLayout(new GridLayout(3, 3, 0, 0));
		
		JButton button_11 = new JButton("1");
		panel_2.add(button_11);
		
		JButton button_12 = new JButton("2");
		panel_2.add(button_12);
		
		JButton button_13 = new JButton("3");
		panel_2.add(button_13);
		
		JButton button_14 = new JButton("4");
		panel_2.add(button_14);
		
		JButton button_15 = new JButton("5");
		panel_2.add(button_15);
		
		JButton button_16 = new JButton("6");
		panel_2.add(button_16);
		
		JButton button_17 = new JButton("7");
		panel_2.add(button_17);
		
		JButton button_18 = new JButton("8");
		panel_2.add(button_18);
		
		JButton button_19 = new JButton("9");
		panel_2.add(button_19);
		
		panel_3 = new JPanel();
		frame.getContentPane().add(panel_3);
		panel_3.setLayout(new BoxLayout(panel_3, BoxLayout.X_AXIS));
	
		// Captured before any rotation, so later swaps of panel_3 do not change it.
		vert = panel_3;
		
		JButton button_20 = new JButton("1");
		panel_3.add(button_20);
		
		JButton button_21 = new JButton("2");
		panel_3.add(button_21);
		
		JButton button_22 = new JButton("3");
		panel_3.add(button_22);
		
		JButton button_23 = new JButton("4");
		panel_3.add(button_23);
		
		JButton button_24 = new JButton("5");
		panel_3.add(button_24);
		
		JButton button_25 = new JButton("6");
		panel_3.add(button_25);
		
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		
		JMenu mnRotation = new JMenu("Rotation");
		menuBar.add(mnRotation);
		
		JMenuItem mntmSensHoraire = new JMenuItem("Sens horaire");
		mntmSensHoraire.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Removing everything first lets the four panels be re-added in a new order, since
				// GridLayout assigns cells only by add order.
				frame.getContentPane().removeAll();
				
				// Clockwise: bottom-left goes to top-left, top-left to top-right, top-right to
				// bottom-right, bottom-right to bottom-left; tampon keeps the old top-left panel
				// once panel is overwritten. From the start state, one click puts the 3 by 3 grid
				// top-left, flow top-right, box bottom-left and border bottom-right.
				JPanel tampon = panel;
				panel = panel_2;
				panel_2 = panel_3;
				panel_3 = panel_1;
				panel_1 = tampon;
				
				frame.getContentPane().add(panel);
				frame.getContentPane().add(panel_1);
				frame.getContentPane().add(panel_2);
				frame.getContentPane().add(panel_3);
				
				// Lays out the re-added panels so the new arrangement appears without resizing the
				// window.
				frame.validate();
			}
			
		});
		mnRotation.add(mntmSensHoraire);
		
		JMenuItem mntmSensAntihoraire = new JMenuItem("Sens anti-horaire");
		mntmSensAntihoraire.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				frame.getContentPane().removeAll();
				
				// The reverse cycle: each panel moves one cell counter-clockwise, so one click
				// here undoes one clockwise click.
				JPanel tampon = panel;
				panel = panel_1;
				panel_1 = panel_3;
				panel_3 = panel_2;
				panel_2 = tampon;
				
				frame.getContentPane().add(panel);
				frame.getContentPane().add(panel_1);
				frame.getContentPane().add(panel_2);
				frame.getContentPane().add(panel_3);
				
				frame.validate();
			}
			
		});
		mnRotation.add(mntmSensAntihoraire);
		
		JMenu mnBoxlayout = new JMenu("BoxLayout");
		menuBar.add(mnBoxlayout);
		
		JCheckBox chckbxOrientationVerticale = new JCheckBox("Orientation verticale");
		// A JMenu accepts any component, so the check box sits directly in the menu.
		chckbxOrientationVerticale.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				boolean vertical = ((JCheckBox)e.getSource()).isSelected();
				
				if(vertical){
					// BoxLayout has no setter for its axis, so a new one bound to vert is
					// installed on each change.
					vert.setLayout(new BoxLayout(vert, BoxLayout.Y_AXIS));
				} else{
					vert.setLayout(new BoxLayout(vert, BoxLayout.X_AXIS));
				}
				
				frame.validate();
			}
			
		});
		mnBoxlayout.add(chckbxOrientationVerticale);
	}

}
