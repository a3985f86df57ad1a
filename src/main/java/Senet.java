/*
 * A two-player Senet board game built on Swing. A 3×10 grid of buttons shows the 30-cell track, a
 * bottom bar holds the turn label and the throw button, and menus handle a new game, renaming,
 * hints and help. All game state lives in shared fields: plateau holds each cell's owner, joueur
 * the side to move, des the current throw and remains the pieces each side still has to bear off.
 * A turn starts in rollDice, which draws the throw and uses checkForward or checkBackward to find
 * and optionally highlight legal pieces; a cell click then goes to joueCase, which validates and
 * applies the move. joueCase calls changeJoueur, which checks for a win, passes the turn, clears
 * the throw and redraws the board; when it reports a throw of 1, 4 or 5, samePlayerShootAgain
 * hands the turn straight back.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class Senet {

	private JFrame frame;
	/**
	 * Current throw: 0 means no throw yet this turn, 1 to 5 after a throw, and negated when only
	 * backward moves exist; changeJoueur reads it to grant an extra turn before zeroing it.
	 */
	private int des = 0;
	/**
	 * Side to move, 1 for white and -1 for black; the expression (joueur - 1) / -2 turns it into 0
	 * for white and 1 for black, the index used by players and remains.
	 */
	private int joueur = 0;
	/**
	 * Pieces each side has not yet borne off, white at index 0 and black at 1; a side wins when
	 * its count reaches 0 after its own move.
	 */
	private int[] remains = new int[2];
	private String[] players = new String[2];
	// Cases du plateau, numérotées de 0 (départ) à 29 (dernière case) ;
	// 1 pour un pion blanc, -1 pour un pion noir, 0 si vide
	private int[] plateau = new int[30];
	private JLabel lblJoueurQuiJoue;
	private JButton btnJetDes;
	/**
	 * Indexed by cell number, not by grid position, so buttons[i] always shows plateau[i].
	 */
	private JButton[] buttons = new JButton[30];
	/**
	 * The order of file names in createImageIcons fixes these indices: 0 and 1 are the pawns, 2 is
	 * cell 14, 3 is cell 26, 4, 5 and 6 are cells 29, 28 and 27, and 7 is cell 25.
	 */
	private ImageIcon[] icones;
	/**
	 * When selected, movable pieces are painted green instead of their square's usual yellow or
	 * orange.
	 */
	private JCheckBox hints;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds the window on the Swing event thread; an exception during construction is only
		// printed, and the window is then never shown.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Senet window = new Senet();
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
	public Senet() {
		players[0] = "Blancs";
		players[1] = "Noirs";
		// Icons must exist before initialize uses them on the frame and the special squares; reset
		// runs last because changeJoueur needs the buttons, label and checkbox that initialize
		// creates.
		createImageIcons();
		initialize();
		reset();
	}

	/**
	 * Crée et charge les icônes à partir de fichiers
	 */
	private void createImageIcons() {
		final String names[] = { "pion_blanc.png", "pion_noir.png", "ankh.png", "mer.png",
				"un.png", "deux.png", "trois.png", "mirror.png" };
		icones = new ImageIcon[names.length];
		for (int i = 0; i < names.length; i++) {
			// Each name is resolved relative to this class on the classpath; a missing file leaves
			// a null slot and shows an error dialog, and loading goes on with the remaining names.
			URL imgURL = getClass().getResource(names[i]);
			if (imgURL != null) {
				icones[i] = new ImageIcon(imgURL);
			} else {
				icones[i] = null;
				JOptionPane.showMessageDialog(null,
						"Couldn't find file: " + names[i],
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setTitle("Senet");
		frame.setSize(560, 255);
		frame.setIconImage(icones[2].getImage());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(new BorderLayout(0, 0));

		JPanel panel = new JPanel();
		frame.getContentPane().add(panel, BorderLayout.CENTER);
		// The grid fills row by row, so the insertion order below decides the track's shape on
		// screen.
		panel.setLayout(new GridLayout(3, 10, 0, 0));

		// Each listener only forwards its own cell number to joueCase, so one handler serves the
		// whole board.
		buttons[0] = new JButton();
		buttons[0].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(0);
			}
		});
		panel.add(buttons[0]);
		buttons[1] = new JButton();
		buttons[1].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(1);
			}
		});
		panel.add(buttons[1]);
		buttons[2] = new JButton();
		buttons[2].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(2);
			}
		});
		panel.add(buttons[2]);
		buttons[3] = new JButton();
		buttons[3].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(3);
			}
		});
		panel.add(buttons[3]);
		buttons[4] = new JButton();
		buttons[4].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(4);
			}
		});
		panel.add(buttons[4]);
		buttons[5] = new JButton();
		buttons[5].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(5);
			}
		});
		panel.add(buttons[5]);
		buttons[6] = new JButton();
		buttons[6].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(6);
			}
		});
		panel.add(buttons[6]);
		buttons[7] = new JButton();
		buttons[7].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(7);
			}
		});
		panel.add(buttons[7]);
		buttons[8] = new JButton();
		buttons[8].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(8);
			}
		});
		panel.add(buttons[8]);
		buttons[9] = new JButton();
		buttons[9].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(9);
			}
		});
		panel.add(buttons[9]);
		// The middle row is added from 19 down to 10, so cell 10 sits under cell 9 and the track
		// snakes: 0–9 left to right, 19–10, then 20–29.
		buttons[19] = new JButton();
		buttons[19].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(19);
			}
		});
		panel.add(buttons[19]);
		buttons[18] = new JButton();
		buttons[18].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(18);
			}
		});
		panel.add(buttons[18]);
		buttons[17] = new JButton();
		buttons[17].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(17);
			}
		});
		panel.add(buttons[17]);
		buttons[16] = new JButton();
		buttons[16].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(16);
			}
		});
		panel.add(buttons[16]);
		buttons[15] = new JButton();
		buttons[15].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(15);
			}
		});
		panel.add(buttons[15]);
		// Cells 14 and 25–29 start with their fixed square icons; changeJoueur redraws them
		// through setSpecialIcon so a pawn can show on top.
		buttons[14] = new JButton(icones[2]);
		buttons[14].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(14);
			}
		});
		panel.add(buttons[14]);
		buttons[13] = new JButton();
		buttons[13].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(13);
			}
		});
		panel.add(buttons[13]);
		buttons[12] = new JButton();
		buttons[12].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(12);
			}
		});
		panel.add(buttons[12]);
		buttons[11] = new JButton();
		buttons[11].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(11);
			}
		});
		panel.add(buttons[11]);
		buttons[10] = new JButton();
		buttons[10].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(10);
			}
		});
		panel.add(buttons[10]);
		buttons[20] = new JButton();
		buttons[20].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(20);
			}
		});
		panel.add(buttons[20]);
		buttons[21] = new JButton();
		buttons[21].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(21);
			}
		});
		panel.add(buttons[21]);
		buttons[22] = new JButton();
		buttons[22].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(22);
			}
		});
		panel.add(buttons[22]);
		buttons[23] = new JButton();
		buttons[23].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(23);
			}
		});
		panel.add(buttons[23]);
		buttons[24] = new JButton();
		buttons[24].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(24);
			}
		});
		panel.add(buttons[24]);
		buttons[25] = new JButton(icones[7]);
		buttons[25].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(25);
			}
		});
		panel.add(buttons[25]);
		buttons[26] = new JButton(icones[3]);
		buttons[26].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(26);
			}
		});
		panel.add(buttons[26]);
		buttons[27] = new JButton(icones[6]);
		buttons[27].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(27);
			}
		});
		panel.add(buttons[27]);
		buttons[28] = new JButton(icones[5]);
		buttons[28].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(28);
			}
		});
		panel.add(buttons[28]);
		buttons[29] = new JButton(icones[4]);
		buttons[29].addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				joueCase(29);
			}
		});
		panel.add(buttons[29]);

		JPanel panelBas = new JPanel();
		frame.getContentPane().add(panelBas, BorderLayout.SOUTH);
		panelBas.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		btnJetDes = new JButton("Jetter les bâtons");
		btnJetDes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rollDice();
			}
		});

		lblJoueurQuiJoue = new JLabel("Joueur qui joue");
		panelBas.add(lblJoueurQuiJoue);
		panelBas.add(btnJetDes);

		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		JMenu mnJeu = new JMenu("Jeu");
		menuBar.add(mnJeu);

		JMenuItem mntmNouveau = new JMenuItem("Nouveau");
		mntmNouveau.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});
		mnJeu.add(mntmNouveau);

		JMenuItem mntmQuitter = new JMenuItem("Quitter");
		mntmQuitter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				frame.dispose();
			}
		});

		JMenu mnNommerLesJoueurs = new JMenu("Nommer les joueurs");
		mnJeu.add(mnNommerLesJoueurs);

		JMenuItem mntmJoueurBlanc = new JMenuItem("Joueur blanc");
		mntmJoueurBlanc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel returns null and an empty entry is ignored, so only a non-empty name
				// replaces the old one; the label changes only if the renamed side is the one to
				// move.
				String name = (String) JOptionPane.showInputDialog(frame, "Nom du joueur blanc",
						"Changement de nom", JOptionPane.QUESTION_MESSAGE, null, null, players[0]);
				if (name != null && !name.isEmpty()) {
					players[0] = name;
					if (joueur == 1)
						lblJoueurQuiJoue.setText(name);
				}
			}
		});
		mnNommerLesJoueurs.add(mntmJoueurBlanc);

		JMenuItem mntmJoueurNoir = new JMenuItem("Joueur noir");
		mntmJoueurNoir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String name = (String) JOptionPane.showInputDialog(frame, "Nom du joueur noir",
						"Changement de nom", JOptionPane.QUESTION_MESSAGE, null, null, players[1]);
				if (name != null && !name.isEmpty()) {
					players[1] = name;
					if (joueur == -1)
						lblJoueurQuiJoue.setText(name);
				}
			}
		});
		mnNommerLesJoueurs.add(mntmJoueurNoir);

		// Added after the rename submenu so that Quitter is the last item of the Jeu menu.
		mnJeu.add(mntmQuitter);

		JMenu mnAide = new JMenu("Aide");
		menuBar.add(mnAide);

		hints = new JCheckBox("Indiquer les déplacements possibles");
		hints.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Repaints highlights after the box is toggled: cell 26 is recoloured for the side
				// holding it, and if a throw is pending the matching check reruns, painting legal
				// pieces green or back to their normal colour.
				if (plateau[26] == joueur)
					buttons[26].setBackground(hints.isSelected() ? Color.green : Color.yellow);
				if (des != 0) {
					if (des > 0)
						checkForward();
					else
						checkBackward();
				}
			}
		});
		mnAide.add(hints);

		JMenuItem mntmRegles = new JMenuItem("Règles du jeu");
		mntmRegles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog numbers squares 1 to 30, one more than the plateau index: its square
				// 26 is cell 25, its square 27 is cell 26, and its squares 28–30 are cells 27–29.
				JOptionPane
						.showMessageDialog(
								frame,
								"Senet est un jeu qui remonte à l’Égypte antique dont le principe est de déplacer\n"
										+ "des pions le long du plateau de jeu jusqu’à les faire sortir de ce plateau. Chaque\n"
										+ "joueur commence avec 5 pions de sa couleur.\n"
										+ "\n"
										+ "Lors de son tour, un joueur fait un jet pour déterminer une distance de\n"
										+ "déplacement puis bouge un de ses pions en fonction. Historiquement, on jettait\n"
										+ "4 bâtons à deux faces, une face claire marquait un point et une face foncée n’en\n"
										+ "marquait pas. Un jet de zéro permet de déplacer un pion de cinq cases. Les\n"
										+ "déplacements de 1, 4 ou 5 cases permet de jouer un tour supplémentaire.\n"
										+ "\n"
										+ "Les restrictions sur les déplacements sont :\n"
										+ " — un pion doit être bougé exactement du nombre de cases indiquées par le jet ;\n"
										+ " — un pion ne peut pas être déplacé s’il devait arriver sur un pion de la même\n"
										+ "    couleur ;\n"
										+ " — un pion qui arrive sur un pion de la couleur opposée échange sa place avec\n"
										+ "    celui-ci ;\n"
										+ " — deux pions ou plus de la même couleur côte à côte se protègent mutuellement\n"
										+ "    et interdisent un déplacement selon la règle précédente ;\n"
										+ " — si aucun déplacement vers l’avant n’est possible, le déplacement doit se faire\n"
										+ "    vers l’arrière ; si aucun déplacement n’est possible, le tour est perdu ;\n"
										+ " — les pions sur les 4 dernières cases ne sont plus protégés et ne participent\n"
										+ "    plus à une protection ;\n"
										+ " — un pion doit s’arrêter exactement sur la case numéro 26 (maison de la Beauté)\n"
										+ "    avant de pouvoir continuer plus loin ;\n"
										+ " — un pion sur la case 26 (maison de la Beauté) peut sortir du plateau sur un jet\n"
										+ "    de 5 ou avancer sur un jet plus faible ; s’il tombe sur une case contenant un\n"
										+ "    pion adverse, ce dernier se retrouve sur la case 27 si elle est vide (sinon\n"
										+ "    les positions sont échangées) ;\n"
										+ " — un pion sur la case 27 (maison des Eaux) se noie et fait perdre le tour\n"
										+ "    supplémentaire quand il arrive sur la case ; si un joueur commence son tour\n"
										+ "    de jeu avec un pion sur la case 27, il peut choisir de le placer sur la case 15\n"
										+ "    (maison de la résurection) ou de faire un jet ; si le jet est 4, le pion sort du\n"
										+ "    plateau de jeu, sinon le tour est perdu ;\n"
										+ " — un pion sur les cases 28 (maison des trois juges), 29 (maison des deux juges)\n"
										+ "    et 30 (maison d’Horus) ne peuvent ni avancer, ni reculer, mais peuvent sortir\n"
										+ "    du plateau sur un jet de, respectivement, 3, 2 ou n’importe.",
								"Senet : Règles du jeu", JOptionPane.PLAIN_MESSAGE);
			}
		});
		mnAide.add(mntmRegles);

		JMenuItem mntmPropos = new JMenuItem("À Propos");
		mntmPropos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(frame, "Senet\nVersion 1.0\n\nPierre Martin",
						"À Propos", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		menuBar.add(mntmPropos);
	}

	public void reset() {
		// Starting at -1 lets the changeJoueur call below flip the turn to white; with des at 0 it
		// also grants no extra turn.
		joueur = -1;
		remains[0] = 5;
		remains[1] = 5;
		des = 0;
		// Vide le reste du plateau de jeu
		for (int i = 10; i < 30; i++)
			plateau[i] = 0;
		// Pieces alternate along the first ten cells: white on even cells 0 to 8, black on odd
		// cells 1 to 9.
		for (int i = 0; i < 5; i++) {
			// Les blancs commencent
			plateau[2 * i] = 1;
			plateau[2 * i + 1] = -1;
		}
		changeJoueur();
	}

	public boolean changeJoueur() {
		// Index of the side that has just moved: joueur 1 gives (1 - 1) / -2 = 0, and joueur -1
		// gives -2 / -2 = 1.
		int numJoueur = (joueur - 1) / -2;
		// The win is checked for the mover before the turn passes; reset then starts a new game,
		// and returning false keeps callers from granting an extra turn.
		if (remains[numJoueur] == 0) {
			JOptionPane.showMessageDialog(frame,
					players[numJoueur] + " a gagné !", "Fin de partie", JOptionPane.INFORMATION_MESSAGE);
			reset();
			return false;
		}
		joueur = -joueur;
		// The extra-turn decision must be read before des is cleared; only callers that act on the
		// return value use it.
		boolean shouldPlayAgain = des == 1 || des == 4 || des == 5;
		des = 0;
		btnJetDes.setText("Pas de jet");
		// players[1 - numJoueur] is the name of the side that now moves.
		lblJoueurQuiJoue.setText(players[1 - numJoueur]);
		// Reset plateau
		for (int i = 0; i < 30; i++) {
			buttons[i].setBackground(i % 2 == 0 ? Color.yellow : Color.orange);
			if (i != 14 && i < 25)
				buttons[i].setIcon(plateau[i] == 0 ? null : (plateau[i] == 1 ? icones[0] : icones[1]));
		}
		setSpecialIcon(14, 2);
		setSpecialIcon(26, 3);
		setSpecialIcon(27, 6);
		setSpecialIcon(28, 5);
		setSpecialIcon(29, 4);
		setSpecialIcon(25, 7);
		// A side with a piece on cell 26 may click it before throwing to send it back, so that
		// cell is marked for the new player.
		if (plateau[26] == joueur)
			buttons[26].setBackground(hints.isSelected() ? Color.green : Color.yellow);
		return shouldPlayAgain;
	}

	private void setSpecialIcon(int numCase, int numIcon) {
		// An occupied square combines its own icon with the pawn icon at index (v - 1) / -2, so 1
		// maps to icones[0] and -1 to icones[1]; an empty square shows its own icon only.
		if (plateau[numCase] != 0) {
			buttons[numCase].setIcon(new CompoundIcon(CompoundIcon.Axis.Z_AXIS,
					new Icon[] { icones[numIcon], icones[(plateau[numCase] - 1) / -2] }));
		} else
			buttons[numCase].setIcon(icones[numIcon]);
	}

	public void rollDice() {
		if (des == 0) {
			// Each of four sticks scores with probability one half, so des ends at 0 to 4; 0
			// counts as 5, so throws run 1 to 5, e.g. two scoring sticks give 2.
			for (int i = 0; i < 4; i++) {
				if (Math.random() > 0.5)
					des++;
			}
			if (des == 0)
				des = 5;
			btnJetDes.setText("Jet :   " + des);
			// With a piece on cell 26, only a 4 lets the turn go on, and checkForward then offers
			// only that piece; any other throw loses the turn.
			if (plateau[26] != joueur || des == 4) {
				if (!checkForward()) {
					// Negating des marks the turn as backward-only; checkBackward and joueCase
					// then compute targets as cell + des, below the piece.
					des = -des;
					if (checkBackward())
						JOptionPane.showMessageDialog(frame,
								"Pas d’avancée possible, choisissez un pion à reculer");
					else {
						JOptionPane.showMessageDialog(frame,
								"Aucun mouvement possible, le tour est perdu");
						// The turn passes, and the return value is ignored, so no extra turn
						// follows.
						changeJoueur();
					}
				}
			} else {
				JOptionPane
						.showMessageDialog(frame,
								"Un pion est dans la maison des Eaux et ne peut être sauvé. Le tour est perdu.");
				changeJoueur();
			}
		} else {
			// A second throw before moving is refused; des goes back to 0 only through
			// changeJoueur.
			JOptionPane.showMessageDialog(frame, "Un seul lancer par tour", "Faute de jeu",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void joueCase(int numCase) {
		if (des == 0) {
			// Before a throw, a piece on cell 26 can be moved back: the search starts at 14 and
			// walks down to the first empty cell, e.g. with 14 and 13 taken it lands on 12. The
			// turn then ends without an extra one because des is 0. At most ten pieces are ever on
			// the board and this one has been lifted, so cells 0–14 always hold an empty cell and
			// the search stops at 0 or above.
			if (numCase == 26 && plateau[numCase] == joueur) {
				plateau[numCase] = 0;
				int result = 14;
				while (plateau[result] != 0)
					result--;
				plateau[result] = joueur;
				changeJoueur();
			} else {
				JOptionPane.showMessageDialog(frame, "Vous devez d’abord faire un jet",
						"Faute de jeu", JOptionPane.ERROR_MESSAGE);
			}
		} else if (plateau[numCase] != joueur) {
			JOptionPane.showMessageDialog(frame, "Veillez sélectionner un de vos pions",
					"Faute de jeu", JOptionPane.ERROR_MESSAGE);
		} else if (plateau[26] == joueur && numCase != 26) {
			JOptionPane.showMessageDialog(frame,
					"Vous devez sauvez votre pion de la maison des Eaux avec ce lancer",
					"Faute de jeu", JOptionPane.ERROR_MESSAGE);
		} else {
			int numJoueur = (joueur - 1) / -2;
			int result = numCase + des;
			switch (numCase) {
			// A piece on cell 25 bears off on a 5; a lower throw moves it to 25 + des.
			case 25:
				if (des == 5) {
					remains[numJoueur]--;
					plateau[numCase] = 0;
				} else {
					if (plateau[result] == joueur) {
						JOptionPane.showMessageDialog(frame,
								"Vous ne pouvez pas vous déplacer sur une de vos pièces",
								"Faute de jeu", JOptionPane.ERROR_MESSAGE);
						break;
					}
					// A 1 lands on cell 26 and swaps with what is there; zeroing des keeps
					// changeJoueur from granting the extra turn a 1 would earn.
					if (des == 1) {
						des = 0;
						plateau[numCase] = plateau[result];
						plateau[result] = joueur;
					} else {
						plateau[numCase] = 0;
						// Any other throw empties 25; an opponent on the target goes to cell 26 if
						// it is empty, otherwise back to 25. E.g. des 3, black on 28 and 26 empty:
						// black ends on 26 and white on 28.
						if (plateau[result] == -joueur) {
							if (plateau[26] != 0)
								plateau[25] = -joueur;
							else
								plateau[26] = -joueur;
						}
						plateau[result] = joueur;
					}
				}
				// changeJoueur returns true while des still holds 1, 4 or 5, and
				// samePlayerShootAgain then undoes its switch of sides.
				if (changeJoueur())
					samePlayerShootAgain();
				break;
			case 26:
				// This case is reached only with a 4, since rollDice loses any other throw while a
				// piece is on 26; the piece leaves the board and the 4 earns another turn.
				remains[numJoueur]--;
				plateau[numCase] = 0;
				if (changeJoueur())
					samePlayerShootAgain();
				break;
			case 27:
				// Cell 27 bears off only on a 3, which never earns an extra turn, so the result of
				// changeJoueur is not used.
				if (des == 3) {
					remains[numJoueur]--;
					plateau[numCase] = 0;
					changeJoueur();
				} else {
					JOptionPane
							.showMessageDialog(
									frame,
									"Le seul moyen de bouger un pion dans la maison des trois juges est de faire un 3. Jouez un autre pion.",
									"Faute de jeu", JOptionPane.ERROR_MESSAGE);
				}
				break;
			case 28:
				// Cell 28 bears off only on a 2, also without an extra turn.
				if (des == 2) {
					remains[numJoueur]--;
					plateau[numCase] = 0;
					changeJoueur();
				} else {
					JOptionPane
							.showMessageDialog(
									frame,
									"Le seul moyen de bouger un pion dans la maison des deux juges est de faire un 2. Jouez un autre pion.",
									"Faute de jeu", JOptionPane.ERROR_MESSAGE);
				}
				break;
			case 29:
				// Cell 29 bears off on any throw, with an extra turn for 1, 4 or 5.
				remains[numJoueur]--;
				plateau[numCase] = 0;
				if (changeJoueur())
					samePlayerShootAgain();
				break;
			default:
				// Ordinary pieces must land exactly on cell 25 and never pass it, e.g. a piece on
				// 23 with a 3 is refused.
				if (result > 25) {
					JOptionPane
							.showMessageDialog(
									frame,
									"Vous devez vous arrêter sur la case aux miroirs avec un compte exact. Ce pion va trop loin, choisissez-en un autre.",
									"Faute de jeu", JOptionPane.ERROR_MESSAGE);
					break;
				}
				if (result < 0) {
					JOptionPane.showMessageDialog(frame,
							"Ce pion ne peut pas reculer aussi loin, choisissez-en un autre",
							"Faute de jeu", JOptionPane.ERROR_MESSAGE);
					break;
				}
				if (plateau[result] == joueur) {
					JOptionPane.showMessageDialog(frame,
							"Vous ne pouvez pas vous déplacer sur une de vos pièces",
							"Faute de jeu", JOptionPane.ERROR_MESSAGE);
					break;
				}
				// An opponent is protected when another opponent sits on either side of it, e.g.
				// black pieces on 10 and 11 shield each other from a white piece landing there.
				if (plateau[result] == -joueur
						&& ((result == 25 && plateau[24] == -joueur)
								|| (result > 0 && plateau[result - 1] == -joueur)
								|| plateau[result + 1] == -joueur)) {
					JOptionPane
							.showMessageDialog(frame,
									"Vous ne pouvez pas vous déplacer sur un pièce adverse protégée",
									"Faute de jeu", JOptionPane.ERROR_MESSAGE);
					break;
				}
				// The move is a swap: the source cell takes what was on the target (empty or a
				// lone opponent), e.g. white on 7 with a 3 and a lone black on 10 leaves black on
				// 7 and white on 10.
				plateau[numCase] = plateau[result];
				plateau[result] = joueur;
				if (changeJoueur())
					samePlayerShootAgain();
				break;
			}
		}
	}

	/**
	 * By now changeJoueur has flipped joueur, cleared des and redrawn the board; flipping back
	 * lets the same side throw again. The label index (1 - joueur) / 2 maps 1 to 0 and -1 to 1,
	 * and cell 26 is reset because the redraw may have marked it for the other side.
	 */
	private void samePlayerShootAgain() {
		joueur = -joueur;
		lblJoueurQuiJoue.setText(players[(1 - joueur) / 2]);
		buttons[26].setBackground(Color.yellow);
	}

	/**
	 * Returns whether any forward move exists for the current throw, and paints each movable piece
	 * green with hints on or restores its base colour otherwise.
	 */
	private boolean checkForward() {
		boolean canMove = false;
		if (des > 0) {
			// With a piece on cell 26, only that piece is considered, and only on a 4.
			if (plateau[26] == joueur && des == 4) {
				canMove = true;
				buttons[26].setBackground(hints.isSelected() ? Color.green : Color.yellow);
			} else {
				// Cases spéciales de fin de plateau
				if (des == 3 && plateau[27] == joueur) {
					canMove = true;
					buttons[27].setBackground(hints.isSelected() ? Color.green : Color.orange);
				}
				if (des == 2 && plateau[28] == joueur) {
					canMove = true;
					buttons[28].setBackground(hints.isSelected() ? Color.green : Color.yellow);
				}
				if (plateau[29] == joueur) {
					canMove = true;
					buttons[29].setBackground(hints.isSelected() ? Color.green : Color.orange);
				}
				// A piece on 25 can bear off on a 5, or move to any cell from 26 to 29 that its
				// own side does not hold; short-circuiting keeps plateau[30] from being read when
				// des is 5.
				if (plateau[25] == joueur && (des == 5 || plateau[25 + des] != joueur)) {
					canMove = true;
					buttons[25].setBackground(hints.isSelected() ? Color.green : Color.orange);
				}
				// The bound i < 26 - des keeps result at 25 or below, e.g. des 3 checks cells
				// 0–22; since des is at least 1, result - 1 and result + 1 stay within 0..26.
				for (int i = 0; i < 30 - des - 4; i++) {
					int result = i + des;
					if (plateau[i] == joueur
							&& plateau[result] != joueur // Pas de déplacement
															// sur un pion allié
							&& (!(result == 25  // Check fin de plateau 
									&& plateau[25] == -joueur 
									&& plateau[24] == -joueur))
							&& (!(plateau[result] == -joueur  // Check pièce protégée
									&& (plateau[result - 1] == -joueur || plateau[result + 1] == -joueur)))) {
						canMove = true;
						if (hints.isSelected())
							buttons[i].setBackground(Color.green);
						else
							buttons[i].setBackground(i % 2 == 0 ? Color.yellow : Color.orange);
					}
				}
			}
		}
		return canMove;
	}

	private boolean checkBackward() {
		boolean canMove = false;
		if (des < 0) {
			// Starting at -des keeps result at 0 or above, e.g. des -2 checks cells 2–25, and
			// pieces on 26–29 never move back. Landing on 0 is refused when opponents hold both 0
			// and 1, and result - 1 is read only when result > 0.
			for (int i = -des; i < 26; i++) {
				int result = i + des;
				if (plateau[i] == joueur
						&& plateau[result] != joueur
						&& !(result == 0 && plateau[0] == -joueur && plateau[1] == -joueur)
						&& !(plateau[result] == -joueur
								&& ((result > 0 && plateau[result - 1] == -joueur)
										|| plateau[result + 1] == -joueur))) {
					canMove = true;
					if (hints.isSelected())
						buttons[i].setBackground(Color.green);
					else
						buttons[i].setBackground(i % 2 == 0 ? Color.yellow : Color.orange);
				}
			}
		}
		return canMove;
	}
}
